/*
 * Starts the main activity once under Robolectric and checks what a first start leaves behind: the
 * home page in the current tab's WebView, the welcome toast, the seeded bookmark tree, and the
 * settings and home entries read back through DatabaseManager.
 */
package com.example.sbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startLoadsHomePageAndCreatesTheDatabase() {
		Robolectric.buildActivity(MainActivity.class).setup();

		assertEquals("file:///android_asset/mainPage/index.html",
				shadowOf(MainActivity.getCurrentBrowser().browser.getWebView()).getLastLoadedUrl());
		assertEquals("欢迎使用SBrowser浏览器", ShadowToast.getTextOfLatestToast());

		// The bookmark root's first child, and that child's first child, must carry the seeded
		// titles; a missing child fails in get(0) rather than in an assertion.
		BookmarkNode top = BrowserState.getBookmarkRoot().children.get(0);
		assertEquals("书签栏", top.title);
		assertEquals("未整理的书签", top.children.get(0).title);

		// Both cursors count rows, so 13 and 6 are the seeded row counts; the home entry keyed "1"
		// must hold the shown address.
		Cursor config = DatabaseManager.getInstance().querySettings();
		assertEquals(13, config.getCount());
		assertTrue(BrowserState.settings.exitClearCache);
		assertEquals(1, BrowserState.settings.fontSize);

		Cursor entries = DatabaseManager.getInstance().queryHomeEntries();
		assertEquals(6, entries.getCount());
		assertEquals("http://m.baidu.com/?from=PARTNER_ID", DatabaseManager.getInstance().getHomeEntryUrl("1"));
	}
}
