/*
 * Acts on MainActivity according to msg.what: a type popup, a download list refresh, a tab switch,
 * a new page, reopening NewWindowActivity, screen orientation, init flags and ads. ShowAdTask
 * posts message 7 here. Cases 2, 5 and 6 expect msg.obj to hold an Integer, and any other object
 * makes the cast throw.
 */
package com.example.sbrowser;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public class MainHandler extends Handler {
	
	final MainActivity activity;

	public MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (MainActivity.currentBrowser != null) {
				MainActivity.currentBrowser.showTypePopup();
			}
			break;
		case 1:
			BrowserState.getDownloadListAdapter().notifyDataSetChanged();
			break;
		case 2:
			int position = (Integer)msg.obj;
			activity.switchTo(position);
			break;
		case 3:
			activity.addPage("");
			break;
		case 4:
			if (NewWindowActivity.instance != null) {
				NewWindowActivity.instance.finish();
				Intent intent = new Intent(activity, NewWindowActivity.class);
				activity.startActivity(intent);
			}
			break;
		case 5:
        	int sub = (Integer)msg.obj;
        	BrowserState.setScreenOrientation(activity, sub);
		    break;  
		case 6:
			int i = (Integer)msg.obj;
			if ((i < BrowserState.initFlags.size()) && (i >= 0)) {
				BrowserState.initFlags.get(i).put("init", 1);
			} else {
				// index out of range: skip the default handling as well
				return;
			}
			break;
		case 7:
			// Case 7 has no break and falls into default, which only breaks.
			activity.adHelper.showAd();
		default:
			break;
		}
		
		super.handleMessage(msg);
	}
}
