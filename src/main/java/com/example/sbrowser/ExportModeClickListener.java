/*
 * Sets backupMode to 3 before sending message 4, so the file dialog's listener later takes its
 * export branch.
 */
package com.example.sbrowser;

import android.view.View;

class ExportModeClickListener implements android.view.View.OnClickListener {
	
	final BookMarkActivity activity;
	ExportModeClickListener(final BookMarkActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.backupMode = 3;
		activity.sendMessage(4, null);
	}
	
}
