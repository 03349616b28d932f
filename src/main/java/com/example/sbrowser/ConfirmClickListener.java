/*
 * Runs when the confirm dialog's button is pressed and ignores which button it was. It clears
 * history in the database first, then empties the shared in-memory list and notifies that list's
 * adapter, so the list on screen ends up matching the store.
 */
package com.example.sbrowser;

import android.content.DialogInterface;

//清除全部历史记录
class ConfirmClickListener implements DialogInterface.OnClickListener {
	final BookMarkActivity activity;

	ConfirmClickListener(final BookMarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DatabaseManager.getInstance().clearHistory();
		BrowserState.getHistoryItems().clear();
		BrowserState.getHistoryAdapter().notifyDataSetChanged();
	}
}
