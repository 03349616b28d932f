/*
 * Stores the tapped engine index in pendingSearch; SearchEngineConfirmListener later copies it
 * into the settings and saves it.
 */
package com.example.sbrowser;

import android.content.DialogInterface;

class SearchEngineChoiceListener implements DialogInterface.OnClickListener{

	final SettingActivity activity;
	
	SearchEngineChoiceListener(final SettingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.pendingSearch = which;
		}

}
