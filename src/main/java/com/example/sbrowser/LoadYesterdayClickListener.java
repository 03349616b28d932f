/*
 * Loads history through BrowserState.loadHistoryPage with day argument -1, then notifies the
 * shared history adapter so the list redraws.
 */
package com.example.sbrowser;

import android.view.View;

class LoadYesterdayClickListener implements android.view.View.OnClickListener {
	
	final BookMarkActivity activity;
	LoadYesterdayClickListener(final BookMarkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		BrowserState.loadHistoryPage(activity, -1);
		BrowserState.getHistoryAdapter().notifyDataSetChanged();
	}
	
}
