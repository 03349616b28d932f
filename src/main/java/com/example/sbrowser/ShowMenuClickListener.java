package com.example.sbrowser;

import android.view.View;

class ShowMenuClickListener implements
		android.view.View.OnClickListener{
	
	final BookMarkActivity activity;
	ShowMenuClickListener(final BookMarkActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	activity.sendMessage(2, null);
	}

}
