/*
 * Mirrors each checkbox toggle into activity.clearFlags at the tapped index; nothing is cleared
 * until ClearDataConfirmListener runs.
 */
package com.example.sbrowser;

import android.content.DialogInterface;

class ClearDataChoiceListener implements DialogInterface.OnMultiChoiceClickListener{
	
	final SettingActivity activity;
	
	ClearDataChoiceListener(final SettingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
		public void onClick(DialogInterface dialog, int which,
				boolean isChecked) {
			activity.clearFlags[which] = isChecked;
		}

}
