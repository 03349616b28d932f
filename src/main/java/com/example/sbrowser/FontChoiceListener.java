/*
 * Stores the tapped font-size index in pendingChoice; it takes effect only when
 * FontConfirmListener copies it into the settings.
 */
package com.example.sbrowser;

import android.content.DialogInterface;

class FontChoiceListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	FontChoiceListener(final SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.pendingChoice = which;
	}

}
