/*
 * Creates a new multi-chunk download on a background thread. It asks the server for the file's
 * length, registers a DownloadTask in the manager and the database, sizes the target file, and
 * starts one ChunkDownloadTask per chunk. DownloadManager.downloadTask reserves the running slot
 * before starting this thread. An unknown length posts status 7 and registers nothing; connection
 * and I/O errors also post 7.
 */
package com.example.sbrowser;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

class DownloadInitThread extends Thread {
    final DownloadManager manager;
    private final String url;

    DownloadInitThread(DownloadManager manager, String url) {
        super();
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void run() {
        DownloadTask task = new DownloadTask(manager);
        URL downloadFile = null;
        HttpURLConnection conn = null;

        try {
            downloadFile = new URL(this.url);
            // A GET is opened only to read the length header; the body is never read before
            // disconnecting.
            conn = (HttpURLConnection) downloadFile.openConnection();
            conn.setConnectTimeout(3000);
            conn.setRequestMethod("GET");

            if ((downloadFile == null) || (conn == null)) {
                this.manager.handler.sendEmptyMessage(7);
            } else {
                conn.setRequestProperty("Accept",
                        "image/gif,image/jpeg,image/pjpeg,application/x-shockwave-flash,application/xaml+xml,application/vnd.ms-xpsdocument,application/x-ms-xbap,application/x-ms-application,application/vnd.ms-excel,application/vnd.ms-powerpoint,application/msword,*/*");
                conn.setRequestProperty("Accept-Language", "zh-CN");
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("Connection", "Keep-Alive");

                // getFile includes the query, so the name is the last path segment cut at its last
                // '?', or at its last ':' when there is no '?'. Example: /files/a.zip?v=2 gives
                // a.zip.
                String file = downloadFile.getFile();
                String fileName = file.substring(file.lastIndexOf("/") + 1);
                if (fileName.contains("?")) {
                    fileName = fileName.substring(0, fileName.lastIndexOf("?"));
                } else if (fileName.contains(":")) {
                    fileName = fileName.substring(0, fileName.lastIndexOf(":"));
                }
                // getContentLength returns an int, -1 when no length is sent; such a file cannot
                // be split into ranges.
                task.totalSize = conn.getContentLength();
                if (task.totalSize == -1) {
                    this.manager.sendStatus(7);
                } else {
                    // index is the task count before this task is added.
                    task.index = this.manager.tasks.size();
                    task.url = this.url;
                    task.fileName = fileName;
                    // Per-chunk arrays are sized by the manager's current threadCount and start at
                    // zero, so every chunk starts at the beginning of its block.
                    task.downloadedSizes = new long[this.manager.threadCount];
                    task.threads = new ChunkDownloadTask[this.manager.threadCount];
                    task.previousSizes = new long[this.manager.threadCount];
                    task.state = 1;

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    task.date = sdf.format(new Date());

                    String filePath = this.manager.downloadDir + fileName;
                    RandomAccessFile randOut = null;
                    randOut = new RandomAccessFile(filePath, "rw");
                    // Sizing the file to totalSize up front lets chunks write at their own offsets
                    // in any order.
                    randOut.setLength(task.totalSize);
                    randOut.close();
                    conn.disconnect();

                    DatabaseManager.getInstance().insertDownload(fileName, this.url, task.date, task.totalSize,
                            task.downloadedSizes);

                    // Registered in both collections before any chunk starts, because each chunk's
                    // bindTask finds the task by URL.
                    this.manager.tasks.put(this.url, task);
                    this.manager.taskOrder.add(this.url);

                    long block;
                    // block is totalSize divided by threadCount, rounded up, so the blocks
                    // together cover the file. Example: 1001 bytes over 4 chunks gives block 251.
                    if (task.totalSize % this.manager.threadCount == 0L)
                        block = task.totalSize / this.manager.threadCount;
                    else {
                        block = task.totalSize / this.manager.threadCount + 1L;
                    }
                    for (int threadId = 0; threadId < this.manager.threadCount; threadId++) {
                        // Chunk i covers bytes block*i through block*(i+1)-1, inclusive.
                        long startPos = block * threadId + task.previousSizes[threadId];
                        long endPos = (threadId + 1) * block - 1L;

                        RandomAccessFile randOut1 = null;

                        // Each chunk gets its own RandomAccessFile on the same path, seeked to its
                        // start, so the chunks do not share a file pointer.
                        randOut1 = new RandomAccessFile(this.manager.downloadDir + task.fileName, "rw");
                        randOut1.seek(startPos);

                        task.threads[threadId] = new ChunkDownloadTask(this.manager, threadId, startPos, endPos, block,
                                randOut1);
                        // bindTask has to run before execute.
                        task.threads[threadId].bindTask(this.url);

                        task.threads[threadId].execute(new String[] { this.url });
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            DebugLog.log(e.toString());
            this.manager.sendStatus(7);
        } catch (ProtocolException e) {
            e.printStackTrace();
            DebugLog.log(e.toString());
            this.manager.sendStatus(7);
        } catch (IOException e) {
            e.printStackTrace();
            DebugLog.log(e.toString());
            this.manager.sendStatus(7);
        } finally {
            // Also reached on the error paths, which skip the earlier disconnect.
            if (conn != null)
                conn.disconnect();
        }
    }
}
