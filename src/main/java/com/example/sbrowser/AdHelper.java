/*
 * Wraps LoveIManager: initAd stores the context and initializes the manager with an app key, and
 * showAd reuses that stored context, so initAd must run first.
 */
package com.example.sbrowser;

import android.content.Context;

import com.zenroro.api.LoveIManager;

public class AdHelper  {
	
	private Context context;

	protected  void onPrepare() {
	
	}

	protected  void onRelease() {
	
	}

	public void showAd()
	{
		LoveIManager.getInstance().show(context);
	}
	public void initAd(final Context c)
	{
		context = c;

		LoveIManager.getInstance().init(c, "YOUR_APP_KEY");
	}
}
