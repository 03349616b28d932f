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
                ActivityRegistry.getInstance().showMessage(10, "Download pause...");
                break;
            case 1:
                ActivityRegistry.getInstance().showMessage(10, "Start download...");
                break;
            case 2:
                ActivityRegistry.getInstance().showMessage(10, "Download finish...");
                break;
            case 3:
                ActivityRegistry.getInstance().showMessage(10, "Download stop...");
                break;
            case 7:
                ActivityRegistry.getInstance().showMessage(10, "Download failed!Unable to connect...");
                break;
            case 9:
                ActivityRegistry.getInstance().showMessage(10, "Start download...");
                break;
            case 8:
                ActivityRegistry.getInstance().showMessage(10, "Download failed!Link timeout...");
                break;
            case 6:
                ActivityRegistry.getInstance().showMessage(10, "Download failed!file size error!");
                break;
            case 10:
                ActivityRegistry.getInstance().showMessage(10, "Download failed!file size error!");
                break;
            case -2:
                ActivityRegistry.getInstance().showMessage(10, "Download failed!");
                break;
            case 5:
                MainActivity.handler.sendEmptyMessage(1);
                break;
            case -4:
                ActivityRegistry.getInstance().showMessage(10, "Download failed!file not found!");
                break;
            case 11:
                ActivityRegistry.getInstance().showMessage(10, "Download task num is max...");
                break;
            default:
              break;
        }

        super.handleMessage(msg);
    }
}
