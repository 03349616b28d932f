/*
 * Connects one browser page to the main activity's layout and runs its toolbar, popups and data
 * clearing. init must run first, because it sets the context, creates the CustomWebView, caches
 * the toolbar views and registers this object as the click and key listener that every other
 * method relies on. Toolbar clicks come in through onClick and run browser actions, start
 * activities, or open one of the bookmark popups. The small listener classes share the popup slot,
 * the edit view and the currentType/previousType category fields, and they call back into
 * dismissPopup and showEditPopup.
 */
package com.example.sbrowser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class BrowserTab implements View.OnClickListener, View.OnKeyListener {
	/**
	 * Set only by init, and cast to MainActivity throughout, so init must be given a MainActivity.
	 */
	Context context = null;

	/**
	 * Public so the save and delete listeners can switch its star background after a bookmark
	 * changes.
	 */
	public Button bookmarkButton = null;// 加入书签
	private EditText urlEdit = null;
	/**
	 * Whether row01 and row02 are shown; setChromeVisible, menu_btn and the collapsed branch of
	 * toggleToolbar all keep it in step with the rows.
	 */
	private boolean rowsVisible = false;// 桌面布局即菜单按钮的效果
	/**
	 * Starts true, and toggleToolbar flips it before applying the layout, so the first fullscreen
	 * press collapses the toolbar.
	 */
	private boolean toolbarExpanded = true;// 全屏按钮的效果
	/**
	 * The one slot shared by the edit and bookmark popups; each show method dismisses the old one
	 * first, and dismissPopup empties the slot.
	 */
	private PopupWindow popupWindow = null;
	/**
	 * Kept apart from popupWindow, so dismissPopup never closes the category chooser;
	 * TypeItemClickListener dismisses it instead.
	 */
	PopupWindow typePopup = null;
	private View row01 = null;// 可显现不可见的新工具栏-布局
	private View row02 = null;
	private View bottomLayout = null;
	/**
	 * The last inflated edit layout; SaveBookmarkClickListener reads the name field from it.
	 */
	View editView = null;
	private View bookmarkView = null;
	private View topToolbarLayout = null;
	private View typeView = null;
	/**
	 * Created along with the tab but only usable once init has given it a web view and progress
	 * bar.
	 */
	public MyWebView browser = new MyWebView();
	private ListView typeListView = null;
	/**
	 * Replaced on each showTypePopup; TypeItemClickListener uses it to map a clicked position to a
	 * node.
	 */
	FolderListAdapter typeAdapter = null;
	/**
	 * Category path given as the node key on the next save; showEditPopup splits it with
	 * BookmarkNode.splitPath for the button label.
	 */
	String currentType = "\u4e66\u7b7e\u680f>\u672a\u6574\u7406\u7684\u4e66\u7b7e";
	/**
	 * Category in force before the last chooser selection; a save that moves an existing bookmark
	 * removes its tree node from this path.
	 */
	String previousType = currentType;
	/**
	 * Label shown on the category button when the first path segment is "root".
	 */
	String currentTypeName = "\u4e66\u7b7e\u680f";
	private android.widget.FrameLayout webViewFrame = null;

	BrowserTab() {
	}

	/**
	 * Walks dir recursively and deletes every entry last modified before older, returning how many
	 * deletions succeeded. A null or non-directory argument returns 0. Any exception is printed,
	 * and the count reached so far is returned.
	 */
	private int deleteOlderThan(File dir, long older) {
		int count = 0;
		try {
			if (dir == null || !dir.isDirectory()) {
				return count;
			}
			File[] files = dir.listFiles();
			for (File file : files) {
				// Recursing before the delete attempt empties a subdirectory first, since
				// File.delete fails on a directory that still has entries.
				if (file.isDirectory()) {
					count += deleteOlderThan(file, older);
				}
				// Strictly older: an entry stamped exactly at the cutoff is kept.
				if (file.lastModified() < older) {
					if (file.delete()) {
						count++;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	// 输入分类页面
	public void showEditPopup() {
		// Clears the shared slot first so that only one popup is tracked.
		dismissPopup();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		editView = inflater.inflate(R.layout.edit_bookmark, null);
		// Fixed 280dp width converted to pixels, height wraps content; focusable so it takes
		// keyboard input for the name field.
		popupWindow = new PopupWindow(editView, BrowserState.dpToPx(context, 280), LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);// 点击空白处会退出

		EditText nameEdit = (EditText) editView.findViewById(R.id.bookmark_name);
		String title = this.browser.getPageTitle();
		nameEdit.setText(title.toCharArray(), 0, title.length());

		EditText urlEdit = (EditText) editView.findViewById(R.id.bookmark_url);
		String url = this.browser.getCurrentUrl();
		// Display only: a 60-character URL shows as its first 45 characters plus "...", and saving
		// reads the URL from the browser again.
		if (url.length() > 45) {
			url = url.substring(0, 45) + "...";
		}
		urlEdit.setText(url.toCharArray(), 0, url.length());

		// 选择分类,会显现树形结构列表，默认分类为书签栏
		Button typeBtn = (Button) editView.findViewById(R.id.type_btn);
		ArrayList<String> pathTitles = new ArrayList<String>();
		// n is splitPath's return value minus one, used as the index of the segment shown on the
		// button.
		int n = BookmarkNode.splitPath(currentType, pathTitles) - 1;
		// A path beginning with "root" shows currentTypeName rather than a segment of the path.
		if (pathTitles.get(0).equals("root")) {
			typeBtn.setText("Bookmark Type:" + currentTypeName);
		} else {
			typeBtn.setText("Bookmark Type:" + pathTitles.get(n));
		}
		// The category button closes this popup and posts message 0 through
		// BookmarkButtonClickListener.
		typeBtn.setOnClickListener(new BookmarkButtonClickListener(this));

		Button okBtn = (Button) editView.findViewById(R.id.ok_btn);
		okBtn.setOnClickListener(new SaveBookmarkClickListener(this));

		Button cancelBtn = (Button) editView.findViewById(R.id.cancel_btn);
		cancelBtn.setOnClickListener(new CancelClickListener(this));

		// Both popups are centred on the activity's root view.
		View parent = ((MainActivity) context).findViewById(R.id.activity_main_root);
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * type 0 removes cookies; 1 clears history in the database, the in-memory list and the web
	 * view; 2 resets bookmarks; 3 clears cache files, the web view cache and two web view
	 * databases. Any other value does nothing.
	 */
	public void clearData(int type) {
		if (type == 0) {
			CookieManager.getInstance().removeAllCookie();
		} else if (type == 1) {
			DatabaseManager.getInstance().clearHistory();
			BrowserState.getHistoryItems().clear();
			browser.clearHistory();// 清空记录
		} else if (type == 2) {// 书签
			DatabaseManager.getInstance().clearBookmarks();
			String root = context.getResources().getString(R.string.bookmark);
			String defaultBookmark = context.getResources().getString(R.string.bookmark);
			String defaultBookmarkTitle = context.getResources().getString(R.string.default_bookmark_root);
			// Bookmark reset writes two rows: a "root" key with type 1, and the default key with
			// type 0 (the default node is left at its field default).
			DatabaseManager.getInstance().insertBookmark("root", 1, root, "");
			DatabaseManager.getInstance().insertBookmark(defaultBookmark, 0, defaultBookmarkTitle,
					"");
			// The in-memory tree is emptied and rebuilt with the same two nodes so it matches the
			// table just written.
			BrowserState.getBookmarkRoot().children.clear();
			BookmarkNode node1 = new BookmarkNode();
			node1.title = root;
			node1.type = 1;
			node1.key = "root";
			BookmarkNode node2 = new BookmarkNode();
			node2.title = defaultBookmarkTitle;
			node2.key = defaultBookmark;
			BookmarkNode.insertNode(BrowserState.getBookmarkRoot(), node1);
			BookmarkNode.insertNode(BrowserState.getBookmarkRoot(), node2);
		} else if (type == 3) {// 删缓存
			// The cutoff is the current time, so every cache entry modified before this call
			// qualifies for deletion.
			long deleteOld = System.currentTimeMillis();
			File cacheDir = context.getCacheDir();
			deleteOlderThan(cacheDir, deleteOld);
			browser.clearCache();
			context.deleteDatabase("webviewCache.db");
			context.deleteDatabase("webview.db");
		}
	}

	/**
	 * Red when flag is true, white otherwise; only the no-image and no-traces buttons are handled,
	 * and other ids are ignored.
	 */
	public void setButtonTint(int id, boolean flag) {
		if (id == R.id.no_traces_btn) {
			if (flag) {
				((Button) ((MainActivity) context).findViewById(R.id.no_traces_btn)).setTextColor(Color.RED);
			} else {
				((Button) ((MainActivity) context).findViewById(R.id.no_traces_btn)).setTextColor(Color.WHITE);
			}
		} else if (id == R.id.no_img_btn) {
			if (flag) {
				((Button) ((MainActivity) context).findViewById(R.id.no_img_btn)).setTextColor(Color.RED);
			} else {
				((Button) ((MainActivity) context).findViewById(R.id.no_img_btn)).setTextColor(Color.WHITE);
			}
		}
	}

	void init(Context context) {
		this.context = context;

		// The web view keeps a reference to this tab; it is added to the frame and then handed to
		// browser together with the shared progress bar.
		CustomWebView webView = new CustomWebView(BrowserTab.this, this.context);
		webViewFrame = ((android.widget.FrameLayout) ((MainActivity) this.context).findViewById(R.id.webViewFrameLayout));
		webViewFrame.addView(webView);

		ProgressBar progressBar = ((ProgressBar) ((MainActivity) this.context).findViewById(R.id.progress_bar));
		browser.init(this.context, webView, progressBar);

		row01 = ((MainActivity) context).findViewById(R.id.row01);
		row02 = ((MainActivity) context).findViewById(R.id.row02);
		bottomLayout = ((MainActivity) context).findViewById(R.id.bottom_layout);
		this.topToolbarLayout = ((MainActivity) this.context).findViewById(R.id.top_toolbar_layout);
		urlEdit = (EditText) ((MainActivity) this.context).findViewById(R.id.url_edt);
		// Enter in the URL field reaches onKey, which submits the URL.
		urlEdit.setOnKeyListener(this);// key事件--url输入框用

		// 工具栏的监听事件
		((MainActivity) context).findViewById(R.id.search_btn).setOnClickListener(this);// 搜索
		((MainActivity) context).findViewById(R.id.new_btn).setOnClickListener(this);// 新临时窗口
		((MainActivity) context).findViewById(R.id.shop_btn).setOnClickListener(this);// 应用盒子
		((MainActivity) context).findViewById(R.id.fullscreen_btn).setOnClickListener(this);// 全屏
		((MainActivity) context).findViewById(R.id.about_btn).setOnClickListener(this);// about
		((MainActivity) context).findViewById(R.id.bookmark_history_btn).setOnClickListener(this);// 书签
		((MainActivity) context).findViewById(R.id.dowload_btn).setOnClickListener(this);// 下载
		((MainActivity) context).findViewById(R.id.back_btn).setOnClickListener(this);// 后退
		((MainActivity) context).findViewById(R.id.forward_btn).setOnClickListener(this);// 前进
		((MainActivity) context).findViewById(R.id.refresh_btn).setOnClickListener(this);// 刷新
		((MainActivity) context).findViewById(R.id.home_btn).setOnClickListener(this);// 主页
		((MainActivity) context).findViewById(R.id.menu_btn).setOnClickListener(this);// 菜单
		((MainActivity) context).findViewById(R.id.setting_btn).setOnClickListener(this);// 设置
		((MainActivity) context).findViewById(R.id.exit_btn).setOnClickListener(this);// 退出
		((MainActivity) context).findViewById(R.id.no_img_btn).setOnClickListener(this);// 无图
		((MainActivity) context).findViewById(R.id.no_traces_btn).setOnClickListener(this);// 无痕

		// The star button is kept in a field so bookmark listeners can change its icon later.
		this.bookmarkButton = ((Button) ((MainActivity) context).findViewById(R.id.Bookmark));
		this.bookmarkButton.setOnClickListener(this);
	}

	// 打开书签栏
	public void openBookmarks(String url) {
		// The URL travels in the "value" extra; both callers in this code pass an empty string.
		Intent intent = new Intent(this.context, BookMarkActivity.class);
		intent.putExtra("value", url);
		context.startActivity(intent);
	}

	// 加载
	public void loadUrl(String url, boolean hide) {
		// A null URL is ignored without loading anything.
		if (url != null)
			browser.loadUrl(url, hide);
	}

	/**
	 * Passing the current flag flips the rows: visible rows are hidden and hidden rows are shown.
	 */
	public void toggleMenu() {
		setChromeVisible(rowsVisible);
	}

	/**
	 * true hides both menu rows and false shows them; most toolbar actions pass true to collapse
	 * the menu after acting.
	 */
	public void setChromeVisible(boolean isFirst) {
		if (isFirst) {
			row01.setVisibility(View.GONE);
			row02.setVisibility(View.GONE);
			rowsVisible = false;
		} else {
			row01.setVisibility(View.VISIBLE);//show
			row02.setVisibility(View.VISIBLE);
			rowsVisible = true;
		}
	}

	// 弹出收藏夹
	public void showBookmarkPopup() {
		dismissPopup();
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.bookmarkView = inflater.inflate(R.layout.bookmark, null);
		// Shown for a page that is already bookmarked: its title, plus edit, delete and list
		// buttons wired to the listener classes.
		this.popupWindow = new PopupWindow(this.bookmarkView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView title = (TextView) this.bookmarkView.findViewById(R.id.title_bookmark);
		title.setText(this.browser.getPageTitle());

		Button editBtn = (Button) this.bookmarkView.findViewById(R.id.edit_bookmark);
		editBtn.setOnClickListener(new EditBookmarkClickListener(this));

		Button delBtn = (Button) this.bookmarkView.findViewById(R.id.delete_bookmark);
		delBtn.setOnClickListener(new DeleteBookmarkClickListener(this));

		Button listBtn = (Button) this.bookmarkView.findViewById(R.id.list_bookmark);
		listBtn.setOnClickListener(new OpenBookmarksClickListener(this));

		View parent = ((MainActivity) this.context).findViewById(R.id.activity_main_root);
		this.popupWindow.setFocusable(true);
		// A background drawable is set along with focus so the popup can be dismissed by touches
		// outside it.
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		this.popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public void showTypePopup() {
		// An old chooser is dismissed only while it is showing; a hidden one is simply replaced
		// below.
		if (typePopup != null) {
			if (typePopup.isShowing()) {
				typePopup.dismiss();
				typePopup = null;
			}
		}
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		typeView = inflater.inflate(R.layout.type_popup, null);

		typePopup = new PopupWindow(typeView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		typePopup.setFocusable(true);

		typeListView = (ListView) this.typeView.findViewById(R.id.type_listview);
		// A new adapter is built for each opening, so the list shows the folder tree as it is now.
		typeAdapter = new FolderListAdapter(context);
		typeListView.setAdapter(typeAdapter);
		typeListView.setOnItemClickListener(new TypeItemClickListener(this));

		View parent = ((MainActivity) context).findViewById(R.id.activity_main_root);
		typePopup.setBackgroundDrawable(new BitmapDrawable());
		// Lets the window resize when the soft keyboard opens.
		typePopup.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		typePopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	/**
	 * Expanded shows the navigation buttons and top toolbar, places the progress bar 48dp down at
	 * 5dp high and lets the bottom bar fill its parent. Collapsed hides them and the menu rows,
	 * narrows the bottom bar to 25dp, and moves the progress bar to the top at 2dp.
	 */
	public void toggleToolbar() {
		toolbarExpanded = !toolbarExpanded;
		if (toolbarExpanded) {
			((MainActivity) context).findViewById(R.id.forward_btn).setVisibility(View.VISIBLE);
			((MainActivity) context).findViewById(R.id.back_btn).setVisibility(View.VISIBLE);
			((MainActivity) context).findViewById(R.id.menu_btn).setVisibility(View.VISIBLE);
			((MainActivity) context).findViewById(R.id.home_btn).setVisibility(View.VISIBLE);
			((MainActivity) context).findViewById(R.id.refresh_btn).setVisibility(View.VISIBLE);
			topToolbarLayout.setVisibility(View.VISIBLE);

			ProgressBar pb = (ProgressBar) ((MainActivity) context).findViewById(R.id.progress_bar);
			LinearLayout.LayoutParams params = (LayoutParams) pb.getLayoutParams();
			params.topMargin = BrowserState.dpToPx(context, 48);
			params.height = BrowserState.dpToPx(context, 5);
			pb.setLayoutParams(params);
			pb.requestLayout();

			bottomLayout.getLayoutParams().width = LayoutParams.FILL_PARENT;
		} else {
			((MainActivity) context).findViewById(R.id.forward_btn).setVisibility(View.GONE);
			((MainActivity) context).findViewById(R.id.back_btn).setVisibility(View.GONE);
			((MainActivity) context).findViewById(R.id.menu_btn).setVisibility(View.GONE);
			((MainActivity) context).findViewById(R.id.home_btn).setVisibility(View.GONE);
			((MainActivity) context).findViewById(R.id.refresh_btn).setVisibility(View.GONE);
			bottomLayout.getLayoutParams().width = BrowserState.dpToPx(context, 25);
			row01.setVisibility(View.GONE);
			row02.setVisibility(View.GONE);
			topToolbarLayout.setVisibility(View.GONE);

			ProgressBar pb = (ProgressBar) ((MainActivity) context).findViewById(R.id.progress_bar);
			LinearLayout.LayoutParams params = (LayoutParams) pb.getLayoutParams();
			params.topMargin = 0;
			params.height = BrowserState.dpToPx(context, 2);
			pb.setLayoutParams(params);
			pb.requestLayout();
			// Matches the rows hidden just above, so the next menu press shows them again.
			rowsVisible = false;
		}
	}

	/**
	 * Returns true only when a showing popup was dismissed; the slot is cleared in that case only,
	 * so a popup that is not showing stays referenced.
	 */
	public boolean dismissPopup() {
		boolean flag = false;
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
				DebugLog.log("pop-up dialog closed!");
				flag = true;
			}
		}
		return flag;
	}

	public boolean goBack() {
		// Returns the browser's own result; the back button uses that result to choose its
		// message.
		return browser.goBack();
	}

	//打开设置activity
	public void openSettings() {
		Intent intent = new Intent(context, SettingActivity.class);
		context.startActivity(intent);
	}

	public void openNewWindow() {
		Intent intent = new Intent(context, NewWindowActivity.class);
		context.startActivity(intent);
	}

	//打开about activity
	public void openAbout() {
		Intent intent = new Intent(context, AboutActivity.class);
		context.startActivity(intent);
	}

	//打开下载activity
	public void openDownloads() {
		Intent intent = new Intent(context, DownloadActivity.class);
		context.startActivity(intent);
	}

	//打开应用盒子
	public void openApps() {
		Intent intent = new Intent(context, AppActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The optional clears run first, cache before history, as set in the settings. The view then
	 * stops loading, is detached from its frame, loses its children and is destroyed, so it is
	 * never destroyed while still attached.
	 */
	public void destroyWebView() {
		if (BrowserState.settings.exitClearCache) {
			clearData(3);
		}
		if (BrowserState.settings.exitClearHistory) {
			clearData(1);
		}

		browser.getWebView().stopLoading();
		webViewFrame.removeView(browser.getWebView());
		browser.getWebView().removeAllViews();
		browser.getWebView().destroy();
	}

	public void submitUrl() {
		String url = urlEdit.getText().toString();
		// Empty input is ignored; otherwise the URL loads with hide false and the menu rows
		// collapse.
		if (!url.equals("")) {
			browser.loadUrl(url, false);//加载URL
			setChromeVisible(true);
		}
	}
	
	public boolean resume() {
		// Returns whatever the browser reports for resuming its web view.
		return browser.resumeWebView();
	}
	
	public boolean pause() {
		// Returns whatever the browser reports for pausing its web view.
		return browser.pauseWebView();
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id. Most branches collapse the menu rows with setChromeVisible(true)
		// after acting; menu_btn toggles them itself, fullscreen defers to toggleToolbar, and exit
		// ends the process.
		switch (v.getId()) {
		case R.id.search_btn:
			submitUrl();
			break;
		case R.id.new_btn:
			setChromeVisible(true);
			openNewWindow();
			break;
		case R.id.no_img_btn:
			browser.setNoImageMode(!browser.isNoImageMode());
			// The button colour follows BrowserState.settings rather than the browser's getter.
			if (BrowserState.settings.noImageMode) {
				((Button) ((MainActivity) context).findViewById(R.id.no_img_btn)).setTextColor(Color.RED);
			} else {
				((Button) ((MainActivity) context).findViewById(R.id.no_img_btn)).setTextColor(Color.WHITE);
			}
			setChromeVisible(true);
			break;
		case R.id.no_traces_btn:
			browser.setNoTracesMode(!browser.isNoTracesMode());
			// Same pattern as no-image: toggle on the browser, then colour from the shared
			// settings.
			if (BrowserState.settings.noTracesMode) {

				((Button) ((MainActivity) context).findViewById(R.id.no_traces_btn)).setTextColor(Color.RED);
			} else {
				((Button) ((MainActivity) context).findViewById(R.id.no_traces_btn)).setTextColor(Color.WHITE);
			}
			setChromeVisible(true);
			break;
		case R.id.shop_btn:
			setChromeVisible(true);
			openApps();
			break;
		case R.id.about_btn:
			openAbout();
			setChromeVisible(true);
			break;
		case R.id.bookmark_history_btn:
			openBookmarks("");
			setChromeVisible(true);
			break;
		case R.id.dowload_btn:
			openDownloads();
			setChromeVisible(true);
			break;
		case R.id.setting_btn:
			openSettings();
			setChromeVisible(true);
			break;
		case R.id.exit_btn:
			// Download tasks are saved before System.exit, since the process ends at once and
			// nothing after it runs.
			DownloadManager.getInstance().saveAllTasks();
			MainActivity.instance.destroyAll();
			System.exit(0);
			break;
		case R.id.fullscreen_btn:
			toggleToolbar();
			break;
		case R.id.Bookmark:
			// Bookmarking is refused with a message while the page is still loading or when the
			// home page is shown.
			if (!browser.isPageLoaded()) {
				MessageHelper.getInstance().showMessage(10,
						context.getResources().getString(R.string.page_loading));
				break;
			} else if(browser.getCurrentUrl().equals(browser.getHomeUrl())){
				MessageHelper.getInstance().showMessage(10, context.getResources().getString(R.string.homepage_fav));
				break;
			}
			String title = browser.getPageTitle();
			String url = browser.getLastRequestedUrl();
			// The lookup uses the last requested URL: a match opens the manage popup, and no match
			// opens the edit popup for a new bookmark.
			if (DatabaseManager.getInstance().hasBookmark(title, url)) {
				showBookmarkPopup();
			} else {
				showEditPopup();
			}
			setChromeVisible(true);
			break;
		case R.id.back_btn:
			// goBack returns false when there is no earlier page, and the message shown depends on
			// that.
			if (!browser.goBack()) {//返回上一页
				MessageHelper.getInstance().showMessage(10, context.getResources().getString(R.string.cannot_back));
			} else {
				MessageHelper.getInstance().showMessage(10, context.getResources().getString(R.string.back));
			}
			setChromeVisible(true);
			break;
		case R.id.forward_btn:
			if (!browser.goForward()) {//前进下一页
				MessageHelper.getInstance().showMessage(10, context.getResources().getString(R.string.cannot_forward));
			} else {
				MessageHelper.getInstance().showMessage(10, context.getResources().getString(R.string.forward));
			}
			setChromeVisible(true);
			break;
		case R.id.menu_btn:
			// Toggled here directly rather than through setChromeVisible, so the flag and the rows
			// change together.
			rowsVisible = !rowsVisible;
			if (rowsVisible) {
				row01.setVisibility(View.VISIBLE);
				row02.setVisibility(View.VISIBLE);
			} else {
				row01.setVisibility(View.GONE);
				row02.setVisibility(View.GONE);
			}
			break;
		case R.id.refresh_btn:
			browser.reloadPage();//重新加载此webview
			setChromeVisible(true);
			break;
		case R.id.home_btn:
			browser.loadHome();//跳转主页
			setChromeVisible(true);
			break;
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the down event triggers a submit, so one press submits once; returning false lets
		// the field go on with its normal key handling.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
			submitUrl();
		return false;
	}

	public void hideCustomView() {
		// Only asks the browser to hide a custom view when it reports that one is showing.
		if (!browser.isNotInCustomView())
		{
			browser.hideCustomView();
		}
	}
}
