/*
 * Closes whichever popup the tab holds in its shared popup slot.
 */
package com.example.sbrowser;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final BrowserTab tab;
	CancelClickListener(BrowserTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		tab.dismissPopup();
	}

}
