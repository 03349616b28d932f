package com.example.sbrowser;

import android.content.Context;
import android.view.View;

class LoadAllClickListener implements android.view.View.OnClickListener {
	
	final BookMarkActivity activity;
	LoadAllClickListener(final BookMarkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		BrowserState.loadHistoryPage((Context) activity, -1);
		BrowserState.getHistoryAdapter().notifyDataSetChanged();
	}
	
}
