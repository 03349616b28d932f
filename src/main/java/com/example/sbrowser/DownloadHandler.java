/*
 * Turns status codes posted through DownloadManager.sendStatus and by ChunkDownloadTask into text
 * passed to MessageHelper, on the thread whose Looper the handler was created with. Code 5 carries
 * no text and is forwarded as message 1 to MainActivity's handler. Codes 6 and 10 share one text,
 * as do 1 and 9, and unknown codes are ignored.
 */
package com.example.sbrowser;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
    final DownloadManager manager;

    DownloadHandler(DownloadManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                MessageHelper.getInstance().showMessage(10, "Download pause...");
                break;
            case 1:
                MessageHelper.getInstance().showMessage(10, "Start download...");
                break;
            case 2:
                MessageHelper.getInstance().showMessage(10, "Download finish...");
                break;
            case 3:
                MessageHelper.getInstance().showMessage(10, "Download stop...");
                break;
            case 7:
                MessageHelper.getInstance().showMessage(10, "Download failed!Unable to connect...");
                break;
            case 9:
                MessageHelper.getInstance().showMessage(10, "Start download...");
                break;
            case 8:
                MessageHelper.getInstance().showMessage(10, "Download failed!Link timeout...");
                break;
            case 6:
                MessageHelper.getInstance().showMessage(10, "Download failed!file size error!");
                break;
            // 10 comes from a chunk whose response length did not match its range.
            case 10:
                MessageHelper.getInstance().showMessage(10, "Download failed!file size error!");
                break;
            case -2:
                MessageHelper.getInstance().showMessage(10, "Download failed!");
                break;
            case 5:
                MainActivity.handler.sendEmptyMessage(1);
                break;
            case -4:
                MessageHelper.getInstance().showMessage(10, "Download failed!file not found!");
                break;
            // 11 is posted by adjustRunning when a registration would exceed maxRunning.
            case 11:
                MessageHelper.getInstance().showMessage(10, "Download task num is max...");
                break;
            default:
              break;
        }

        super.handleMessage(msg);
    }
}
