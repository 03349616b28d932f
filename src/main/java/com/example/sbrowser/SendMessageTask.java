package com.example.sbrowser;

import android.os.Message;

import java.util.TimerTask;

class SendMessageTask extends TimerTask {
	final /* synthetic */ MainActivity activity;

	SendMessageTask(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Message message = new Message();
		// handled by MainHandler
		message.what = 7;
		MainActivity.handler.sendMessage(message);
	}
}
