/*
 * Timer callback that clears the activity's exitPending flag and sets exitTaskScheduled; it runs
 * on the Timer thread, not the main thread.
 */
package com.example.sbrowser;

import java.util.TimerTask;

class ResetFlagsTask extends TimerTask {
	final MainActivity activity;

	ResetFlagsTask(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.exitPending = false;
		activity.exitTaskScheduled = true;
	}
}
