/*
 * Opens the bookmark activity with an empty "value" extra and leaves the popup on screen.
 */
package com.example.sbrowser;

import android.view.View;

class OpenBookmarksClickListener implements View.OnClickListener {

	final BrowserTab tab;
	OpenBookmarksClickListener(BrowserTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		tab.openBookmarks("");
	}

}
