// Stand-in for the zenroro ad service's entry point (com.zenroro.api.LoveIManager), which fetches
// ads from the ad network and shows them. No ad network is reachable: it only logs the calls
// (tag "LoveIManager").
package com.zenroro.api;

import android.content.Context;
import android.util.Log;

public class LoveIManager {
	private static LoveIManager instance = null;

	public static LoveIManager getInstance() {
		if (instance == null) {
			instance = new LoveIManager();
		}
		return instance;
	}

	public void init(Context context, String appKey) {
		Log.d("LoveIManager", "init " + appKey);
	}

	public void show(Context context) {
		Log.d("LoveIManager", "show");
	}
}
