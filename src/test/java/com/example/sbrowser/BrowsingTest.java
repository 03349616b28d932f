/*
 * Robolectric tests of MainActivity's browsing. They cover the address bar and checkUrl, the
 * navigation buttons and back key, the menu and mode toggles, history recording, the long-press
 * context menu, JavaScript dialogs, links opened from other apps, and full-screen video.
 * Robolectric's WebView loads nothing, so tests read the last loaded url from its shadow and fire
 * the page callbacks themselves through pageFinished. Tests that need real network answers start a
 * local HttpServer and point the JVM's http proxy properties at it. stopProxy removes those
 * properties after each test, so later tests do not use the proxy.
 */
package com.example.sbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {
	/**
	 * The built-in start page. An empty address bar and the home button both load it, and the star
	 * button refuses to bookmark it.
	 */
	static final String HOME = "file:///android_asset/mainPage/index.html";
	private MainActivity activity;
	private WebView webView;
	private HttpServer proxy;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		webView = MainActivity.getCurrentBrowser().browser.getWebView();
	}

	@After
	public void stopProxy() {
		// The properties are cleared before the server stops, so no later request goes to a closed
		// port.
		if (proxy != null) {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			proxy.stop(0);
		}
	}

	// every plain http address is answered by a local proxy: 404 for the path /missing, else 200, a second late for /slow
	private void startProxy() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below for http.proxyPort.
		proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		proxy.createContext("/", exchange -> {
			// /slow is answered after one second, later than checkUrl waits, and is still counted
			// as an address.
			if (exchange.getRequestURI().getPath().equals("/slow"))
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					return;
				}
			// Length -1 sends the headers with no body.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, -1);
			exchange.close();
		});
		proxy.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
		// One request goes through the proxy at once, so a setup problem fails here rather than
		// inside a check.
		new java.net.URL("http://warm.example.com/").openConnection().getInputStream().close();
	}

	private String loaded() {
		return shadowOf(webView).getLastLoadedUrl();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private void finishPage(String url, String title) {
		pageFinished(webView, url, title);
	}

	// what the WebView tells the app when a page with this title has loaded
	static void pageFinished(WebView webView, String url, String title) {
		// The title is delivered before onPageFinished, so the page already has its title when it
		// finishes; the history test depends on this.
		shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, title);
		shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
	}

	@Test
	public void addressBarLoadsAddressesSearchesWordsAndIgnoresEmpty() throws Exception {
		EditText urlEdit = (EditText) activity.findViewById(R.id.url_edt);
		// With an empty bar, the search button loads the home page.
		click(R.id.search_btn);
		assertEquals(HOME, loaded());

		// Words with a space go to search engine 0 with the space encoded, so "open source"
		// becomes open%20source after the engine's prefix.
		urlEdit.setText("open source");
		click(R.id.search_btn);
		assertEquals(BrowserState.getSearchEngineUrl(0) + "open%20source", loaded());
		// An address that has a scheme loads exactly as typed.
		urlEdit.setText("https://127.0.0.1/a");
		click(R.id.search_btn);
		assertEquals("https://127.0.0.1/a", loaded());

		startProxy();
		urlEdit.setText("www.example.com/index.html");
		urlEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("http://www.example.com/index.html", loaded());
	}

	@Test
	public void checkUrlTellsWordsFromReachableAndUnreachableAddresses() throws Exception {
		startProxy();
		MyWebView browser = MainActivity.getCurrentBrowser().browser;
		// The results are 2 for words, 1 for a reachable address, and 0 for an address answered
		// with 404.
		assertEquals(2, browser.checkUrl("two words"));
		assertEquals(1, browser.checkUrl("www.example.com/index.html"));
		assertEquals(0, browser.checkUrl("www.example.com/missing"));
		// an answer later than the check waits for is still an address
		assertEquals(1, browser.checkUrl("www.example.com/slow"));
	}

	@Test
	public void navigationButtonsMoveOrSayThereIsNoPage() {
		// With no history, each button only shows its no-page toast.
		click(R.id.back_btn);
		assertEquals("已经没有上一页了", ShadowToast.getTextOfLatestToast());
		click(R.id.forward_btn);
		assertEquals("已经没有下一页了", ShadowToast.getTextOfLatestToast());

		// With two history entries, back and forward each show their toast, and forward results in
		// exactly one goForward call.
		shadowOf(webView).pushEntryToHistory("http://a.example.com/");
		shadowOf(webView).pushEntryToHistory("http://b.example.com/");
		click(R.id.back_btn);
		assertEquals("后退", ShadowToast.getTextOfLatestToast());
		click(R.id.forward_btn);
		assertEquals("前进", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shadowOf(webView).getGoForwardInvocations());

		// After home, refresh leaves the last finished page's address as the last loaded url, not
		// the home page.
		finishPage("http://b.example.com/", "B");
		click(R.id.home_btn);
		assertEquals(HOME, loaded());
		click(R.id.refresh_btn);
		assertEquals("http://b.example.com/", loaded());
	}

	@Test
	public void backKeyClosesPopupThenGoesBackThenAsksThenFinishes() {
		finishPage("http://www.example.com/", "Example");
		// The star opens a popup. Back first closes that popup without going back a page.
		click(R.id.Bookmark);
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		assertEquals(0, shadowOf(webView).getGoBackInvocations());

		shadowOf(webView).pushEntryToHistory("http://a.example.com/");
		shadowOf(webView).pushEntryToHistory("http://b.example.com/");
		// With history and no popup, back goes back one page.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(1, shadowOf(webView).getGoBackInvocations());

		// After that, the first back only shows the exit toast; a second back finishes the
		// activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("再点击一次就退出！", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void menuFullScreenAndModeButtons() {
		View row01 = activity.findViewById(R.id.row01);
		// The menu button toggles row01, and the menu key toggles row02.
		click(R.id.menu_btn);
		assertEquals(View.VISIBLE, row01.getVisibility());
		click(R.id.menu_btn);
		assertEquals(View.GONE, row01.getVisibility());
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.row02).getVisibility());
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		assertEquals(View.GONE, activity.findViewById(R.id.row02).getVisibility());

		// Full screen hides the top toolbar and the back button; a second tap brings the toolbar
		// back.
		click(R.id.fullscreen_btn);
		assertEquals(View.GONE, activity.findViewById(R.id.top_toolbar_layout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.back_btn).getVisibility());
		click(R.id.fullscreen_btn);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.top_toolbar_layout).getVisibility());

		// No-image mode blocks network images and turns its button red. No-traces goes red, then
		// back to white on a second tap.
		click(R.id.no_img_btn);
		assertTrue(webView.getSettings().getBlockNetworkImage());
		assertEquals(Color.RED, ((Button) activity.findViewById(R.id.no_img_btn)).getCurrentTextColor());
		click(R.id.no_traces_btn);
		assertEquals(Color.RED, ((Button) activity.findViewById(R.id.no_traces_btn)).getCurrentTextColor());
		click(R.id.no_traces_btn);
		assertEquals(Color.WHITE, ((Button) activity.findViewById(R.id.no_traces_btn)).getCurrentTextColor());

		// Reloading the settings shows the stored state: no images on, and no traces off after its
		// second tap.
		BrowserState.loadSettings(activity);
		assertTrue(BrowserState.settings.noImageMode);
		assertFalse(BrowserState.settings.noTracesMode);
	}

	@Test
	public void finishedPagesGoToHistoryUnlessHomeOrNoTraces() {
		// One finished page adds one item to the list, with its title and today's date, and one
		// row to table 2. The star shows the empty stars1.
		finishPage("http://www.example.com/", "Example");
		List<HistoryItem> history = BrowserState.getHistoryItems();
		assertEquals(1, history.size());
		assertEquals("Example", history.get(0).getName());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), history.get(0).getDay());
		assertEquals(1, DatabaseManager.getInstance().countRows(2));
		assertEquals(R.drawable.stars1,
				shadowOf(MainActivity.getCurrentBrowser().bookmarkButton.getBackground()).getCreatedFromResId());

		// The home page and a page finished in no-traces mode both leave table 2 at one row.
		finishPage(HOME, "");
		click(R.id.no_traces_btn);
		finishPage("http://other.example.com/", "Other");
		assertEquals(1, DatabaseManager.getInstance().countRows(2));
	}

	private ContextMenuBuilder longPress(int type, String extra) {
		// Every long press happens on a page at a nested path, here /news/page.html. The save test
		// relies on that path.
		finishPage("http://www.example.com/news/page.html", "Example");
		shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
		ContextMenuBuilder menu = new ContextMenuBuilder(activity);
		webView.createContextMenu(menu);
		return menu;
	}

	@Test
	public void contextMenuOpensCopiesAndSavesLinks() throws Exception {
		// Item ids used here: 1 opens the link, 3 copies it, 5 saves the page, 6 dials and 7
		// starts an email.
		longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://www.example.com/a.html").performIdentifierAction(1, 0);
		assertEquals("http://www.example.com/a.html", loaded());

		longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://www.example.com/b.html").performIdentifierAction(3, 0);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("http://www.example.com/b.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// Saving needs mounted external storage; with the card removed, only the no-card toast
		// appears.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://www.example.com/c.html").performIdentifierAction(5, 0);
		assertEquals("没有SD卡", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Saving asks the page for its source through a javascript: url that calls myObj. The test
		// then calls that interface itself with the source, as the page would.
		longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://www.example.com/c.html").performIdentifierAction(5, 0);
		assertTrue(loaded().startsWith("javascript:myObj.getWebSourceCode("));
		((JavaScriptObject) shadowOf(webView).getJavascriptInterface("myObj")).getWebSourceCode("<head>page</head>");
		// The file is named after the last folder of the page's path: /news/page.html is saved as
		// SBrowser/news.html.
		File saved = new File(Environment.getExternalStorageDirectory(), "SBrowser/news.html");
		assertEquals("<head>page</head>", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
		assertEquals("网页已保存到：" + saved.getPath(), ShadowToast.getTextOfLatestToast());

		// A phone hit opens the dialer with a tel: uri.
		longPress(WebView.HitTestResult.PHONE_TYPE, "10086").performIdentifierAction(6, 0);
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:10086"), dial.getData());

		// An email hit starts a send-to intent with a mailto: uri.
		longPress(WebView.HitTestResult.EMAIL_TYPE, "a@example.com").performIdentifierAction(7, 0);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals(Uri.parse("mailto:a@example.com"), mail.getData());
	}

	@Test
	public void pageAlertConfirmAndPromptAreAnswered() {
		WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
		final List<String> answers = new ArrayList<String>();
		// Records each completed result: a prompt gives its text, and anything else gives its
		// boolean as text.
		JsResult.ResultReceiver receiver = result -> answers.add(result instanceof JsPromptResult
				? ((JsPromptResult) result).getStringResult() : String.valueOf(result.getResult()));

		chrome.onJsAlert(webView, "http://www.example.com/", "hello", new JsResult(receiver));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("hello", shadowOf(dialog).getMessage().toString());
		// OK on the alert confirms it, which records true.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		JsResult confirm = new JsResult(receiver);
		chrome.onJsConfirm(webView, "http://www.example.com/", "sure?", confirm);
		// Cancel on the confirm is checked at the end through wasCancelled.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

		// The prompt dialog's text field is replaced with Ann before OK is pressed.
		chrome.onJsPrompt(webView, "http://www.example.com/", "name?", "x", new JsPromptResult(receiver));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Ann");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Only the alert and the prompt appear in the answers.
		assertEquals("[true, Ann]", answers.toString());
		assertTrue(shadowOf(confirm).wasCancelled());
	}

	@Test
	public void linkFromAnotherAppIsLoadedOnResumeOnce() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/news"));
		// The view intent's address is loaded during setup.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		WebView view = MainActivity.getCurrentBrowser().browser.getWebView();
		assertEquals("https://www.example.com/news", shadowOf(view).getLastLoadedUrl());
		// A newer page is loaded, then the activity is paused and resumed. The intent's address is
		// not loaded again over it.
		MainActivity.getCurrentBrowser().loadUrl("http://www.example.com/other", true);
		controller.pause().resume();
		assertEquals("http://www.example.com/other", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void fullScreenVideoReplacesThePageAndComesBack() {
		WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
		final boolean[] hidden = {false};
		View video = new View(activity);
		// The callback sets hidden[0] when the app leaves full screen.
		chrome.onShowCustomView(video, () -> hidden[0] = true);
		// Showing the custom view hides main_layout and puts the video as the first child of the
		// visible videoLayout.
		ViewGroup videoLayout = (ViewGroup) activity.findViewById(R.id.videoLayout);
		assertEquals(View.GONE, activity.findViewById(R.id.main_layout).getVisibility());
		assertEquals(View.VISIBLE, videoLayout.getVisibility());
		assertEquals(video, videoLayout.getChildAt(0));

		// Back restores the page layout, hides the video layout and calls the callback.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_layout).getVisibility());
		assertEquals(View.GONE, videoLayout.getVisibility());
		assertTrue(hidden[0]);
		assertNotNull(activity);
	}
}
