/*
 * Switches the bookmark screen to history: it sets the activity's mode to 2 and puts the history
 * adapter on the shared list view.
 */
package com.example.sbrowser;

import android.view.View;

//历史记录页
class ShowSecondTabListener implements View.OnClickListener {
	final BookMarkActivity activity;

	ShowSecondTabListener(final BookMarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mode = 2;
		activity.bookmarkListView.setAdapter(BrowserState.getHistoryAdapter());
	}
}
