/*
 * Closes the tab's current popup, then posts message 0 with no payload through
 * MainActivity.sendMessage.
 */
package com.example.sbrowser;

import android.view.View;

class BookmarkButtonClickListener implements View.OnClickListener {
	final BrowserTab tab;

	BookmarkButtonClickListener(BrowserTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View arg0) {
		tab.dismissPopup();
		MainActivity.sendMessage(0, null);
	}
}
