/*
 * Replaces the bookmark popup with the edit popup, which is prefilled from the current page and
 * category.
 */
package com.example.sbrowser;

import android.view.View;

class EditBookmarkClickListener implements View.OnClickListener {

	final BrowserTab tab;
	EditBookmarkClickListener(BrowserTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		tab.dismissPopup();
		tab.showEditPopup();
	}
}
