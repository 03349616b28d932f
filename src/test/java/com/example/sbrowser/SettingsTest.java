/*
 * Robolectric tests of the settings screen. Each test opens SettingActivity from MainActivity's
 * menu and changes an option through a checkbox or a list dialog. It then checks the WebView
 * settings, toasts, BrowserState or the database, and calls restart() to build a fresh
 * MainActivity and see whether the value was stored. toggle and choose press a settings view, then
 * read the latest toast or confirm the latest dialog. visit loads a URL and reports the page
 * finished as the WebView client would, since the test WebView loads nothing itself.
 */
package com.example.sbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Kept so the closing test can drive pause, stop and destroy on the same activity.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		restart();
	}

	private void restart() {
		// Runs a new MainActivity through create, start and resume, so stored settings are read
		// again.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static WebView webView() {
		return MainActivity.getCurrentBrowser().browser.getWebView();
	}

	private SettingActivity openSettings() {
		activity.findViewById(R.id.menu_btn).performClick();
		activity.findViewById(R.id.setting_btn).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private String toggle(SettingActivity settings, int id) {
		// Returns the latest toast, which names the option's new state.
		settings.findViewById(id).performClick();
		return toast();
	}

	// presses a settings button, picks the items of its dialog and presses OK
	private static void choose(SettingActivity settings, int button, int... items) {
		settings.findViewById(button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Items are clicked in order; with none given, OK confirms the dialog's current choice,
		// which checks that the stored choice comes back preselected.
		for (int item : items)
			shadowOf(dialog).clickOnItem(item);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	private void visit(String url) {
		MainActivity.getCurrentBrowser().loadUrl(url, true);
		// Reports the finished page to the client, so the work the browser does on a finished page
		// takes place.
		shadowOf(webView()).getWebViewClient().onPageFinished(webView(), url);
	}

	@Test
	public void checkboxesChangeThePageSaySoAndComeBackOnTheNextStart() {
		SettingActivity settings = openSettings();
		WebSettings web = webView().getSettings();
		// Each press flips the option from its default, and the toast states the new state.
		assertEquals("已关闭缩放", toggle(settings, R.id.supportZoom));
		assertFalse(web.supportZoom());
		assertEquals("已关闭缓存", toggle(settings, R.id.cache_enable));
		assertEquals(WebSettings.LOAD_NO_CACHE, web.getCacheMode());
		assertEquals("已关闭JavaScript", toggle(settings, R.id.JavaScript_enable));
		assertFalse(web.getJavaScriptEnabled());
		assertEquals("已开启无痕模式", toggle(settings, R.id.noTraces_mode));
		assertEquals(android.graphics.Color.RED,
				((Button) activity.findViewById(R.id.no_traces_btn)).getCurrentTextColor());
		assertEquals("已开启无图模式", toggle(settings, R.id.noImage_mode));
		assertTrue(web.getBlockNetworkImage());
		assertEquals("已关闭弹窗拦截", toggle(settings, R.id.popup_intercept_enable));
		assertEquals("退出时不清除缓存", toggle(settings, R.id.exit_clear_cache));
		assertEquals("退出时清除历史记录", toggle(settings, R.id.exit_clear_history));
		assertEquals("已关闭自动登录", toggle(settings, R.id.auto_login));
		// With auto login off, a visited page leaves cookies refused.
		visit("http://www.example.com/");
		assertFalse(CookieManager.getInstance().acceptCookie());

		// Every flipped flag comes back from storage after a restart.
		restart();
		Settings loaded = BrowserState.settings;
		assertFalse(loaded.zoomEnabled || loaded.cacheEnabled || loaded.javaScriptEnabled || loaded.popupIntercept
				|| loaded.exitClearCache || loaded.autoLogin);
		assertTrue(loaded.noTracesMode && loaded.noImageMode && loaded.exitClearHistory);
		assertFalse(webView().getSettings().getJavaScriptEnabled());
		assertTrue(openSettings().<android.widget.CheckBox>findViewById(R.id.noImage_mode).isChecked());
	}

	@Test
	public void screenModeTurnsTheScreensAndIsStored() {
		SettingActivity settings = openSettings();
		// Item 1 turns both the browser and the settings screen to landscape.
		choose(settings, R.id.vertical_horizontal_btn, 1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, settings.getRequestedOrientation());
		// Confirming with no new pick keeps landscape, and it survives a restart.
		choose(openSettings(), R.id.vertical_horizontal_btn);
		restart();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void clearDataClearsTheCheckedKinds() {
		CookieManager.getInstance().setCookie("http://www.example.com/", "a=b");
		visit("http://www.example.com/");
		DatabaseManager.getInstance().insertBookmark("书签栏>未整理的书签", 2, "Example", "http://www.example.com/");
		// A restart loads the visited page into the in-memory history list.
		restart();
		assertEquals(1, BrowserState.getHistoryItems().size());

		// Items 0 to 3 ticked: the cookie, history and cache go.
		choose(openSettings(), R.id.clear_function_btn, 0, 1, 2, 3);
		assertEquals("清除完毕", toast());
		assertNull(CookieManager.getInstance().getCookie("http://www.example.com/"));
		assertEquals(0, BrowserState.getHistoryItems().size());
		assertEquals(0, DatabaseManager.getInstance().countRows(2));
		// Two bookmark rows remain, and the tree still starts with the default folder.
		assertEquals(2, DatabaseManager.getInstance().queryBookmarks().getCount());
		assertEquals("未整理的书签", BrowserState.getBookmarkRoot().children.get(0).children.get(0).title);
		assertTrue(shadowOf(webView()).wasClearCacheCalled());
	}

	@Test
	public void fontSizeSetsTheTextSizeAndTheLabelAndIsStored() {
		SettingActivity settings = openSettings();
		// Item 2 sets the label, a larger text size, and a stored font index of 2.
		choose(settings, R.id.font_size_btn, 2);
		assertEquals("大", ((TextView) settings.findViewById(R.id.font_size)).getText().toString());
		assertEquals("字体已设为大", toast());
		assertEquals(WebSettings.TextSize.LARGER, webView().getSettings().getTextSize());
		// OK with no new pick repeats the stored choice in the toast.
		choose(openSettings(), R.id.font_size_btn);
		assertEquals("字体已设为大", toast());
		restart();
		assertEquals(2, BrowserState.settings.fontSize);
	}

	@Test
	public void searchEngineChoiceIsToldStoredAndUsedByTheAddressBar() {
		// Item 1 chooses the engine named in the toast.
		choose(openSettings(), R.id.set_search_engine_btn, 1);
		assertEquals("当前搜索引擎：必应", toast());
		choose(openSettings(), R.id.set_search_engine_btn);
		assertEquals("当前搜索引擎：必应", toast());
		restart();
		((EditText) activity.findViewById(R.id.url_edt)).setText("open source");
		activity.findViewById(R.id.search_btn).performClick();
		// The address bar text goes into the chosen engine's query, with its space encoded as %20.
		assertEquals("http://cn.bing.com/search?q=open%20source", shadowOf(webView()).getLastLoadedUrl());
	}

	@Test
	public void backupWritesTheBookmarksAndRestoreReadsThemBack() throws Exception {
		DatabaseManager.getInstance().insertBookmark("书签栏>未整理的书签", 2, "Example", "http://www.example.com/");
		restart();
		SettingActivity settings = openSettings();
		// Item 1 backs up; the file is named after today's date in yyyy-MM-dd form in external
		// storage.
		choose(settings, R.id.bookmark_backup_restore_btn, 1);
		BookmarkTest.choose(BookmarkTest.storagePath());
		assertEquals("backup success!", toast());
		String file = "bookmark-" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".xml";
		assertTrue(new File(Environment.getExternalStorageDirectory(), file).exists());

		// Data is cleared before the restore attempts, so the final bookmark must come from the
		// file.
		MainActivity.getCurrentBrowser().clearData(2);
		choose(settings, R.id.bookmark_backup_restore_btn, 0);
		BookmarkTest.choose();
		// Restoring with nothing selected is refused.
		assertEquals("restore failed!please select file!", toast());
		FileWriter notes = new FileWriter(new File(Environment.getExternalStorageDirectory(), "notes.txt"));
		notes.close();
		choose(settings, R.id.bookmark_backup_restore_btn, 0);
		BookmarkTest.choose(BookmarkTest.storagePath("notes.txt"));
		// A file that is not .xml is refused.
		assertEquals("restore failed!file foramt is xml!", toast());

		choose(settings, R.id.bookmark_backup_restore_btn, 0);
		BookmarkTest.choose(BookmarkTest.storagePath(file));
		// The backup written above is read back, and its bookmark is again under the first folder.
		assertEquals("Restore success! " + file + "Restore success", toast());
		assertEquals("Example", BrowserState.getBookmarkRoot().children.get(0).children.get(0).children.get(0).title);
	}

	@Test
	public void aboutButtonOpensAboutActivity() {
		// The about button starts AboutActivity, which must build without error.
		openSettings().findViewById(R.id.about_btn).performClick();
		Intent about = shadowOf(activity).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		Robolectric.buildActivity(AboutActivity.class, about).setup();
	}

	@Test
	public void closingTheBrowserClearsCacheAndHistoryWhenSet() {
		// Turns on clearing history on exit.
		toggle(openSettings(), R.id.exit_clear_history);
		visit("http://www.example.com/");
		// Kept before closing, so its shadow can be checked after the activity is destroyed.
		WebView webView = webView();
		// Closing the activity empties the stored history, clears the WebView cache and destroys
		// the WebView.
		controller.pause().stop().destroy();
		assertEquals(0, DatabaseManager.getInstance().countRows(2));
		assertTrue(shadowOf(webView).wasClearCacheCalled());
		assertTrue(shadowOf(webView).wasDestroyCalled());
	}
}
