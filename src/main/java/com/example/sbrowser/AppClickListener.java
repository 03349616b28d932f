/*
 * Dialog button handler that keeps a reference to an AppActivity but does nothing when a button is
 * clicked.
 */
package com.example.sbrowser;

import android.content.DialogInterface;

class AppClickListener implements DialogInterface.OnClickListener{
   
	AppClickListener(AppActivity o)
	{
		 activity = o;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
        final AppActivity activity;
}
