package com.example.sbrowser;

import android.view.View;

class ExportDialogClickListener implements android.view.View.OnClickListener {

	final BookMarkActivity activity;
	ExportDialogClickListener(final BookMarkActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.dismissPopups();
		activity.sendMessage(3, null);
	}
	
}
