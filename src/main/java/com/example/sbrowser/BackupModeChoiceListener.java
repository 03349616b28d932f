/*
 * Records the tapped item index as activity.backupMode, which later listeners read to pick backup
 * (1) or restore (0).
 */
package com.example.sbrowser;

import android.content.DialogInterface;

class BackupModeChoiceListener implements DialogInterface.OnClickListener{
	
	final SettingActivity activity;
	BackupModeChoiceListener(final SettingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.backupMode = which;
		}

}
