/*
 * Closes the activity's popups first, then sends message 3 with no payload to the activity.
 */
package com.example.sbrowser;

import android.view.View;

class NewFolderClickListener implements android.view.View.OnClickListener {

	final BookMarkActivity activity;
	NewFolderClickListener(final BookMarkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.dismissPopups();
		activity.sendMessage(3, null);
	}
	
}
