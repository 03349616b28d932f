/*
 * Asks for confirmation before a bookmark is deleted. The positive button runs
 * ConfirmDeleteListener, which reaches the tab through this listener's tab field; the negative
 * button has no handler, so it only closes the dialog.
 */
package com.example.sbrowser;

import android.app.AlertDialog;
import android.view.View;

class DeleteBookmarkClickListener implements View.OnClickListener {
	final BrowserTab tab;

	DeleteBookmarkClickListener(BrowserTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {

		AlertDialog.Builder builder = new AlertDialog.Builder(tab.context);
		builder.setTitle(tab.context.getResources().getString(R.string.warning));
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setMessage(tab.context.getResources().getString(R.string.BeSureToPerform));
		// Passing this listener lets the confirm handler read tab.browser and tab.currentType.
		builder.setPositiveButton(tab.context.getResources().getString(R.string.ok_tag), new ConfirmDeleteListener(this));
		builder.setNegativeButton(tab.context.getResources().getString(R.string.cancel_tag), null);
		builder.create();
		builder.show();
	}
}
