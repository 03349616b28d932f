package com.example.sbrowser;

import android.view.View;

/**
 * Sets backupMode to 4 before sending message 4, so the file dialog's listener later takes its
 * import branch.
 */
class ImportModeClickListener implements android.view.View.OnClickListener {

	final BookMarkActivity activity;
	ImportModeClickListener(final BookMarkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.backupMode = 4;
		activity.sendMessage(4, null);
	}
	
}
