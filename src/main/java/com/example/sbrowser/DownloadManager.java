/*
 * Keeps the app's download tasks and controls how they run. The single instance, created by init,
 * holds tasks keyed by URL plus taskOrder, which gives their list positions; loadTasks fills both
 * from the database, and later registrations add to both. Multi-chunk downloads go through
 * downloadTask, which reserves a running slot with adjustRunning and either starts
 * DownloadInitThread or rebuilds ChunkDownloadTasks from saved offsets; pause, stop and resume
 * change task.state and each chunk's control flag. Single-file downloads go through
 * startNewDownload and DownloadTaskThread. Status codes reach the UI through handler.
 */
package com.example.sbrowser;

import android.database.Cursor;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DownloadManager {

    /**
     * Null until init runs; getInstance returns it as it is.
     */
    private static DownloadManager instance = null;
    private MainActivity activity = null;
    /**
     * Cap on runningCount; adjustRunning refuses registrations beyond it.
     */
    private int maxRunning = 10;
    private int runningCount = 0;
    /**
     * Chunks per multi-chunk task; set by init and used to size every per-chunk array and loop.
     */
    int threadCount = 1;
    HashMap<String, DownloadTask> tasks = null;
    String downloadDir = "";
    private DatabaseManager database = null;
    /**
     * 1 means full speed: chunks skip their per-read sleep and post no progress messages; 0 is
     * normal.
     */
    int downloadMode = 0;
    ArrayList<String> taskOrder = null;

    /**
     * Built with the no-argument Handler constructor while this object is constructed, so it uses
     * the Looper of the thread that calls init.
     */
    public DownloadHandler handler = new DownloadHandler(this);

    private DownloadManager(MainActivity activity, int threadCount) {
        this.activity = activity;
        this.threadCount = threadCount;
        tasks = new HashMap<String, DownloadTask>();
        taskOrder = new ArrayList<String>();
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    /**
     * Must run before getInstance is used; it also reads the saved tasks from database.
     */
    public static void init(MainActivity activity, int threadCount, DatabaseManager database) {
        instance = new DownloadManager(activity, threadCount);
        instance.loadTasks(database);
    }

    /**
     * Allocates only when missing, so a task keeps its array across restarts and the slots are
     * overwritten.
     */
    private void allocateThreads(DownloadTask task) {
        if ((task != null) && (task.threads == null))
            task.threads = new ChunkDownloadTask[threadCount];
    }

    // flag 0 registers a started download, flag 1 releases one
    boolean adjustRunning(int flag) {
        boolean ok = false;

        // A registration past maxRunning clamps the count back, posts 11 and returns false.
        // Example: with 10 running, a new one raises the count to 11, which is clamped to 10 and
        // refused.
        if (flag == 0) {
            runningCount += 1;

            if (runningCount > maxRunning) {
                runningCount = maxRunning;
                handler.sendEmptyMessage(11);
            } else {
                ok = true;
            }

        } else if (flag == 1) {
            // A release never takes the count below zero and always returns true; any flag other
            // than 0 or 1 returns false with no change.
            runningCount -= 1;

            if (runningCount <= 0) {
                runningCount = 0;
                ok = true;
            } else {
                ok = true;
            }

        }

        return ok;
    }

    public DownloadTask getTask(int position) {
        DownloadTask task;
        // Out-of-range positions give null.
        if (position < taskOrder.size() && position >= 0) {
            String key = taskOrder.get(position);
            task = tasks.get(key);
        } else {
            task = null;
        }
        return task;
    }

    public void removeTask(String url) {
        tasks.remove(url);

        // url is a String, so this removes the first matching element, not an index.
        taskOrder.remove(url);
    }

    /**
     * Registers a single-file task driven by FileDownloader: singleThread 1, one downloadedSizes
     * slot, and no previousSizes or chunk array, so pause, stop and resume only change its state.
     */
    public void addTask(String url, String flieName) {
        DownloadTask task = new DownloadTask(this);
        task.url = url;
        task.index = tasks.size();
        task.fileName = flieName;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        task.date = sdf.format(new Date());
        task.downloadedSizes = new long[1];
        task.state = 1;
        task.singleThread = 1;

        taskOrder.add(task.url);
        tasks.put(url, task);
    }

    public boolean loadTasks(DatabaseManager database) {
        this.database = database;
        File sdDir = Environment.getExternalStorageDirectory();
        // Download folder under external storage, created if missing; the path ends in a slash
        // because file names are appended to it directly.
        String path = sdDir.getPath() + "/SBrowser/download/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        downloadDir = path;

        Cursor cursor = database.queryDownloads();

        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex("name"));
            // Total size is read as a double and truncated to long.
            double totalSize = cursor.getDouble(cursor.getColumnIndex("totalsize"));
            int state = cursor.getInt(cursor.getColumnIndex("state"));
            String date = cursor.getString(cursor.getColumnIndex("date"));
            String url = cursor.getString(cursor.getColumnIndex("url"));

            DownloadTask task = new DownloadTask(this);
            task.fileName = name;
            task.totalSize = (long) totalSize;
            task.date = date;
            task.state = state;
            task.url = url;
            task.downloadedSizes = new long[this.threadCount];
            task.previousSizes = new long[this.threadCount];
            // Columns downloadsize1 to downloadsizeN hold the saved bytes of each chunk, and both
            // arrays start from them, so a resumed chunk i starts at block*i plus its saved size.
            // The chunk arrays stay null until downloadTask runs.
            for (int i = 0; i < this.threadCount; i++) {
                long size = cursor.getLong(cursor
                        .getColumnIndex(String.format("downloadsize%d", i + 1)));
                task.previousSizes[i] = size;
                task.downloadedSizes[i] = size;
            }

            this.tasks.put(task.url, task);
            taskOrder.add(task.url);
        }
        cursor.close();

        return true;
    }

    public int getTaskCount() {
        return this.tasks.size();
    }

    public DownloadTask findTask(String url) {
        return tasks.get(url);
    }

    public void setDownloadMode(int mode) {
        downloadMode = mode;

        if (downloadMode == 1)
            DebugLog.log("download mode: DOWNLOAD_SPEED_FULL");
        else if (this.downloadMode == 0)
            DebugLog.log("download mode: DOWNLOAD_SPEED_NORMAL");
    }

    /**
     * Single-file path: registers a task unless an unfinished one with this URL exists, then
     * starts a DownloadTaskThread in either case and returns true; no running slot is reserved.
     */
    public boolean startNewDownload(String pageUrl, String fileName) {
        boolean newTask = true;

        if (!tasks.isEmpty()) {
            Iterator<Map.Entry<String, DownloadTask>> it = tasks.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry<String, DownloadTask> e = it.next();
                DownloadTask item = e.getValue();
                // an unfinished task for this url already exists
                if ((item.url.equals(pageUrl)) && (item.state != 2)) {
                    newTask = false;
                    break;
                }
            }
        }

        if (newTask) {
            DownloadManager.getInstance().addTask(pageUrl, fileName);
        }

        DownloadTaskThread downloadThread = new DownloadTaskThread(this, pageUrl, fileName);
        downloadThread.start();

        return true;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    /**
     * Posts an empty message with the code, so it is handled on the handler's thread even when
     * called from a worker.
     */
    protected void sendStatus(int status) {
        handler.sendEmptyMessage(status);
    }

    /**
     * For chunked tasks the slot is released first; a release always succeeds, so state becomes 0
     * and each chunk is told to pause. The threads check covers tasks loaded from the database
     * that have not been started.
     */
    public void pauseTask(String taskId) {
        DownloadTask task = tasks.get(taskId);

        if (task.singleThread == 1) {
            task.state = 0;
        } else if (adjustRunning(1)) {
            task.state = 0;
            if (task.threads != null) {
                for (int i = 0; i < this.threadCount; i++)
                    task.threads[i].setControl(0);
            }
        }
    }

    public void saveAllTasks() {
        if (tasks.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<String, DownloadTask>> it = tasks.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<String, DownloadTask> e = it.next();
            DownloadTask item = e.getValue();
            // Running or paused tasks are stopped first. The 1 s sleep gives paused chunks, which
            // poll every 500 ms, time to see the stop before downloadedSizes and state are
            // written.
            if ((item.state == 0) || (item.state == 1)) {
                stopTask(item.url);

                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
            this.database.updateProgress(item.url, item.downloadedSizes, item.state);
        }
    }

    /**
     * Like pauseTask, but sets state 3 and control 3.
     */
    public void stopTask(String taskId) {
        DownloadTask task = tasks.get(taskId);
        if (task.singleThread == 1) {
            task.state = 3;
        } else if (!tasks.isEmpty()) {
            if (adjustRunning(1)) {
                task.state = 3;
                if (task.threads != null) {
                    for (int i = 0; i < this.threadCount; i++)
                        task.threads[i].setControl(3);
                }
            }
        }
    }

    /**
     * Resuming reserves a slot; when adjustRunning refuses because maxRunning is reached, the
     * state and the chunks stay paused.
     */
    public void resumeTask(String taskId) {
        DownloadTask task = tasks.get(taskId);
        if (task.singleThread == 1) {
            task.state = 1;
        } else if (!tasks.isEmpty()) {
            if (adjustRunning(0)) {
                task.state = 1;
                if (task.threads != null) {
                    for (int i = 0; i < this.threadCount; i++)
                        task.threads[i].setControl(1);
                }
            }
        }
    }

    /**
     * Entry point for multi-chunk downloads. A URL with an unfinished task resumes it, and any
     * other URL starts DownloadInitThread. Returns false only when no running slot is free.
     */
    public boolean downloadTask(String url) {
        boolean newTask = true;

        if (!this.tasks.isEmpty()) {
            Iterator<Map.Entry<String, DownloadTask>> it = this.tasks.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry<String, DownloadTask> e = it.next();
                DownloadTask item = e.getValue();
                // an unfinished task for this url already exists
                if ((item.url.equals(url)) && (item.state != 2)) {
                    newTask = false;
                    break;
                }
            }
        }

        boolean ok = true;

        if (!adjustRunning(0)) {
            ok = false;
        } else {
            if (newTask) {
                DownloadInitThread downloadThread = new DownloadInitThread(this, url);
                downloadThread.start();
            } else {
                DownloadTask task = tasks.get(url);
                allocateThreads(task);
                task.state = 1;
                long totalSize = task.totalSize;

                long block;
                // Same rounded-up block as DownloadInitThread, so chunk boundaries match the ones
                // the saved offsets were measured in, as long as threadCount is unchanged.
                if (totalSize % this.threadCount == 0L)
                    block = totalSize / this.threadCount;
                else {
                    block = totalSize / this.threadCount + 1L;
                }
                for (int threadId = 0; threadId < this.threadCount; threadId++) {
                    // Example: totalSize 900, 3 chunks and previousSizes[1] = 100 give block 300,
                    // startPos 400 and endPos 599 for chunk 1.
                    long startPos = block * threadId + task.previousSizes[threadId];
                    long endPos = (threadId + 1) * block - 1L;

                    RandomAccessFile randOut = null;
                    try {
                        randOut = new RandomAccessFile(this.downloadDir + task.fileName, "rw");
                        randOut.seek(startPos);

                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                        DebugLog.log(e1.toString());
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        DebugLog.log(e1.toString());
                    }

                    task.threads[threadId] = new ChunkDownloadTask(this, threadId, startPos, endPos, block, randOut);

                    task.threads[threadId].bindTask(url);

                    task.threads[threadId].execute(new String[] { url });
                }
            }

        }

        return ok;
    }

}
