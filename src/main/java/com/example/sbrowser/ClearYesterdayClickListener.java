/*
 * Clears history through BrowserState.clearHistoryByDay with day argument -1, then refreshes the
 * shared history adapter so the list redraws and shows a completion message.
 */
package com.example.sbrowser;

import android.view.View;

class ClearYesterdayClickListener implements android.view.View.OnClickListener {
	
	final BookMarkActivity activity;
	ClearYesterdayClickListener(final BookMarkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		BrowserState.clearHistoryByDay(activity, -1);
		BrowserState.getHistoryAdapter().notifyDataSetChanged();
		MessageHelper.getInstance().showMessage(11,"清除完毕!");
	}
	
}
