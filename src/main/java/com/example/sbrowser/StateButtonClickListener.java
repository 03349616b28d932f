/*
 * Handles a tap on a row's state button: it acts on the task at the holder's position according to
 * that task's state and switches the button background to match.
 */
package com.example.sbrowser;

import android.view.View;

class StateButtonClickListener implements View.OnClickListener {
    final DownloadItemHolder holder;

    StateButtonClickListener(DownloadItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Taps on positions at or beyond the task count are ignored.
        if (this.holder.position < DownloadManager.getInstance().getTaskCount()) {
            DownloadTask task = DownloadManager.getInstance().getTask(this.holder.position);
            switch (task.state) {
                case 0:
                    // A paused task with no chunk array was loaded from the database or is
                    // single-file. A chunked one restarts through downloadTask from its saved
                    // offsets; a single-file one only gets state 1.
                    if (task.threads == null) {
                        if (task.singleThread == 0) {
                            task.state = 1;
                            DownloadManager.getInstance().downloadTask(task.url);
                            this.holder.stateButton.setBackgroundResource(R.drawable.download_pause_button_style);
                            break;
                        }
                        task.state = 1;
                        break;
                    }
                    // The chunks exist, so resuming only flips their control flag.
                    DownloadManager.getInstance().resumeTask(task.url);
                    this.holder.stateButton.setBackgroundResource(R.drawable.download_pause_button_style);
                    break;
                case 1:
                    DownloadManager.getInstance().pauseTask(task.url);
                    this.holder.stateButton.setBackgroundResource(R.drawable.download_start_button_style);
                    break;
                case 2:
                    this.holder.stateButton.setBackgroundResource(R.drawable.download_open_button_style);
                    // A finished task opens the downloaded file from the download folder.
                    BrowserState.openFile(this.holder.adapter.context,
                            DownloadManager.getInstance().getDownloadDir() + task.fileName);
                    break;
                case 3:
                    // A stopped task restarts; downloadTask finds it unfinished and resumes its
                    // chunks from previousSizes.
                    DownloadManager.getInstance().downloadTask(task.url);
                    this.holder.stateButton.setBackgroundResource(R.drawable.download_pause_button_style);
                    break;
            }
        }
    }
}
