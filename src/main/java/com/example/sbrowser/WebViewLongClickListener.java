/*
 * Long-press handler that consumes the press on the home page, so no context menu is built there,
 * and lets it through on every other page.
 */
package com.example.sbrowser;

import android.view.View;

class WebViewLongClickListener implements View.OnLongClickListener {
    WebViewLongClickListener(MyWebView o)
    {
	owner= o;
    }
	@Override
	public boolean onLongClick(View v) {
		 return owner.currentUrl.equals(owner.homeUrl);

	}
 final MyWebView owner;
}
