/*
 * Confirms closing a window page: finishes the activity, then drops the entry at the activity's
 * position from the init flags and the main page list, and refreshes the adapter.
 */
package com.example.sbrowser;

import android.content.DialogInterface;

class RemoveWindowClickListener implements android.content.DialogInterface.OnClickListener {
	final NewWindowActivity activity;

	RemoveWindowClickListener(NewWindowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		activity.finish();
		// The flag list and the page list are indexed by the same position and are removed
		// together so they stay aligned.
		BrowserState.initFlags.remove(activity.position);
		MainActivity.instance.removePage(activity.position);
		activity.adapter.notifyDataSetChanged();
	}
}
