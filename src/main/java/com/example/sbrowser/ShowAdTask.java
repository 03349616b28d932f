/*
 * Timer callback that posts message 7 to MainActivity.handler, so the ad is shown on the handler's
 * thread instead of the Timer's background thread.
 */
package com.example.sbrowser;

import android.os.Message;

import java.util.TimerTask;

class ShowAdTask extends TimerTask {
	final MainActivity activity;

	ShowAdTask(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Message message = new Message();
		// handled by MainHandler
		message.what = 7;
		MainActivity.handler.sendMessage(message);
	}
}
