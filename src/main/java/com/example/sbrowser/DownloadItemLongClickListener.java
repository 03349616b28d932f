/*
 * On a long press over a download row, records the position in the activity and shows a
 * confirmation dialog with the file's full storage path. The dialog is wired to the activity's
 * delete listener.
 */
package com.example.sbrowser;

import android.view.View;
import android.widget.AdapterView;

class DownloadItemLongClickListener implements AdapterView.OnItemLongClickListener {
   
    DownloadItemLongClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        
        String message;

        // Stored first because DeleteDownloadListener later reads pendingPosition to find the task
        // to remove.
        activity.pendingPosition = position;
        
        DownloadTask task = DownloadManager.getInstance().getTask(position);
        
        String path = DownloadManager.getInstance().getDownloadDir();
        
        String fullName = task.fileName;
        
        message = "存储路径: \n" + path + fullName + "\n";
    
        activity.showConfirmDialog("信息", message, 0, null, activity.deleteListener);
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
    
    final DownloadActivity activity;
}
