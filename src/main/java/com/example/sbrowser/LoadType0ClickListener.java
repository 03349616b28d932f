/*
 * Loads history through BrowserState.loadHistoryPage with day argument 0, then notifies the shared
 * history adapter so the list redraws.
 */
package com.example.sbrowser;

import android.view.View;

class LoadType0ClickListener implements android.view.View.OnClickListener {
	
	final BookMarkActivity activity;
	LoadType0ClickListener(final BookMarkActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BrowserState.loadHistoryPage(activity, 0);
		BrowserState.getHistoryAdapter().notifyDataSetChanged();
	}
	
}
