/*
 * On confirm, clears each of the first four data kinds whose flag is set, through the current
 * browser. Each flag is reset after clearing so it is not repeated next time, so clearFlags needs
 * at least four entries.
 */
package com.example.sbrowser;

import android.content.DialogInterface;

class ClearDataConfirmListener implements DialogInterface.OnClickListener{
	
	final SettingActivity activity;
	
	ClearDataConfirmListener(final SettingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
		public void onClick(DialogInterface dialog, int which) {
			for (int i = 0; i < 4; ++i) {
				if (activity.clearFlags[i]) {
					MainActivity.getCurrentBrowser().clearData(i);
					activity.clearFlags[i] = false;
				}
			}
			MessageHelper.getInstance().showMessage(14,activity.getResources().getString(R.string.clear_finish));
		}

}
