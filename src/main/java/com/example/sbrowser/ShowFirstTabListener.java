/*
 * Switches the bookmark screen to mode 1 and puts the shared bookmark adapter back on its list.
 * BookmarkItemClickListener treats mode 2 as the history list and indexes rows accordingly.
 */
package com.example.sbrowser;

import android.view.View;

//书签页
class ShowFirstTabListener implements View.OnClickListener {
	final BookMarkActivity activity;

	ShowFirstTabListener(final BookMarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.mode = 1;
		activity.bookmarkListView.setAdapter(BrowserState.getBookmarkAdapter());
	}
}
