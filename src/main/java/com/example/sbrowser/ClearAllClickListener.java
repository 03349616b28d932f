package com.example.sbrowser;

import android.view.View;

class ClearAllClickListener implements android.view.View.OnClickListener {
	
	final BookMarkActivity activity;
	ClearAllClickListener(final BookMarkActivity activity)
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
