/*
 * Handles long presses in the bookmark list by storing the pressed position on the activity, then
 * opening its item popup for that row.
 */
package com.example.sbrowser;

import android.view.View;
import android.widget.AdapterView;

class BookmarkItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final BookMarkActivity activity;

	BookmarkItemLongClickListener(final BookMarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.pendingPosition = position;
		activity.toggleItemPopup(view, true);
		// Returning true consumes the long press.
		return true;
	}
}
