/*
 * Applies the pending font choice on confirm: it copies the choice into the global settings,
 * updates the settings label, shows a tip for the chosen size, then applies the size to the
 * current browser.
 */
package com.example.sbrowser;

import android.content.DialogInterface;

class FontConfirmListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	FontConfirmListener(final SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		BrowserState.settings.fontSize = activity.pendingChoice;

		// 显示单选框选中的内容
		switch (BrowserState.settings.fontSize) {
		case 0:
			activity.fontSizeView.setText(activity.getResources().getString(
					R.string.app_setting_font1));
			MessageHelper.getInstance().showMessage(
					14,
					activity.getResources()
							.getString(R.string.app_setting_font1_tip));
			break;
		case 1:
			activity.fontSizeView.setText(activity.getResources().getString(
					R.string.app_setting_font2));
			MessageHelper.getInstance().showMessage(
					14,
					activity.getResources()
							.getString(R.string.app_setting_font2_tip));
			break;
		case 2:
			activity.fontSizeView.setText(activity.getResources().getString(
					R.string.app_setting_font3));
			MessageHelper.getInstance().showMessage(
					14,
					activity.getResources()
							.getString(R.string.app_setting_font3_tip));
			break;
		}

		MainActivity.getCurrentBrowser().browser
				.setFontSize(BrowserState.settings.fontSize);
	}

}
