/*
 * Stores the tapped screen-mode index in pendingScreen; nothing changes until ModeConfirmListener
 * applies it.
 */
package com.example.sbrowser;

import android.content.DialogInterface;

class ModeChoiceListener implements DialogInterface.OnClickListener{
	
	final SettingActivity activity;
	
	ModeChoiceListener(final SettingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.pendingScreen = which;
		}

}
