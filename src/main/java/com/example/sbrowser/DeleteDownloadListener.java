/*
 * Dialog button handler that fully removes the download at the activity's pendingPosition. It
 * stops the task and drops it from DownloadManager, deletes the file in the download directory,
 * removes the database row and refreshes the download list.
 */
package com.example.sbrowser;

import android.content.DialogInterface;

import java.io.File;

class DeleteDownloadListener implements DialogInterface.OnClickListener {
   
    DeleteDownloadListener(DownloadActivity activity) {
        this.activity = activity;
        
    }
    
    public void onClick(DialogInterface dialog, int which) {
        
    	// The task is fetched before stopTask and removeTask so its url and fileName are still at
    	// hand after it leaves the manager.
    	DownloadTask task = DownloadManager.getInstance().getTask(activity.pendingPosition);
        
    	DownloadManager.getInstance().stopTask(task.url);
 
        DownloadManager.getInstance().removeTask(task.url);
 
        String path = DownloadManager.getInstance().getDownloadDir();
        // The directory string and file name are joined directly, so the download directory value
        // must end with a separator.
        File f = new File(path + task.fileName);
        if(f.exists())
        {
        	if(f.delete())
        		MessageHelper.getInstance().showMessage(12, "删除成功!");
        	else
        		MessageHelper.getInstance().showMessage(12, activity.getResources().getString(R.string.del_failed));
        }
        else
        	MessageHelper.getInstance().showMessage(12, "此文件不存在.");
        
        DatabaseManager.getInstance().deleteDownload(task.url);
        
        BrowserState.getDownloadListAdapter().notifyDataSetChanged();
        
    }
   
    final DownloadActivity activity;
    
}
