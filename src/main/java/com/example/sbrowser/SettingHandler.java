/*
 * Handles message 0 for the settings screen by opening the file dialog that matches
 * activity.backupMode. The dialog is stored in activity.backupDialog, where the backup and restore
 * listener later reads the picked file. Other messages and modes only reach the base handler.
 */
package com.example.sbrowser;

import android.os.Handler;
import android.os.Message;

public class SettingHandler extends Handler {
	
	final SettingActivity activity;
	
	public SettingHandler(final SettingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if(activity.backupMode==1)
			{
				// Mode 1 builds the dialog with the backup_bookmark title and mode 0 with the
				// store_bookmark title. Each builder receives its mode and uses
				// activity.backupListener as its OK action.
				activity.backupDialog = new BackupDialogBuilder(activity, activity.getResources().getString(R.string.backup_bookmark), 1);
				activity.backupDialog.setPositiveButton(activity.getResources().getString(R.string.ok_tag), activity.backupListener);
				activity.backupDialog.create().show();
			}
			else if(activity.backupMode==0)
			{		
				activity.backupDialog = new BackupDialogBuilder(activity, activity.getResources().getString(R.string.store_bookmark), 0);	
				activity.backupDialog.setPositiveButton(activity.getResources().getString(R.string.ok_tag), activity.backupListener);
				activity.backupDialog.create().show();

			}
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}

}
