/*
 * On confirm, saves pendingScreen as the orientation setting, sends it to MainActivity as message
 * 5, and then applies it to this settings activity as well.
 */
package com.example.sbrowser;

import android.content.DialogInterface;

class ModeConfirmListener implements DialogInterface.OnClickListener{
	
	final SettingActivity activity;
	
	ModeConfirmListener(final SettingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
		public void onClick(DialogInterface dialog, int which) {
			BrowserState.settings.screenOrientation = activity.pendingScreen;
			
			MainActivity.sendMessage(5, BrowserState.settings.screenOrientation);
			
			BrowserState.setScreenOrientation(activity, BrowserState.settings.screenOrientation);
		}

}
