/*
 * Drives the tab switcher from the main activity: the new-window button starts NewWindowActivity,
 * whose grid holds one cell per open tab plus a last cell for a new tab. Taps and long presses on
 * cells go through Robolectric shadows, and the main looper's clock is advanced by hand so delayed
 * tab switches and dialog results take effect before the checks. Tab state is read through
 * MainActivity's static accessors and BrowserState.
 */
package com.example.sbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	/**
	 * Set up fresh before each test; openGrid clicks its button and the checks compare views found
	 * in it.
	 */
	private MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Advances the paused main-looper clock and runs every task that falls due within the given
	 * time; idleFor(0) runs only what is already due.
	 */
	private static void idleFor(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static String loadedBy(BrowserTab tab) {
		return shadowOf(tab.browser.getWebView()).getLastLoadedUrl();
	}

	/**
	 * Robolectric records a started activity instead of launching it, so the recorded Intent is
	 * taken back and the grid activity is built from it by hand.
	 */
	private NewWindowActivity openGrid() {
		activity.findViewById(R.id.new_btn).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(NewWindowActivity.class, intent).setup().get();
	}

	private static GridView grid(NewWindowActivity windows) {
		return (GridView) windows.findViewById(R.id.my_gridview);
	}

	// the grid's last cell: a new tab, switched to two seconds later
	private void openNewTab() {
		NewWindowActivity windows = openGrid();
		// Index 1 is the new-tab cell only while a single tab is open, which holds at every call
		// in this class.
		shadowOf(grid(windows)).performItemClick(1);
		assertTrue(windows.isFinishing());
		idleFor(2000);
	}

	@Test
	public void gridShowsACellPerTabAndOneForANewTab() {
		// A fresh start has one tab, so the adapter holds that tab's cell plus the new-tab cell: 1
		// + 1 = 2.
		GridView grid = grid(openGrid());
		assertEquals(2, grid.getAdapter().getCount());
		View tab = grid.getAdapter().getView(0, null, grid);
		// A tab's cell shows its flag view and an image drawable; the new-tab cell hides the flag
		// and has the default new-window drawable as background.
		assertEquals(View.VISIBLE, tab.findViewById(R.id.gridview_flag).getVisibility());
		assertTrue(((ImageView) tab.findViewById(R.id.gridview_item)).getDrawable() != null);
		View newTab = grid.getAdapter().getView(1, null, grid);
		assertEquals(View.GONE, newTab.findViewById(R.id.gridview_flag).getVisibility());
		assertEquals(R.drawable.new_window_default,
				shadowOf(newTab.findViewById(R.id.gridview_item).getBackground()).getCreatedFromResId());
	}

	@Test
	public void lastCellOpensANewHomeTabAndSwitchesToIt() {
		BrowserTab first = MainActivity.getCurrentBrowser();
		openNewTab();
		// After the delayed switch the new tab sits at index 1 of the page list, is the current
		// browser, and its WebView loaded the home page.
		assertEquals(2, MainActivity.getPages().size());
		assertEquals(1, MainActivity.getCurrentIndex());
		BrowserTab second = MainActivity.getCurrentBrowser();
		assertNotSame(first, second);
		assertSame(MainActivity.getPages().get(1).page, second);
		assertEquals(BrowsingTest.HOME, loadedBy(second));
		// The grid reached through NewWindowActivity.instance now counts two tab cells plus the
		// new-tab cell: 2 + 1 = 3.
		assertEquals(3, grid(NewWindowActivity.instance).getAdapter().getCount());

		// Setting up another main activity puts the current index back to 0.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(0, MainActivity.getCurrentIndex());
	}

	@Test
	public void tabCellSwitchesTheBrowserToThatTab() {
		BrowserTab first = MainActivity.getCurrentBrowser();
		// Loading a page in the first tab before the second is made; tapping cell 0 must then
		// bring back that same tab object and make its bookmark button the view found under
		// R.id.Bookmark.
		first.loadUrl("http://www.example.com/", true);
		openNewTab();
		NewWindowActivity windows = openGrid();
		shadowOf(grid(windows)).performItemClick(0);
		assertTrue(windows.isFinishing());
		assertSame(first, MainActivity.getCurrentBrowser());
		assertEquals(0, MainActivity.getCurrentIndex());
		assertSame(first.bookmarkButton, activity.findViewById(R.id.Bookmark));
	}

	@Test
	public void longPressClosesATabAfterAskingWhenMoreThanOneIsOpen() {
		GridView grid = grid(openGrid());
		// With a single tab the long press asks nothing, so no alert dialog exists.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		BrowserTab first = MainActivity.getCurrentBrowser();
		openNewTab();
		BrowserTab second = MainActivity.getCurrentBrowser();
		grid = grid(openGrid());
		// the long press is taken: no tap on the cell follows it
		assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0));
		// Confirming the dialog closes cell 0, the first tab; idleFor(0) runs whatever the
		// confirmation posted before the checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertEquals(1, MainActivity.getPages().size());
		assertSame(second, MainActivity.getPages().get(0).page);
		assertSame(second, MainActivity.getCurrentBrowser());
		// initFlags keeps two entries although only one page remains after the close.
		assertEquals(2, BrowserState.initFlags.size());
		assertNotSame(first, MainActivity.getCurrentBrowser());
	}

	@Test
	public void openInBackgroundAddsATabLoadingTheLink() {
		BrowserTab first = MainActivity.getCurrentBrowser();
		WebView webView = first.browser.getWebView();
		// A finished page is reported, then a hit test on a link is set, so building the WebView's
		// context menu offers the link items; item id 2 is the action this test expects to open
		// the link in a background tab.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://www.example.com/");
		shadowOf(webView).setHitTestResult(
				ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://www.example.com/b.html"));
		ContextMenuBuilder menu = new ContextMenuBuilder(activity);
		webView.createContextMenu(menu);
		menu.performIdentifierAction(2, 0);
		// One second of clock runs the posted work that adds and loads the new tab.
		idleFor(1000);

		assertEquals(2, MainActivity.getPages().size());
		// The first tab stays current and keeps its bookmark button in the layout, while the page
		// at index 1 loaded the link and its initFlags entry has "init" set to 1.
		assertSame(first, MainActivity.getCurrentBrowser());
		assertSame(first.bookmarkButton, activity.findViewById(R.id.Bookmark));
		assertEquals("http://www.example.com/b.html", loadedBy(MainActivity.getPages().get(1).page));
		assertEquals(1, BrowserState.initFlags.get(1).get("init"));
	}
}
