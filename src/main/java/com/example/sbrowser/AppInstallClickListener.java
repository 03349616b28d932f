/*
 * Starts a download of the app at the clicked row's path, naming the local file by row index.
 */
package com.example.sbrowser;

import android.view.View;

class AppInstallClickListener implements View.OnClickListener
{
	final AppViewHolder target;
	
	AppInstallClickListener(AppViewHolder viewHolder)
	{
		target = viewHolder;
	}	

	@Override
	public void onClick(View listView)
	{
		AppInfo appInfo = BrowserState.getAppItem(target.index);
		// Indexes other than 0 and 1 keep fileName as initialized here.
		String fileName = "";
		
		if(target.index == 0)
		{
			fileName = "MemoryClear.apk";
		}
		else if(target.index == 1)
		{
			fileName = "NMahjong.apk";
		}
		
		DownloadManager.getInstance().startNewDownload(appInfo.path, fileName);
	}
}
