package com.example.sbrowser;

import android.view.View;

class RefreshBookmarksClickListener implements android.view.View.OnClickListener{
	final BookMarkActivity activity;
	RefreshBookmarksClickListener(final BookMarkActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BrowserState.loadAllHistory();
		BrowserState.getHistoryAdapter().notifyDataSetChanged();
	}
	
}
