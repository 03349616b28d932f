/*
 * Turns FileDownloader events for one URL into manager updates, one branch per fixed event string.
 * Connection success posts 9; connection failure posts 7 and drops the task. Progress is stored
 * and posts 5, and a missing file posts -4. Success sets state 2 with the final progress and posts
 * 5 then 2. Download failure posts -2 and drops the task.
 */
package com.example.sbrowser;

import java.io.File;

class ThreadDownloadCallback implements DownloadCallback {
    final DownloadTaskThread thread;
    private final String url;

    ThreadDownloadCallback(DownloadTaskThread thread, String url) {
        this.thread = thread;
        this.url = url;
    }

    @Override
    public void onDownloadEvent(String msg, long progress, File res) {
        if (msg == "连接成功") {
            DownloadManager.getInstance().sendStatus(9);
        } else if (msg == "连接失败") {
            DownloadManager.getInstance().sendStatus(7);
            DownloadManager.getInstance().removeTask(this.url);
        } else if (msg == "文件正在下载") {
            // findTask gives null once the task is removed, so this needs the task to still be
            // registered.
            DownloadManager.getInstance().findTask(this.url).progress = (int) progress;
            DownloadManager.getInstance().sendStatus(5);
        } else if (msg == "文件不存在") {
            DownloadManager.getInstance().sendStatus(-4);
        } else if (msg == "文件下载成功") {
            DownloadTask task = DownloadManager.getInstance().findTask(this.url);
            task.progress = (int) progress;
            task.state = 2;
            DownloadManager.getInstance().sendStatus(5);
            DownloadManager.getInstance().sendStatus(2);
        } else if (msg == "文件下载失败") {
            DownloadManager.getInstance().sendStatus(-2);
            DownloadManager.getInstance().removeTask(this.url);
        }
    }
}
