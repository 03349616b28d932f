/*
 * Robolectric tests of browsing history, its day-range queries and deletes in DatabaseManager, and
 * the home page quick entries reached through the JavaScript interface registered on the WebView
 * as "myObj". start() builds MainActivity and keeps its current WebView. Tests call the interface
 * object directly and read what the page did from the last URL loaded into the WebView's shadow.
 * openHistory and menu drive BookMarkActivity through its history tab and the popup menu opened by
 * the menu key.
 */
package com.example.sbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
	private MainActivity activity;
	private WebView webView;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		webView = MainActivity.getCurrentBrowser().browser.getWebView();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private JavaScriptObject page() {
		// The object the page reaches as myObj; tests call it as the page's script would.
		return (JavaScriptObject) shadowOf(webView).getJavascriptInterface("myObj");
	}

	private String loaded() {
		return shadowOf(webView).getLastLoadedUrl();
	}

	private BookMarkActivity openHistory() {
		// The button only records an intent; the activity is built from it, then switched to its
		// history tab.
		activity.findViewById(R.id.bookmark_history_btn).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		BookMarkActivity manager = Robolectric.buildActivity(BookMarkActivity.class, intent).setup().get();
		manager.findViewById(R.id.History_btn).performClick();
		return manager;
	}

	private static void menu(BookMarkActivity manager, int button) {
		// The menu key opens a popup window; the wanted button is found in the application's
		// latest popup, and idle runs the work its click posts.
		manager.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button)
				.performClick();
		idle();
	}

	// history rows of daysAgo days before today (SQLite's date('now') is UTC)
	private static void storeHistory(int... daysAgo) {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		day.setTimeZone(TimeZone.getTimeZone("UTC"));
		for (int ago : daysAgo) {
			HistoryItem item = new HistoryItem();
			item.setName("day" + ago);
			item.setUrl("http://day" + ago + ".example.com/");
			item.setImgId(3);
			// Computed in long milliseconds, e.g. 10 days ago subtracts 864000000 ms before
			// formatting the UTC day.
			item.setDay(day.format(new Date(System.currentTimeMillis() - ago * 86400000L)));
			item.setTime("12:00:00");
			DatabaseManager.getInstance().insertHistory(item);
		}
	}

	private static int count(android.database.Cursor cursor) {
		return cursor.getCount();
	}

	@Test
	public void historyTabListsVisitedPagesNewestFirstAndLoadsOne() {
		BrowsingTest.pageFinished(webView, "http://a.example.com/", "A");
		shadowOf(webView).getWebChromeClient().onReceivedIcon(webView, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		BrowsingTest.pageFinished(webView, "http://b.example.com/", "B");
		BookMarkActivity manager = openHistory();
		ListView list = manager.bookmarkListView;
		// Newest first: B, visited last, is row 0.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("B", ((TextView) row.findViewById(R.id.history_title)).getText().toString());
		assertEquals("http://b.example.com/", ((TextView) row.findViewById(R.id.history_url)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.history_date)).getText().toString()
				.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// B's row, reused for A, which has no icon, shows no icon
		View reused = list.getAdapter().getView(1, row, list);
		assertNull(((ImageView) reused.findViewById(R.id.history_img)).getDrawable());

		// Tapping A's row loads its address in the browser and closes the history screen.
		shadowOf(list).performItemClick(1);
		assertEquals("http://a.example.com/", loaded());
		assertTrue(manager.isFinishing());
	}

	@Test
	public void historyMenuShowsAndClearsRangesAndClearsAllAfterAsking() {
		// Rows for today, yesterday and ten days ago.
		storeHistory(0, 1, 10);
		BookMarkActivity manager = openHistory();
		ListView list = manager.bookmarkListView;
		// Yesterday's view shows only the day1 row; showing all again lists all three.
		menu(manager, R.id.show_history_btn_yesterday);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("day1", ((HistoryItem) list.getAdapter().getItem(0)).getName());
		menu(manager, R.id.show_all_history_btn);
		assertEquals(3, list.getAdapter().getCount());

		// The custom clear leaves two of the three rows.
		menu(manager, R.id.clear_history_btn_custom);
		assertEquals("清除完毕!", ShadowToast.getTextOfLatestToast());
		assertEquals(2, list.getAdapter().getCount());

		// Clearing everything asks first; the list and the stored history are empty only after OK.
		menu(manager, R.id.clear_history_btn);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要清除全部历史记录吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, DatabaseManager.getInstance().countRows(2));
	}

	@Test
	public void dayRangesOfTodayYesterdayThreeAndSevenDays() {
		// Rows dated 0, 1, 2, 3, 5, 6 and 10 days ago.
		storeHistory(0, 1, 2, 3, 5, 6, 10);
		DatabaseManager db = DatabaseManager.getInstance();
		// 0 matches today only, -1 yesterday only, 3 the days 0 to 2, and 7 the days 0 to 6, i.e.
		// all but day 10.
		assertEquals(1, count(db.queryHistoryByDay(0)));
		assertEquals(1, count(db.queryHistoryByDay(-1)));
		assertEquals(3, count(db.queryHistoryByDay(3)));
		assertEquals(6, count(db.queryHistoryByDay(7)));

		// Each delete returns the rows that remain, applied in turn: removing today leaves 6,
		// yesterday 5, the 3-day range only day 2 more for 4, and the 7-day range days 3, 5 and 6,
		// leaving day 10.
		assertEquals(6, count(db.deleteHistoryByDay(0)));
		assertEquals(5, count(db.deleteHistoryByDay(-1)));
		assertEquals(4, count(db.deleteHistoryByDay(3)));
		assertEquals(1, count(db.deleteHistoryByDay(7)));
	}

	@Test
	public void quickEntryClickLoadsItsAddressOnlyFromTheHomePage() {
		// From the home page, entry 3 loads its stored address.
		page().click("3");
		assertEquals("http://m.hao123.com/", loaded());
		// the page from the net that is shown now calls in the same way: nothing happens
		page().click("1");
		page().delElement("1");
		assertEquals("http://m.hao123.com/", loaded());
		// The delete called from a page off the home page left entry 1 stored.
		assertEquals("http://m.baidu.com/?from=PARTNER_ID", DatabaseManager.getInstance().getHomeEntryUrl("1"));
	}

	@Test
	public void quickEntryDialogShowsAnAddedOneAndDeletesIt() throws Exception {
		// Adds a seventh entry beyond those the page draws itself.
		DatabaseManager.getInstance().insertHomeEntry("Extra", "7", "http://extra.example.com/");
		// the page calls in on the WebView's own thread
		JavaScriptObject page = page();
		Thread script = new Thread(() -> page.showDialogBox("7"));
		script.start();
		script.join();
		// The dialog is posted to the main thread; idle shows it.
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title:\nExtra\n\nWebsite:\nhttp://extra.example.com/", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Deleting removes the element from the page through a javascript: URL and clears the
		// stored entry.
		assertEquals("javascript:delElement(7);", loaded());
		assertEquals("", DatabaseManager.getInstance().getHomeEntryUrl("7"));
		// the six entries that the page draws itself have no long press
		assertFalse(new String(activity.getAssets().open("mainPage/index.html").readAllBytes(), "UTF-8")
				.contains("ontouchstart"));
	}

	@Test
	public void onloadAddsTheStoredEntriesBeyondTheSixth() {
		DatabaseManager.getInstance().insertHomeEntry("Extra", "7", "http://extra.example.com/");
		// onload writes each stored entry past the sixth into the page with addNewPage, giving it
		// an item id and a clickdiv handler.
		page().onload();
		assertTrue(loaded().startsWith("javascript:addNewPage('<div id=\"item7\""));
		assertTrue(loaded().contains("onclick=\"clickdiv(7)\""));
	}

	@Test
	public void plusEntryAddsABookmarkToTheHomePageOnce() {
		DatabaseManager.getInstance().insertBookmark("书签栏>未整理的书签", 2, "Example", "http://www.example.com/");
		// entries 7 and 8 were added, then 7 deleted
		DatabaseManager.getInstance().insertHomeEntry("Extra", "8", "http://extra.example.com/");
		// A fresh activity, so the home page state follows the stored entries.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		webView = MainActivity.getCurrentBrowser().browser.getWebView();
		// Opens the bookmark screen in the mode for picking a home page entry.
		page().gotoBookMark();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("headpagemode", intent.getStringExtra("value"));
		BookMarkActivity manager = Robolectric.buildActivity(BookMarkActivity.class, intent).setup().get();
		ListView list = manager.bookmarkListView;
		// The taps go down the two folder levels of the bookmark's path, then pick the bookmark.
		shadowOf(list).performItemClick(0);
		shadowOf(list).performItemClick(0);
		shadowOf(list).performItemClick(0);
		idle();
		assertEquals("添加成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The new entry takes id 9, one past the highest stored id 8, and is added to the page.
		assertEquals("http://www.example.com/", DatabaseManager.getInstance().getHomeEntryUrl("9"));
		assertTrue(loaded().startsWith("javascript:addNewPage('<div id=\"item9\""));

		// Picking the same bookmark a second time is refused.
		shadowOf(list).performItemClick(0);
		idle();
		assertEquals("已经存在", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
