/*
 * Uses Robolectric to check the calls MainActivity makes as it starts, by reading the captured
 * log. One tag should log init first; the other should log init, setReportUncaughtExceptions and
 * onResume, in that order. About a second later the first tag should have logged show, and after
 * pause the second should have logged onPause.
 */
package com.example.sbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
	/**
	 * Keeps only the first word of each message, the call name. For example, "show x" becomes
	 * show, so the assertions compare call names and not their arguments.
	 */
	static List<String> calls(String tag) {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			calls.add(item.msg.split(" ")[0]);
		return calls;
	}

	@Test
	public void startBeginsAdsAndAnalyticsAndShowsAnAdASecondLater() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Only the first call on this tag is fixed, while the other tag's whole sequence and order
		// are.
		assertEquals("init", calls("LoveIManager").get(0));
		assertEquals("[init, setReportUncaughtExceptions, onResume]", calls("TCAgent").toString());

		// Waits a little longer than the one second named in the test, then runs the main looper's
		// pending work so the delayed show can be logged.
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(calls("LoveIManager").contains("show"));

		// Pausing through the same controller should add onPause to the calls already seen.
		controller.pause();
		assertTrue(calls("TCAgent").contains("onPause"));
	}
}
