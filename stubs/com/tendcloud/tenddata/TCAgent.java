// Stand-in for TalkingData's analytics SDK (com.tendcloud.tenddata.TCAgent), which reports the
// app's starts, pauses and crashes to TalkingData's servers. It only logs the calls (tag "TCAgent").
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class TCAgent {
	public static void init(Context context) {
		Log.d("TCAgent", "init " + context.getPackageName());
	}

	public static void setReportUncaughtExceptions(boolean report) {
		Log.d("TCAgent", "setReportUncaughtExceptions " + report);
	}

	public static void onResume(Activity activity) {
		Log.d("TCAgent", "onResume " + activity.getLocalClassName());
	}

	public static void onPause(Activity activity) {
		Log.d("TCAgent", "onPause " + activity.getLocalClassName());
	}
}
