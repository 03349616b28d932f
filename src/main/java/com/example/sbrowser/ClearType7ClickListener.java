/*
 * Clears history through BrowserState.clearHistoryByDay with day argument 7, then refreshes the
 * shared history adapter so the list redraws and shows a completion message.
 */
package com.example.sbrowser;

import android.view.View;

class ClearType7ClickListener implements android.view.View.OnClickListener {

	final BookMarkActivity activity;

	ClearType7ClickListener(final BookMarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BrowserState.clearHistoryByDay(activity, 7);
		BrowserState.getHistoryAdapter().notifyDataSetChanged();
		MessageHelper.getInstance().showMessage(11,
				"清除完毕!");
	}

}
