/*
 * Opens a finished download when its row is tapped. The tapped position selects the task from
 * DownloadManager, and only a task in state 2 is opened. Its file path, joined from the download
 * directory and file name, is handed to BrowserState.openFile. Rows in any other state ignore the
 * tap.
 */
package com.example.sbrowser;

import android.view.View;
import android.widget.AdapterView;

class DownloadItemClickListener implements AdapterView.OnItemClickListener {

    DownloadItemClickListener(DownloadActivity activity) {
        this.activity = activity;
    }
   
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
    	DownloadTask task = DownloadManager.getInstance().getTask(position);
    	
        // state 2: download finished
        if (task != null && task.state == 2) {
        	
        	String path = DownloadManager.getInstance().getDownloadDir();
        	
        	String fullName = path + task.fileName;
        	
        	BrowserState.openFile(activity, fullName);    	
	        	    	
        }
    }
    
    final DownloadActivity activity;
}
