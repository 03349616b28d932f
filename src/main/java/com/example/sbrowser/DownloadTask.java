/*
 * Plain state record for one download, shared by the manager, its chunk tasks and the list UI.
 * state is set to 1 when running, 0 paused, 2 finished and 3 stopped or failed; previousSizes
 * holds per-chunk bytes from earlier runs.
 */
package com.example.sbrowser;

public class DownloadTask {

    final DownloadManager manager;
    int index;
    long[] downloadedSizes;
    long[] previousSizes;
    long totalSize;
    int progress;
    int state;
    String url;
    ChunkDownloadTask[] threads;
    String fileName;
    String date;
    int singleThread;

    public DownloadTask(DownloadManager manager) {
        this.manager = manager;
        this.index = -1;
        this.downloadedSizes = null;
        this.previousSizes = null;
        this.totalSize = 0;
        this.progress = 0;
        this.state = 1;
        this.url = "";
        this.threads = null;
        this.fileName = "";
        this.date = "";
        this.singleThread = 0;
    }
}
