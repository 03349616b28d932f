/*
 * Runs the bookmark and history manager screen, switching between bookmarks (mode 1) and history
 * (mode 2) in one list fed by the bookmark and history adapters held in BrowserState. Menu and
 * long-press open PopupWindows whose buttons are wired to listener classes built with this
 * activity, so those listeners share its fields such as mode, currentFolder and pendingPosition.
 * Work those listeners hand back is queued through sendMessage to BookmarkHandler. The back key
 * walks up the folder tree through currentFolder.parent, and leaves the screen only at the root.
 */
package com.example.sbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

public class BookMarkActivity extends Activity {
	
	/**
	 * 1 selects bookmarks and 2 selects history; the popups do nothing for any value outside 1..2.
	 */
	int mode = 1;
	/**
	 * Set in onCreate when the launching intent's "value" extra equals "headpagemode".
	 */
	boolean headPageMode = false;
	int backupMode = 0;
	Button bookmarksButton = null;
	Button historyButton = null;
	ListView bookmarkListView = null;
	private PopupWindow menuPopup = null;
	PopupWindow itemPopup = null;
	EditText editText = null;
	/**
	 * Folder now shown in the list; null means the root set in onCreate, and back treats it like a
	 * folder with no parent.
	 */
	BookmarkNode currentFolder = null;

	/**
	 * -1 until a listener stores a list position here.
	 */
	int pendingPosition = -1;
	BackupDialogBuilder backupDialog = null;


	DialogInterface.OnClickListener folderClickListener = new AddBookmarkClickListener(this);

	/**
	 * The adapter is created in onCreate, so this checks for null and does nothing if it is called
	 * before any instance has built it.
	 */
	public static void notifyBookmarkChanged() {
		if (BrowserState.getBookmarkAdapter() != null) {
			BrowserState.getBookmarkAdapter().notifyDataSetChanged();
			DebugLog.log("The bookmark adapter data change!");
		}
	}

	/**
	 * Wraps what and obj into a fresh Message and queues it on handler, so the result is handled
	 * later by BookmarkHandler, not inside this call.
	 */
	public void sendMessage(int what, Object obj) {

		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	public BookmarkHandler handler = new BookmarkHandler(this);
	DialogInterface.OnClickListener clearHistoryListener = new ConfirmClickListener(this);
	DialogInterface.OnClickListener backupListener = new BookMarkDialogClickListener(this);
	
	
	/**
	 * Shows the per-item popup with delete and go-to buttons beside the pressed row, or closes all
	 * popups when show is false. Only mode 1 builds a popup; mode 2 with show true does nothing.
	 */
	public void toggleItemPopup(View currentView, boolean show) {

		if (this.mode > 2 || this.mode < 1) {
			return;
		}

		if (show) {

			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			if (this.mode == 1) {

				View dialogLayout = layoutInflater.inflate(
						R.layout.item_popup, null);

				OnClickListener itemDelListener = new DeleteItemListener(
						this);
				Button button = (Button) dialogLayout
						.findViewById(R.id.del_Item_btn);
				button.setOnClickListener(itemDelListener);

				OnClickListener goToListener = new BookmarkClickListener(
						this);
				button = (Button) dialogLayout.findViewById(R.id.goto_btn);
				button.setOnClickListener(goToListener);

				itemPopup = new PopupWindow(dialogLayout,
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);

				// Focusable with a background drawable, so a touch outside the popup or the back
				// key can close it.
				itemPopup.setFocusable(true);
				itemPopup.setBackgroundDrawable(new BitmapDrawable());
				int[] location = new int[2];
				currentView.getLocationOnScreen(location);
				int x = location[0];
				int y = location[1];

				// The x offset uses half the row's height, not its width: a row at screen (0, 400)
				// that is 120 px tall puts the popup's left edge at x 60. y is moved by half of
				// whatever getHeight reports for the popup.
				itemPopup.showAtLocation(
						currentView,
						Gravity.NO_GRAVITY,
						x + (currentView.getHeight()) / 2,
						y - itemPopup.getHeight() / 2);

			}

		} else {

			dismissPopups();

		}

	}

	/**
	 * A non-null dialogView replaces the text message. btnOnly 0 adds a negative button with no
	 * listener, so it only closes the dialog; any other value leaves the positive button alone,
	 * and it calls listener.
	 */
	public void showConfirmDialog(String title, String msg, int btnOnly,
			View dialogView, DialogInterface.OnClickListener listener) {

		AlertDialog.Builder builder = new ViewDialogBuilder(this, this,
				dialogView);

		builder.setTitle(title);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		if (dialogView != null) {
			builder.setView(dialogView);
		} else {
			builder.setMessage(msg);
		}

		builder.setPositiveButton("确定", listener);
		if (0 == btnOnly) {
			builder.setNegativeButton("取消", null);
		}

		builder.create();
		builder.show();

	}

	/**
	 * Opens the bottom menu for the current mode or closes every popup. Mode 1 offers new folder,
	 * export and import. Mode 2 offers history views for all, yesterday, 3, 7 and custom, the
	 * matching clear actions, and a full clear.
	 */
	public void toggleMenuPopup(boolean show) {

		if (mode > 2) {
			return;
		} else if (mode < 1) {
			return;
		}

		if (show) {

			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			// The menu is anchored to the activity's root layout, not to a row, so it sits centred
			// along the bottom edge.
			View rootView = findViewById(R.id.bookmark_mgr_layout);

			View dialogLayout = null;

			if (mode == 1) {

				dialogLayout = layoutInflater.inflate(
						R.layout.bookmark_popup, null);

				OnClickListener newFolderListener = new NewFolderClickListener(
						this);
				Button button = (Button) dialogLayout
						.findViewById(R.id.new_folder_btn);
				button.setOnClickListener(newFolderListener);

				OnClickListener toExportListener = new ExportModeClickListener(
						this);
				button = (Button) dialogLayout.findViewById(R.id.export_btn);
				button.setOnClickListener(toExportListener);

				OnClickListener impBookmarkListener = new ImportModeClickListener(
						this);
				button = (Button) dialogLayout.findViewById(R.id.import_btn);
				button.setOnClickListener(impBookmarkListener);

				menuPopup = new PopupWindow(dialogLayout,
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);

				menuPopup.setFocusable(true);
				menuPopup.setBackgroundDrawable(new BitmapDrawable());

				menuPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

			} else if (mode == 2) {

				dialogLayout = layoutInflater.inflate(
						R.layout.history_popup, null);

				OnClickListener hisRefreshListener = new LoadAllHistoryClickListener(
						this);

				Button button = (Button) dialogLayout
						.findViewById(R.id.show_all_history_btn);
				button.setOnClickListener(hisRefreshListener);

				// The same local variable is reused for each new listener; every button keeps its
				// own instance, so reassigning the variable does not change listeners already set.
				hisRefreshListener = new LoadYesterdayClickListener(this);
				button = (Button) dialogLayout
						.findViewById(R.id.show_history_btn_yesterday);
				button.setOnClickListener(hisRefreshListener);

				hisRefreshListener = new LoadType3ClickListener(this);
				button = (Button) dialogLayout
						.findViewById(R.id.show_history_btn3);
				button.setOnClickListener(hisRefreshListener);

				hisRefreshListener = new LoadType7ClickListener(this);
				button = (Button) dialogLayout
						.findViewById(R.id.show_history_btn7);
				button.setOnClickListener(hisRefreshListener);

				hisRefreshListener = new LoadType0ClickListener(this);
				button = (Button) dialogLayout
						.findViewById(R.id.show_history_btn_custom);
				button.setOnClickListener(hisRefreshListener);

				hisRefreshListener = new ClearYesterdayClickListener(this);
				button = (Button) dialogLayout
						.findViewById(R.id.clear_history_btn_yesterday);
				button.setOnClickListener(hisRefreshListener);

				hisRefreshListener = new ClearType3ClickListener(this);
				button = (Button) dialogLayout
						.findViewById(R.id.clear_history_btn3);
				button.setOnClickListener(hisRefreshListener);

				hisRefreshListener = new ClearType7ClickListener(this);
				button = (Button) dialogLayout
						.findViewById(R.id.clear_history_btn7);
				button.setOnClickListener(hisRefreshListener);

				hisRefreshListener = new ClearType0ClickListener(this);
				button = (Button) dialogLayout
						.findViewById(R.id.clear_history_btn_custom);
				button.setOnClickListener(hisRefreshListener);

				hisRefreshListener = new ClearHistoryClickListener(this);
				button = (Button) dialogLayout
						.findViewById(R.id.clear_history_btn);
				button.setOnClickListener(hisRefreshListener);

				menuPopup = new PopupWindow(dialogLayout,
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);

				menuPopup.setFocusable(true);
				menuPopup.setBackgroundDrawable(new BitmapDrawable());

				menuPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

			}

		} else {

			dismissPopups();

		}

	}


	/**
	 * Also clears the references, so onKeyDown sees menuPopup as null and the next menu press
	 * opens a new popup. A popup that is no longer showing keeps its reference.
	 */
	public void dismissPopups() {

		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
			menuPopup = null;

			DebugLog.log("The menu pop-up dialog box closed!");
		}

		if (itemPopup != null && itemPopup.isShowing()) {
			itemPopup.dismiss();
			itemPopup = null;

			DebugLog.log("The item pop-up dialog box closed!");
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bookmark_mgr);

		// This EditText is created in code and is not part of the layout.
		editText = new EditText(this);

		Intent intent = getIntent();

		// The launching intent must carry a "value" string extra, because equals is called on it
		// directly.
		String value = intent.getStringExtra("value");
		if (value.equals("headpagemode")) {
			headPageMode = true;
		}
		bookmarksButton = (Button) findViewById(R.id.bookmarks_btn);

		OnClickListener clickListener1 = new ShowFirstTabListener(this);
		bookmarksButton.setOnClickListener(clickListener1);
		historyButton = (Button) findViewById(R.id.History_btn);

		clickListener1 = new ShowSecondTabListener(this);

		historyButton.setOnClickListener(clickListener1);
		bookmarkListView = (ListView) findViewById(R.id.bookmark_listview);

		// Both adapters are built before the list is bound, and the bookmark adapter starts at the
		// root folder to match currentFolder being null.
		BrowserState.initBookmarkAdapter(this);
		BrowserState.initHistoryAdapter(this);
		BrowserState.getBookmarkAdapter().setFolder(BrowserState.getBookmarkRoot());

		bookmarkListView.setAdapter(BrowserState.getBookmarkAdapter());

		OnItemClickListener itemClickListener = new BookmarkItemClickListener(
				this);

		bookmarkListView.setOnItemClickListener(itemClickListener);
		OnItemLongClickListener itemLongClickListener = new BookmarkItemLongClickListener(
				this);

		bookmarkListView.setOnItemLongClickListener(itemLongClickListener);

		// Key 11 stays registered until back is pressed at the bookmark root.
		MessageHelper.getInstance().putActivity(11, this);
		BrowserState.setScreenOrientation(this, BrowserState.settings.screenOrientation);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean isHandled = true;

		// Menu toggles the mode's popup: it opens when none is showing or the old one was closed,
		// and closes otherwise.
		if (keyCode == KeyEvent.KEYCODE_MENU) {

			if (menuPopup == null || (!menuPopup.isShowing())) {

				toggleMenuPopup(true);
			} else {

				toggleMenuPopup(false);
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back always closes any open popups first, even when it then moves up one folder and
			// does not leave the screen.
			dismissPopups();
			if (mode == 1) {

				// At the root, the key is dropped and default back handling finishes the activity.
				// Deeper in, the adapter switches to the parent and currentFolder follows, so
				// three folders deep takes three presses before the screen closes.
				if (currentFolder == null || currentFolder.parent == null) {
					MessageHelper.getInstance().removeActivity(11);
					isHandled = super.onKeyDown(keyCode, event);

				} else {
					BrowserState.getBookmarkAdapter().setFolder(currentFolder.parent);
					BrowserState.getBookmarkAdapter().notifyDataSetChanged();
					currentFolder = currentFolder.parent;

				}

			} else if (mode == 2) {
				// History mode leaves at once; mode 11 is not removed on this path. A mode outside
				// 1..2 consumes back and does nothing.
				isHandled = super.onKeyDown(keyCode, event);

			}

		} else {
			isHandled = super.onKeyDown(keyCode, event);
		}

		return isHandled;
	}

}
