/*
 * Forwards a click to the bookmark activity as message 2 with no payload; the activity decides
 * what follows.
 */
package com.example.sbrowser;

import android.view.View;

class ClearHistoryClickListener implements
		android.view.View.OnClickListener{
	
	final BookMarkActivity activity;
	ClearHistoryClickListener(final BookMarkActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	activity.sendMessage(2, null);
	}

}
