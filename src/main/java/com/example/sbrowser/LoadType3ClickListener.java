/*
 * Loads history through BrowserState.loadHistoryPage with day argument 3, then notifies the shared
 * history adapter so the list redraws.
 */
package com.example.sbrowser;

import android.view.View;

class LoadType3ClickListener implements android.view.View.OnClickListener {
	
	final BookMarkActivity activity;
	LoadType3ClickListener(final BookMarkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		BrowserState.loadHistoryPage(activity, 3);
		BrowserState.getHistoryAdapter().notifyDataSetChanged();
	}
	
}
