/*
 * Downloads one byte range of a file into a shared RandomAccessFile on an AsyncTask worker thread,
 * as one of the threadCount chunks that DownloadManager starts for each task. The creator must
 * call bindTask before execute, because download and every callback read the bound DownloadTask.
 * doInBackground runs download. Its progress goes through onProgressUpdate into task.progress and
 * a status message. Its integer result reaches handleResult on the main thread, which sets
 * task.state, posts a status code and releases the manager's running slot. The manager steers a
 * running chunk through setControl: 1 runs, 0 pauses, 3 stops.
 */
package com.example.sbrowser;

import android.os.AsyncTask;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class ChunkDownloadTask extends AsyncTask {

    final DownloadManager manager;
    /**
     * Full block size for this chunk, not reduced by bytes already saved; download subtracts
     * previousSizes from it to get the bytes still to fetch.
     */
    private long rangeLength = 0;
    private long rangeStart = 0;
    private long rangeEnd = 0;
    /**
     * Bytes written in this run only; previousSizes keeps earlier runs, so the two are added for
     * progress and folded together on stop or finish.
     */
    private long bytesDone = 0;
    /**
     * The creator has already seeked this to rangeStart, and writes advance it in order; download
     * closes it on stop, on a size mismatch and on normal finish.
     */
    private RandomAccessFile output = null;
    /**
     * Volatile because setControl is called from another thread while the read loop polls it: 1
     * run, 0 pause, 3 stop.
     */
    private volatile int control = 1;
    private String url = "";
    private DownloadTask task = null;
    /**
     * Chunk number, used to index the task's per-chunk arrays.
     */
    private int threadIndex = -1;

    ChunkDownloadTask(DownloadManager manager, int threadId, long startPos, long endPos, long rangeLength,
            RandomAccessFile output) {
        this.manager = manager;
        this.rangeStart = startPos;
        this.rangeEnd = endPos;
        this.rangeLength = rangeLength;
        this.output = output;
        this.threadIndex = threadId;
    }

    /**
     * Builds a log text from this chunk's entries in the task's arrays; it needs bindTask to have
     * run.
     */
    private String buildStatus() {
        String status = "Thread id:" + this.threadIndex + "\ndownloadSize=" + this.task.downloadedSizes[threadIndex]
                + "\npreviousDownloadSize=" + this.task.previousSizes[threadIndex] + "\nfile total=" + this.task.totalSize;

        long downloadToltalSize = this.task.downloadedSizes[threadIndex] + this.task.previousSizes[threadIndex];
        status = status + "\ndownloadToltalSize=" + downloadToltalSize;
        return status;
    }

    /**
     * Failure exit used before the read loop starts. It marks the task stopped, releases this
     * chunk's running slot, posts msg unless it is -1, then posts 5, which DownloadHandler
     * forwards to MainActivity. download then returns 0, whose handleResult branch does not
     * release again.
     */
    private void abortDownload(int msg, HttpURLConnection conn) {
        this.task.state = 3;
        this.manager.adjustRunning(1);
        if (msg != -1) {
            this.manager.sendStatus(msg);
        }
        this.manager.sendStatus(5);
        if (conn != null)
            conn.disconnect();
    }

    protected Integer download(String... fileUrl) {
        // Any missing input (empty URL, zero length or end, no file, no bound task) ends the chunk
        // before a connection is opened.
        if ((fileUrl[0].equals("")) || (this.rangeLength == 0L) || (this.output == null) || (this.rangeEnd == 0L)
                || (this.task == null)) {
            DebugLog.log("download falied! check failed!");
            abortDownload(-1, null);

            return Integer.valueOf(0);
        }
        try
        {
            URL downloadFile = new URL(fileUrl[0]);
            HttpURLConnection conn = (HttpURLConnection) downloadFile.openConnection();
            conn.setConnectTimeout(3000);
            conn.setRequestMethod("GET");

            if ((downloadFile == null) || (conn == null)) {
                DebugLog.log("Thread id:" + this.threadIndex + " download falied! connection failed!");
                abortDownload(7, conn);
                return Integer.valueOf(0);
            }

            conn.setRequestProperty("Accept",
                    "image/gif,image/jpeg,image/pjpeg,application/x-shockwave-flash,application/xaml+xml,application/vnd.ms-xpsdocument,application/x-ms-xbap,application/x-ms-application,application/vnd.ms-excel,application/vnd.ms-powerpoint,application/msword,*/*");
            // Range is inclusive at both ends, so bytes=400-599 asks for 200 bytes.
            conn.setRequestProperty("Range", "bytes=" + this.rangeStart + "-" + this.rangeEnd);
            conn.setRequestProperty("Accept-Language", "zh-CN");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Connection", "Keep-Alive");

            // rangeStart already includes previousSizes, so the bytes still due are the block
            // minus what was saved. Example: block 300, previousSizes 100, chunk 1 gives
            // rangeStart 400, rangeEnd 599, requestSize 200.
            long requestSize = this.rangeLength - this.task.previousSizes[this.threadIndex];

            // getContentLength gives -1 when the length is unknown, which also fails the check
            // below.
            long size = conn.getContentLength();

            // A server that ignores Range answers with the whole file, so the length differs and
            // the chunk aborts with status 10 instead of writing the wrong bytes at this offset.
            if (size != requestSize) {
                DebugLog.log("Thread id:" + this.threadIndex + " requestSize error! requestSize=" + size + " size="
                        + requestSize);
                abortDownload(10, conn);
                this.output.close();
                return Integer.valueOf(0);
            }

            InputStream inputStream = (InputStream) conn.getContent();

            this.manager.sendStatus(9);

            // 1 MiB read buffer; each read may return fewer bytes than this.
            byte[] buffer = new byte[1048576];

            long totalDownloaded = 0L;

            // Sum of every chunk's saved bytes, taken once at start; the other chunks' live
            // progress in this run is not included.
            for (int i = 0; i < this.manager.threadCount; i++) {
                totalDownloaded += this.task.previousSizes[i];
            }

            // Example: totalSize 1000, 250 bytes saved across chunks and bytesDone 0 give progress
            // 25.
            int progress = (int) ((this.bytesDone + totalDownloaded) * 1.0D / this.task.totalSize * 100.0D);
            publishProgress(new Integer[] { Integer.valueOf(progress) });

            // Loops until exactly requestSize bytes are written; control is checked before every
            // read.
            while (this.bytesDone < requestSize)
            {
                // paused: keep the current position and wait
                while (this.control == 0) {
                    // Keeps downloadedSizes current while paused, so saveAllTasks can store it.
                    this.task.downloadedSizes[this.threadIndex] = this.bytesDone;
                    Thread.sleep(500L);
                }

                // Stop folds this run's bytes into previousSizes, so a later downloadTask starts
                // this chunk at block*index plus previousSizes.
                if (this.control == 3) {
                    this.task.downloadedSizes[this.threadIndex] = this.bytesDone;
                    this.task.previousSizes[this.threadIndex] = (this.task.downloadedSizes[this.threadIndex] + this.task.previousSizes[this.threadIndex]);

                    this.manager.adjustRunning(1);
                    this.output.close();
                    inputStream.close();
                    conn.disconnect();
                    return Integer.valueOf(0);
                }

                int len = inputStream.read(buffer);
                // End of stream before requestSize bytes arrive counts as failure; the
                // ProtocolException maps to result -3.
                if (len == -1) {
                    throw new ProtocolException("unexpected end of stream");
                }

                if (len > 0) {
                    this.output.write(buffer, 0, len);
                    this.bytesDone += len;

                    // In any mode other than 1, each buffer write is followed by a 500 ms sleep,
                    // which caps throughput.
                    if (this.manager.downloadMode != 1) {
                        Thread.sleep(500L);
                    }
                    progress = (int) ((this.bytesDone + totalDownloaded) * 1.0D / this.task.totalSize * 100.0D);
                    publishProgress(new Integer[] { Integer.valueOf(progress) });
                    this.task.downloadedSizes[this.threadIndex] = this.bytesDone;

                    DebugLog.log("Thread id:" + this.threadIndex + " download:" + this.bytesDone);
                }
            }
            // On completion, previousSizes for this chunk equals the whole slice it fetched across
            // all runs.
            this.task.previousSizes[this.threadIndex] = (this.bytesDone + this.task.previousSizes[this.threadIndex]);
            this.output.close();

            inputStream.close();
            conn.disconnect();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            DebugLog.log(e.toString());
            return Integer.valueOf(-1);
        } catch (ProtocolException e) {
            e.printStackTrace();
            DebugLog.log(e.toString());
            return Integer.valueOf(-3);
        } catch (IOException e) {
            e.printStackTrace();
            DebugLog.log(e.toString());
            return Integer.valueOf(-4);
        } catch (InterruptedException e) {
            e.printStackTrace();
            DebugLog.log(e.toString());
            return Integer.valueOf(-2);
        }

        return Integer.valueOf(1);
    }

    /**
     * Called from DownloadManager on another thread; it takes effect at the next check in the read
     * loop or at the 500 ms pause poll.
     */
    public void setControl(int flag)
    {
        this.control = flag;
    }

    /**
     * Runs on the main thread through onPostExecute. Each error result marks the task stopped (3)
     * and posts a code DownloadHandler knows, with -1 and -3 both posting 7. Result 1 marks it
     * finished (2). Every case except 0 then releases the running slot and posts 5.
     */
    public void handleResult(Integer result) {
        switch (result) {
            case -4:
                this.task.state = 3;
                this.manager.sendStatus(-4);
                DebugLog.log("download failed!\n" + buildStatus());
                break;
            case -3:
                this.task.state = 3;
                this.manager.sendStatus(7);
                DebugLog.log("download failed!\n" + buildStatus());
                break;
            case -2:
                this.task.state = 3;
                this.manager.sendStatus(-2);
                DebugLog.log("download failed!\n" + buildStatus());
                break;
            case -1:
                this.task.state = 3;
                this.manager.sendStatus(7);
                DebugLog.log("download stop!\n" + buildStatus());
                break;
            case 0:
                this.task.state = 3;
                this.manager.sendStatus(3);
                DebugLog.log("download stop!\n" + buildStatus());
                // stopped or refused: that path has released its thread already
                return;
            case 1:
                this.task.state = 2;
                this.manager.sendStatus(2);
                DebugLog.log("download finish!\n" + buildStatus());
        }

        this.manager.adjustRunning(1);
        this.manager.sendStatus(5);
    }

    /**
     * Looks the task up by URL in the manager's map, so the task must be registered there first;
     * otherwise task stays null and download aborts.
     */
    public void bindTask(String url) {
        this.url = url;
        this.task = this.manager.tasks.get(url);
    }

    /**
     * Posts message 5 carrying the task, which DownloadHandler forwards to MainActivity; in mode 1
     * only task.progress changes.
     */
    public void updateProgress(Integer... values) {
        this.task.progress = values[0].intValue();
        if (this.manager.downloadMode != 1) {
            Message msg = new Message();
            msg.obj = this.task;
            msg.what = 5;
            this.manager.handler.sendMessage(msg);
        }
    }

    @Override
    protected Object doInBackground(Object... values) {
        // AsyncTask passes the execute arguments here; the creators pass a String[] holding the
        // URL.
        return download((String[]) values);
    }

    @Override
    public void onPostExecute(Object result) {
        handleResult((Integer) result);
    }

    @Override
    public void onPreExecute() {
        DebugLog.log("Thread id:" + this.threadIndex + " start download!");
    }

    @Override
    public void onProgressUpdate(Object... values) {
        updateProgress((Integer[]) values);
    }
}
