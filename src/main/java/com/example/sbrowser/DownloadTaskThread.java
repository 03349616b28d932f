/*
 * Runs FileDownloader for a single-file download off the calling thread, with a
 * ThreadDownloadCallback bound to the URL to report events; exceptions are only printed.
 */
package com.example.sbrowser;

class DownloadTaskThread extends Thread {
    final DownloadManager manager;
    private final String url;
    private final String fileName;

    DownloadTaskThread(DownloadManager manager, String url, String fileName) {
        super();
        this.manager = manager;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        try {
            FileDownloader fd = new FileDownloader();
            fd.download(this.url, this.manager.getDownloadDir(), this.fileName,
                    new ThreadDownloadCallback(this, this.url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
