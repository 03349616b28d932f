/*
 * Confirms the backup-mode choice. For backupMode 0 or 1 it makes the builder cancelable and posts
 * empty message 0 to activity.actionHandler; any other mode does nothing.
 */
package com.example.sbrowser;

import android.app.AlertDialog;
import android.content.DialogInterface;

class BackupDialogClickListener implements DialogInterface.OnClickListener{

	final SettingActivity activity;
	private final AlertDialog.Builder builder;
	BackupDialogClickListener(final SettingActivity activity, final AlertDialog.Builder builder)
	{
		this.activity = activity;
		this.builder = builder;
	}
	
	@Override
		public void onClick(DialogInterface dialog, int which) {
			if(activity.backupMode==0){
				builder.setCancelable(true);
				activity.actionHandler.sendEmptyMessage(0);
			}
			else if(activity.backupMode==1)
			{
				builder.setCancelable(true);
				activity.actionHandler.sendEmptyMessage(0);
			}
		}

}
