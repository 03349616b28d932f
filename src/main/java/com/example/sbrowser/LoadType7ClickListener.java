/*
 * Loads history through BrowserState.loadHistoryPage with day argument 7, then notifies the shared
 * history adapter so the list redraws.
 */
package com.example.sbrowser;

import android.view.View;

class LoadType7ClickListener implements android.view.View.OnClickListener {
	
	final BookMarkActivity activity;
	LoadType7ClickListener(final BookMarkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		BrowserState.loadHistoryPage(activity, 7);
		BrowserState.getHistoryAdapter().notifyDataSetChanged();
	}
	
}
