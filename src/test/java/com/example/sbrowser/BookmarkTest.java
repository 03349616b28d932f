/*
 * Robolectric tests of the bookmark features of a newly started MainActivity. They cover the star
 * button and its popups, the folder picker, the BookMarkActivity manager with folder navigation,
 * long-press actions and new folders, and exporting and importing the whole tree as an XML file.
 * Helpers drive the UI by clicking view ids in the latest popup window and then running the main
 * looper. restartWith writes rows to the database and starts a new activity, so the tree is
 * rebuilt from what was stored. The assertions check the in-memory tree under BrowserState, the
 * latest toast and database counts together.
 */
package com.example.sbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {
	private MainActivity activity;

	@Before
	public void start() {
		// setup() takes each test's activity through create, start and resume before the test
		// begins.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void idle() {
		// Runs the work that clicks and dialog buttons posted to the main looper, so the
		// assertions see its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View popup() {
		// The popup is looked up again on every call, so helpers always act on whichever popup
		// opened last, including the folder list that opens over the edit popup.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	private void click(View root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	private String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private void showPage(String url, String title) {
		MainActivity.getCurrentBrowser().loadUrl(url, true);
		// Robolectric's WebView loads nothing, so the title and finish callbacks are fired by hand
		// after loadUrl.
		BrowsingTest.pageFinished(MainActivity.getCurrentBrowser().browser.getWebView(), url, title);
	}

	// the folder popup of the edit popup: pick the folder at position
	private void pickFolder(int position) {
		// The type button opens the folder list as a new popup, so popup() is called again to find
		// the list.
		click(popup(), R.id.type_btn);
		ListView folders = (ListView) popup().findViewById(R.id.type_listview);
		// Position 0 is the top folder, and position 1 is the default folder under it.
		shadowOf(folders).performItemClick(position);
	}

	private static List<String> titles(BookmarkNode folder) {
		List<String> titles = new ArrayList<String>();
		for (BookmarkNode node : folder.children)
			titles.add(node.title);
		return titles;
	}

	private static BookmarkNode top() {
		// The root's first child is the top default folder, the one named in the type button after
		// pickFolder(0).
		return BrowserState.getBookmarkRoot().children.get(0);
	}

	private void restartWith(String... rows) {
		// Rows come in groups of four: parent key, the number passed as imgId, title and url. For
		// example, "root", "1", "News", "" makes folder News under the root. With no rows the
		// method only restarts the activity.
		for (int i = 0; i < rows.length; i += 4)
			DatabaseManager.getInstance().insertBookmark(rows[i], Integer.parseInt(rows[i + 1]), rows[i + 2], rows[i + 3]);
		// A new activity is built after the rows are written, so the tree the tests read comes
		// from the database.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private BookMarkActivity openManager() {
		// The bookmark/history button starts BookMarkActivity. The intent it recorded is reused,
		// so the manager starts with the same extras.
		activity.findViewById(R.id.bookmark_history_btn).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(BookMarkActivity.class, intent).setup().get();
	}

	private static void longPress(BookMarkActivity manager, int position) {
		ListView list = manager.bookmarkListView;
		// Builds the row view the adapter would show and calls the list's long-click listener
		// directly with it, using the position as the id.
		View row = list.getAdapter().getView(position, null, list);
		list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
	}

	@Test
	public void starButtonWaitsForThePageAndRefusesTheHomePage() {
		// Until a page has finished, the star button only shows the wait toast.
		click(activity.getWindow().getDecorView(), R.id.Bookmark);
		assertEquals("网页正在加载，请稍候", toast());
		WebView webView = MainActivity.getCurrentBrowser().browser.getWebView();
		// Once the built-in home page has finished, the star refuses with the home-page toast
		// instead.
		shadowOf(webView).getWebViewClient().onPageFinished(webView, BrowsingTest.HOME);
		click(activity.getWindow().getDecorView(), R.id.Bookmark);
		assertEquals("主页不能加入书签", toast());
	}

	@Test
	public void starButtonSavesAPageInThePickedFolderAndMovesIt() {
		// The edit popup is prefilled with the finished page's title and address. The type button
		// names the default folder, which new bookmarks go into unless another is picked.
		showPage("http://www.example.com/", "Example");
		click(activity.getWindow().getDecorView(), R.id.Bookmark);
		assertEquals("Example", ((EditText) popup().findViewById(R.id.bookmark_name)).getText().toString());
		assertEquals("http://www.example.com/", ((EditText) popup().findViewById(R.id.bookmark_url)).getText().toString());
		assertEquals("Bookmark Type:未整理的书签", ((Button) popup().findViewById(R.id.type_btn)).getText().toString());

		// After picking folder 0 the bookmark is saved directly in the top folder, next to the
		// default folder.
		pickFolder(0);
		assertEquals("Bookmark Type:书签栏", ((Button) popup().findViewById(R.id.type_btn)).getText().toString());
		click(popup(), R.id.ok_btn);
		assertEquals("添加成功", toast());
		// A saved page switches the star to the filled stars2 drawable.
		assertEquals(R.drawable.stars2, shadowOf(MainActivity.getCurrentBrowser().bookmarkButton.getBackground())
				.getCreatedFromResId());
		assertEquals("[未整理的书签, Example]", titles(top()).toString());
		assertTrue(DatabaseManager.getInstance().hasBookmark("Example", "http://www.example.com/"));

		// Saving the same page again without changes through the edit button is refused with the
		// already-exists toast.
		click(activity.getWindow().getDecorView(), R.id.Bookmark);
		click(popup(), R.id.edit_bookmark);
		click(popup(), R.id.ok_btn);
		assertEquals("已经存在", toast());

		click(activity.getWindow().getDecorView(), R.id.Bookmark);
		click(popup(), R.id.edit_bookmark);
		// Picking folder 1 moves the existing bookmark into the default folder rather than copying
		// it: afterwards the top folder holds only the default folder, and that folder holds
		// Example.
		pickFolder(1);
		click(popup(), R.id.ok_btn);
		assertEquals("添加成功", toast());
		assertEquals("[未整理的书签]", titles(top()).toString());
		assertEquals("[Example]", titles(top().children.get(0)).toString());
	}

	@Test
	public void bookmarkPopupDeletesAfterAskingAndListsBookmarks() {
		// Stores Example in the default folder, whose key is the top folder's name, then the
		// default folder's name.
		restartWith("书签栏>未整理的书签", "2", "Example", "http://www.example.com/");
		showPage("http://www.example.com/", "Example");
		// On a page that is already bookmarked, the star opens an info popup showing the title
		// instead of the edit form.
		click(activity.getWindow().getDecorView(), R.id.Bookmark);
		assertEquals("Example", ((TextView) popup().findViewById(R.id.title_bookmark)).getText().toString());
		// The list button starts the manager; the popup stays open for the delete below.
		click(popup(), R.id.list_bookmark);
		assertEquals(BookMarkActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Delete asks first. Only the dialog's positive button removes the bookmark from the
		// database and the tree and turns the star back to stars1.
		click(popup(), R.id.delete_bookmark);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("删除成功", toast());
		assertFalse(DatabaseManager.getInstance().hasBookmark("Example", "http://www.example.com/"));
		assertEquals("[]", titles(top().children.get(0)).toString());
		assertEquals(R.drawable.stars1, shadowOf(MainActivity.getCurrentBrowser().bookmarkButton.getBackground())
				.getCreatedFromResId());
	}

	@Test
	public void managerOpensFoldersGoesUpAndLoadsABookmark() {
		restartWith("书签栏>未整理的书签", "2", "Example", "http://www.example.com/");
		BookMarkActivity manager = openManager();
		ListView list = manager.bookmarkListView;
		// The manager starts at the root, which lists only the top folder.
		assertEquals(1, list.getAdapter().getCount());
		// The first tap opens the top folder, and the second opens the default folder, where
		// Example is row 0.
		shadowOf(list).performItemClick(0);
		shadowOf(list).performItemClick(0);
		assertEquals("Example", ((BookmarkNode) list.getAdapter().getItem(0)).title);

		// Back goes up one level, to the top folder, whose first row is the default folder.
		manager.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("未整理的书签", ((BookmarkNode) list.getAdapter().getItem(0)).title);
		// Opening the default folder again and tapping Example loads it in the current tab and
		// finishes the manager.
		shadowOf(list).performItemClick(0);
		shadowOf(list).performItemClick(0);
		assertEquals("http://www.example.com/",
				shadowOf(MainActivity.getCurrentBrowser().browser.getWebView()).getLastLoadedUrl());
		assertTrue(manager.isFinishing());
	}

	@Test
	public void longPressDeletesAFolderWithItsChildrenButNotTheDefaults() {
		// Folder News is placed under the root and link Daily inside News. Row 0 at the root is
		// the top default folder and row 1 is News.
		restartWith("root", "1", "News", "", "News", "2", "Daily", "http://news.example.com/");
		BookMarkActivity manager = openManager();
		// Deleting the top default folder is refused with the default-folder toast.
		longPress(manager, 0);
		click(popup(), R.id.del_Item_btn);
		assertEquals("默认文件夹不能删除", toast());

		longPress(manager, 1);
		// goto opens News. Back then returns to the root instead of finishing the manager.
		click(popup(), R.id.goto_btn);
		assertEquals("Daily", ((BookmarkNode) manager.bookmarkListView.getAdapter().getItem(0)).title);
		manager.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(manager.isFinishing());
		assertEquals("News", ((BookmarkNode) manager.bookmarkListView.getAdapter().getItem(1)).title);

		// Deleting News removes Daily with it. The root keeps only the top folder, and two rows
		// are left in the database.
		longPress(manager, 1);
		click(popup(), R.id.del_Item_btn);
		assertEquals("删除成功", toast());
		assertEquals("[书签栏]", titles(BrowserState.getBookmarkRoot()).toString());
		assertEquals(2, DatabaseManager.getInstance().queryBookmarks().getCount());
	}

	@Test
	public void menuMakesANamedFolderInTheFolderOnScreen() {
		BookMarkActivity manager = openManager();
		// Opens the top folder first, so the new folders are made there and not at the root.
		shadowOf(manager.bookmarkListView).performItemClick(0);
		// An empty name is tried first and adds nothing, so only Work and Home follow the default
		// folder.
		for (String name : new String[] { "", "Work", "Home" }) {
			manager.onKeyDown(KeyEvent.KEYCODE_MENU, null);
			click(popup(), R.id.new_folder_btn);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) shadowOf(dialog).getView()).setText(name);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
		}
		assertEquals("[未整理的书签, Work, Home]", titles(top()).toString());
		assertEquals(3, manager.bookmarkListView.getCount());
		// Restarting with no new rows rebuilds the tree from the database, which shows the folders
		// were stored and not only added in memory.
		restartWith();
		assertEquals("[未整理的书签, Work, Home]", titles(top()).toString());
	}

	// the file chooser of BackupDialogBuilder: open each folder of the path, then tap the last name
	static void choose(String... names) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = (ListView) shadowOf(dialog).getView();
		for (String name : names) {
			ListAdapter adapter = list.getAdapter();
			int i = 0;
			// A name that is not listed runs past the adapter's end, and getItem then fails the
			// test.
			while (!adapter.getItem(i).equals(name))
				i++;
			shadowOf(list).performItemClick(i);
		}
		// The positive button confirms the entry selected last.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	static String[] storagePath(String... names) {
		// The first two names are the external storage directory's parent and the directory
		// itself, as the chooser lists them; the given names follow.
		File storage = Environment.getExternalStorageDirectory();
		List<String> path = new ArrayList<String>();
		path.add(storage.getParentFile().getName());
		path.add(storage.getName());
		for (String name : names)
			path.add(name);
		return path.toArray(new String[0]);
	}

	@Test
	public void exportWritesEveryBookmarkAndImportReplacesThem() throws Exception {
		// Builds a three-level branch: News under the root, Local under News, and Daily under
		// News>Local.
		restartWith("root", "1", "News", "", "News", "1", "Local", "", "News>Local", "2", "Daily",
				"http://news.example.com/");
		BookMarkActivity manager = openManager();
		manager.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		click(popup(), R.id.export_btn);
		// Choosing only the storage folder writes the export there, in a file named after today's
		// date, and the toast gives its full path.
		choose(storagePath());
		String file = "bookmark-" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".xml";
		File exported = new File(Environment.getExternalStorageDirectory(), file);
		assertEquals("Export ok! Export to:" + exported.getPath(), toast());

		BrowserTab tab = MainActivity.getCurrentBrowser();
		// Clears data with code 2 before the file is imported back.
		tab.clearData(2);
		click(popup(), R.id.import_btn);
		choose(storagePath(file));
		assertEquals("导入成功", toast());
		// After import the root holds the top folder and News, Daily sits three levels down, and
		// the database holds five rows.
		assertEquals("[书签栏, News]", titles(BrowserState.getBookmarkRoot()).toString());
		assertEquals("Daily", BrowserState.getBookmarkRoot().children.get(1).children.get(0).children.get(0).title);
		assertEquals(5, DatabaseManager.getInstance().queryBookmarks().getCount());

		// A .txt file is rejected with the must-be-xml toast even though it contains an XML
		// element, and the five rows stay as they were.
		FileWriter notes = new FileWriter(new File(Environment.getExternalStorageDirectory(), "notes.txt"));
		notes.write("<BookMarkTreeNode/>");
		notes.close();
		click(popup(), R.id.import_btn);
		choose(storagePath("notes.txt"));
		assertEquals("Export failed! File format failed!！Must is xml", toast());
		assertEquals(5, DatabaseManager.getInstance().queryBookmarks().getCount());
	}
}
