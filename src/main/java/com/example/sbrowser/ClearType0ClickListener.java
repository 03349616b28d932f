/*
 * Clears history through BrowserState.clearHistoryByDay with day argument 0, then refreshes the
 * shared history adapter and shows a completion message.
 */
package com.example.sbrowser;

import android.view.View;

class ClearType0ClickListener implements android.view.View.OnClickListener {
	
	final BookMarkActivity activity;
	ClearType0ClickListener(final BookMarkActivity activity)
	{
		this.activity = activity;
	}

@Override
public void onClick(View v) {
	BrowserState.clearHistoryByDay(activity, 0);
	BrowserState.getHistoryAdapter().notifyDataSetChanged();
	MessageHelper.getInstance().showMessage(11,"清除完毕!");
}
}
