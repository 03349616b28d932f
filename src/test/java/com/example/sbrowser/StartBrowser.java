package com.example.sbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// Starts the browser as a phone would (README: mvn -q test -Dtest=StartBrowser [-Durl=...]).
// With -Durl it types the address into the address bar and presses the search button.
@RunWith(RobolectricTestRunner.class)
public class StartBrowser {
	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// An empty -Durl counts as none: the browser only starts.
		String url = System.getProperty("url", "");
		if (!url.equals("")) {
			((EditText) activity.findViewById(R.id.url_edt)).setText(url);
			activity.findViewById(R.id.search_btn).performClick();
		}
		// Idling first lets posted work finish, so the printed URL and toast are final.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("WebView loaded: "
				+ shadowOf(MainActivity.getCurrentBrowser().browser.getWebView()).getLastLoadedUrl());
		System.out.println("Latest toast: " + ShadowToast.getTextOfLatestToast());
	}
}
