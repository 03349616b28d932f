/*
 * Reloads every history entry through BrowserState.loadAllHistory, then notifies the shared
 * history adapter so the list redraws.
 */
package com.example.sbrowser;

import android.view.View;

class LoadAllHistoryClickListener implements android.view.View.OnClickListener{
	final BookMarkActivity activity;
	LoadAllHistoryClickListener(final BookMarkActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BrowserState.loadAllHistory();
		BrowserState.getHistoryAdapter().notifyDataSetChanged();
	}
	
}
