/*
 * Holds the browser's process-wide state in static fields, plus the helpers that fill and use it.
 * initialize opens the database through DatabaseManager and sets the search URL list. It then
 * loads bookmarks into a tree under bookmarkRoot, history into the shared historyItems list, and
 * stored settings into a Settings object. The adapters read these same static objects, so the
 * loaders clear and refill them in place. Bookmarks move between that tree, the database and XML
 * text, and importBookmarks reads what exportBookmarksXml and writeBookmarkNode write. Other
 * helpers build a BackupFile tree, open files by MIME type, set screen orientation and capture a
 * WebView as a bitmap.
 */
package com.example.sbrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.util.Xml;
import android.webkit.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class BrowserState {
	/**
	 * Stays null until initBookmarkAdapter runs; getBookmarkAdapter returns it as is.
	 */
	private static BookmarkAdapter bookmarkAdapter = null;
	private static HistoryAdapter historyAdapter = null;
	public static DownloadListAdapter downloadListAdapter = null;
	public static AppListAdapter appListAdapter = null;
	/**
	 * Replaced with a fresh root by each loadBookmarks call; importBookmarks and
	 * exportBookmarksXml need it non-null, so loadBookmarks must run first.
	 */
	private static BookmarkNode bookmarkRoot = null;
	/**
	 * Created by loadAllHistory and afterwards only cleared and refilled, so HistoryAdapter always
	 * sees the same list object; loadHistoryPage and clearHistoryByDay need it to exist already.
	 */
	private static ArrayList<HistoryItem> historyItems = null;
	private static ArrayList<AppInfo> appItems = null;
	/**
	 * Set by initFileRoot; attachToParent starts its searches from it.
	 */
	private static BackupFile fileRoot = null;
	public static Settings settings = null;
	/**
	 * Starts empty in initialize; MainHandler message 6 writes an "init" entry into the map at a
	 * given index.
	 */
	public static List<Map<String, Object>> initFlags = null;
	/**
	 * Indexed by getSearchEngineUrl; initialize fills four prefixes, each ending in "=" so a
	 * search term can follow.
	 */
	private static ArrayList<String> searchEngineUrls = null;
	/**
	 * Must be set before initAppItems, which reads string resources through it.
	 */
	public static Context appContext = null;

	public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 10.3 dp at density 2.0
        // gives 20.6 + 0.5 = 21.1, cast to 21.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
	
	/**
	 * THIS METHOD IS USED TO IMPORT BOOKMARKS FROM A LOCATION SPECIFIED BY PATH
	 * PARAM PATH REPRESENTS THE FILE PATH FROM WHICH THE BOOKMARK WILL BE IMPORTED
	 * RETURNS 1 ON SUCCESS, 2 IF THE PATH IS NOT AN XML FILE
	 */

	public static int importBookmarks(String path) throws IOException, XmlPullParserException {
		int errorCode = 2;
		// Both checks require a path ending in ".xml" and are case-sensitive, so "marks.XML"
		// returns 2 without opening anything.
		if (!path.substring(path.length() - 3, path.length()).equals("xml") ||
				!path.substring(path.lastIndexOf("."), path.length()).equals(".xml"))
			return errorCode;
		FileInputStream fileStream = new FileInputStream(path);
		XmlPullParser xpp = Xml.newPullParser();
		xpp.setInput(fileStream, "UTF-8");
		// The in-memory tree and the stored bookmarks are both cleared before parsing, so an
		// exception thrown later leaves them holding only the nodes inserted so far.
		bookmarkRoot.children.clear();
		DatabaseManager.getInstance().clearBookmarks();
		BookmarkNode current;
		// Each parseBookmarkNode call consumes events up to one closing BookMarkTreeNode tag; once
		// it returns null the parser sits at END_DOCUMENT and the loop ends.
		while (xpp.getEventType() != XmlPullParser.END_DOCUMENT) {
			current = parseBookmarkNode(xpp, bookmarkRoot);
			if (current != null) {
				// Each parsed node goes into both the tree and the database with the same key,
				// type, title and url, keeping the two in step.
				BookmarkNode.insertNode(bookmarkRoot, current);
				DatabaseManager.getInstance().insertBookmark(current.key, current.type, current.title, current.url);
			}
		}
		errorCode = 1;
		return errorCode;
	}

	/**
	 * THIS METHOD IS USED TO CAPTURE THE CURRENT PAGE FROM THE BROWSER TAB AND
	 * GENERATE A BITMAP OBJECT
	 */
	public static Bitmap captureWebView(Context context, WebView webView) {
		// The context must be an Activity for the cast. The bitmap is sized to the whole display,
		// not the WebView, and ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1920 display needs
		// 1080 * 1920 * 4 = 8,294,400 bytes.
		Bitmap bmp = Bitmap.createBitmap(((Activity) context).getWindowManager().getDefaultDisplay().getWidth(),
				((Activity) context).getWindowManager().getDefaultDisplay().getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		webView.draw(c);
		return bmp;
	}

	/**
	 * THIS METHOD IS USED TO GET THE APP LIST ADAPTER AND CREATE IT IF THE ADAPTER
	 * IS NULL
	 */
	public static AppListAdapter getAppListAdapter(Context context) {
		// Created on the first call with that call's context; later calls return the same adapter
		// and ignore their context argument.
		if (appListAdapter == null)
			appListAdapter = new AppListAdapter(context);
		return appListAdapter;
	}

	/**
	 * THIS METHOD IS USED TO FIND THE NODE WHOSE PATH EQUALS PATH IN THE TREE
	 * BELOW ROOT, RETURNS NULL IF THERE IS NONE
	 */
	public static BackupFile findFileNode(BackupFile root, String path) {
		BackupFile temp = null;
		// Depth-first search: the root matches first, then each child is compared before its
		// subtree is searched, and the first match wins.
		if (root.path.equals(path))
			return root;
		for (int i = 0; i < root.children.size(); i++)
			if (root.children.get(i).path.equals(path)) {
				return root.children.get(i);
			} else {
				temp = findFileNode(root.children.get(i), path);
				if (temp != null)
					return temp;
			}
		return temp;
	}

	public static BookmarkNode getBookmarkRoot() {
		return bookmarkRoot;
	}

	public static BookmarkNode createBookmarkNode(
			String key, int type, String title, String url, Bitmap img) {
		BookmarkNode node = new BookmarkNode();
		node.key =  key;
		node.title = title;
		node.url = url;
		node.type = type;
		return node;
	}

	/**
	 * Reads events until the next closing BookMarkTreeNode tag and returns the node built from the
	 * child elements seen since its opening tag, or null at end of document. The text of "type"
	 * becomes key and the text of "imgId" becomes type, the reverse of what writeBookmarkNode
	 * writes.
	 */
	public static BookmarkNode parseBookmarkNode(XmlPullParser xpp, BookmarkNode node) throws
			IOException, XmlPullParserException {
		int eventType;
		BookmarkNode temp = null;
		while ((eventType = xpp.next()) != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
				case XmlPullParser.START_TAG:
					if (xpp.getName().equals("BookMarkTreeNode")) {
						// A new opening tag starts a fresh node; the field tags below fill
						// whichever node was started last.
						temp = new BookmarkNode();
					} else if (xpp.getName().equals("name")) {
						// next() moves to the element's text; an empty element yields END_TAG
						// instead, so the field keeps its earlier value.
						if (xpp.next() == XmlPullParser.TEXT)
						temp.title = xpp.getText();
					} else if (xpp.getName().equals("type")) {
						if (xpp.next() == XmlPullParser.TEXT)
						temp.key = xpp.getText();
					} else if (xpp.getName().equals("url")) {
						if (xpp.next() == XmlPullParser.TEXT)
						temp.url = xpp.getText();
					} else if (xpp.getName().equals("imgId")) {
						// Integer.valueOf throws NumberFormatException if the text is not a
						// decimal integer, and that exception propagates out of importBookmarks.
						if (xpp.next() == XmlPullParser.TEXT)
						temp.type = Integer.valueOf(xpp.getText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (xpp.getName().equals("BookMarkTreeNode")) {
						return temp;
					}
					break;
				default:
					break;
			}
		}
		return null;
	}

	public static AppInfo getAppItem(int index) {
		// Needs initAppItems to have run, and index must lie within the list or get throws.
		return appItems.get(index);
	}

	public static String getMimeType(File file) {
		String uri = file.getName();
		String end = uri.substring(uri.lastIndexOf(".") + 1, uri.length()).toLowerCase();
		String mime = "*/*";
		if (end.equals("pdf")){
			mime = "application/pdf";
		} else if (end.equals("m4a") || end.equals("mp3") ||
				end.equals("mid") || end.equals("xmf") ||
				end.equals("ogg") || end.equals("wav")){
			mime = "audio/*";
		} else if (end.equals("3gp") || end.equals("mp4")) {
			mime = "video/*";
		} else if (end.equals("jpg") || end.equals("gif") ||
				end.equals("png") || end.equals("jpeg") ||
				end.equals("bmp")) {
			mime = "image/*";
		} else if (end.equals("apk")) {
			mime = "application/vnd.android.package-archive";
		} else {
			mime = "*/*";
		}
		return mime;
	}

	public static ArrayList<HistoryItem> loadHistoryPage(Context context, int id) {
		// Refills the shared list in place so HistoryAdapter sees the new rows; each row is
		// inserted at index 0, so the list ends up in reverse cursor order.
		historyItems.clear();
		Cursor query = DatabaseManager.getInstance().queryHistoryByDay(id);
		while(query.moveToNext()) {
			HistoryItem item = new HistoryItem();
			item.setName(query.getString(query.getColumnIndex("name")));
			item.setUrl(query.getString(query.getColumnIndex("url")));
			item.setCardId(query.getInt(query.getColumnIndex("cardId")));
			int imgId = query.getInt(query.getColumnIndex("imgId"));
			item.setImgId(imgId);
			item.setDay(query.getString(query.getColumnIndex("day")));
			item.setTime(query.getString(query.getColumnIndex("time")));
			Bitmap bitmap = null;
			// Only rows with imgId 2 carry a stored image blob to decode; other rows keep a null
			// bitmap, which HistoryAdapter shows as the default icon.
			if (imgId == 2) {
				byte[] in = query.getBlob(query.getColumnIndex("img"));
				bitmap = BitmapFactory.decodeByteArray(in, 0, in.length);
			}
			item.setBitmap(bitmap);
			historyItems.add(0, item);
		}
		query.close();
		return historyItems;
	}

	public static void setScreenOrientation(Activity context, int sub) {
		String databaseValue = "";
		// Values 0, 1 and 2 select the user's preferred, landscape and portrait orientations; any
		// other value leaves the orientation unchanged and stores an empty string.
		switch (sub) {
			case 0:
				context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
				databaseValue = "0";
				break;
			case 1:
				context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				databaseValue = "1";
				break;
			case 2:
				context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				databaseValue = "2";
				break;
			default:
				break;
		}
		// Saved under the same "screenMode" name that loadSettings reads back.
		DatabaseManager.getInstance().updateConfig("screenMode", databaseValue);
	}

	public static void openFile(Context context, String filePath) {
		File file = new File(filePath);
		Uri uri = Uri.fromFile(file);
		String mime = getMimeType(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, mime);
		// Throws ActivityNotFoundException if no installed app handles this URI and type.
		context.startActivity(intent);
	}

	/**
	 * Adds only the direct entries of root as children of parent, without recursing. Each child's
	 * path is its containing directory with a trailing slash, so "/sdcard/Music/a.mp3" becomes
	 * name "a.mp3" and path "/sdcard/Music/".
	 */
	public static void scanFileTree(BackupFile parent, File root) {
		File[] files = root.listFiles();
		// listFiles returns null for a non-directory or an unreadable directory; in that case, as
		// with an empty directory, nothing is added.
		if (files == null || files.length == 0) return;
		for (int i = 0; i < files.length; i++) {
			BackupFile child = new BackupFile();
			child.name = files[i].getName();
			child.path = files[i].getAbsolutePath();
			child.path = child.path.substring(0, child.path.lastIndexOf("/") + 1);
			child.parent = parent;
			if (files[i].isDirectory()) {
				child.directory = true;
			}
			parent.children.add(child);
		}
	}

	/**
	 * THIS METHOD IS USED TO WRITE BOOKMARK INFORMATION FROM THE TREE STRUCTURE IN
	 * MEMORY TO AN XML SERIALIZER
	 */

	public static void writeBookmarkNode(XmlSerializer xs, BookmarkNode node) throws IOException{
		// Writes the node as one element and then each child after it as a sibling, in pre-order,
		// so the XML is flat and does not nest elements by tree depth.
		if (node == null) return;
		{
			xs.startTag("", "BookMarkTreeNode");
			{
				xs.startTag("", "name");
				xs.text(node.title);
				xs.endTag("", "name");
			}
			{
				xs.startTag("", "type");
				// The key goes in "type" and the numeric type in "imgId", matching how
				// parseBookmarkNode reads them back.
				xs.text(node.key);
				xs.endTag("", "type");
			}
			{
				xs.startTag("", "imgId");
				xs.text("" + node.type);
				xs.endTag("", "imgId");
			}
			{
				xs.startTag("", "url");
				xs.text(node.url);
				xs.endTag("", "url");
			}
			xs.endTag("", "BookMarkTreeNode");
		}
		for (int i = 0; i < node.children.size(); i++) {
			writeBookmarkNode(xs, node.children.get(i));
		}
	}

	/**
	 * THIS METHOD IS USED TO ATTACH A FILE NODE TO ITS PARENT IN THE FILE TREE,
	 * RETURNS FALSE IF NO PARENT IS FOUND
	 */
	public static boolean attachToParent(BackupFile temp) {
		boolean rc = false;
		BackupFile parent;
		// A directory is looked up by its own full path, path + name, while a file is looked up by
		// its containing directory's path; with path "/sdcard/" and name "Music", a directory
		// looks for "/sdcard/Music".
		if (temp.directory)
			parent = findFileNode(getFileRoot(), temp.path + temp.name);
		else
			parent = findFileNode(getFileRoot(), temp.path);
		if (parent != null) {
			temp.parent = parent;
			temp.directory = false;
			parent.children.add(temp);
			rc = true;
		}
		return rc;
	}

	/** THIS METHOD IS USED TO SAVE TEXT TO A FILE SPECIFIED BY PATH */

	public static boolean saveTextToFile(String info, String path) {
		try {
			// FileWriter without append replaces any existing content at path.
			FileWriter fw = new FileWriter(path);
			fw.write(info.toString());
			fw.flush();
			fw.close();
			return true;
		} catch (IOException e) {
			// Failures are logged and reported through the false return instead of being thrown.
			e.printStackTrace();
			DebugLog.log(e.toString());
		}
		return false;
	}

	public static BackupFile getFileRoot() {
		return fileRoot;
	}

	public static String getSearchEngineUrl(int id) {
		// id must be 0 to 3 after initialize; any other value makes get throw
		// IndexOutOfBoundsException.
		return searchEngineUrls.get(id);
	}

	public static ArrayList<HistoryItem> clearHistoryByDay(Context context, int day) {
		// Clears the shared list first, deletes the day through DatabaseManager, then refills the
		// list from the returned cursor in reverse order, as loadHistoryPage does.
		historyItems.clear();
		Cursor query = DatabaseManager.getInstance().deleteHistoryByDay(day);
		while(query.moveToNext()) {
			HistoryItem item = new HistoryItem();
			item.setName(query.getString(query.getColumnIndex("name")));
			item.setUrl(query.getString(query.getColumnIndex("url")));
			item.setCardId(query.getInt(query.getColumnIndex("cardId")));
			int imgId = query.getInt(query.getColumnIndex("imgId"));
			item.setImgId(imgId);
			item.setDay(query.getString(query.getColumnIndex("day")));
			item.setTime(query.getString(query.getColumnIndex("time")));
			Bitmap bitmap = null;
			if (imgId == 2) {
				byte[] in = query.getBlob(query.getColumnIndex("img"));
				bitmap = BitmapFactory.decodeByteArray(in, 0, in.length);
			}
			item.setBitmap(bitmap);
			historyItems.add(0, item);
		}
		query.close();
		return historyItems;
	}

	/** THIS METHOD IS USED TO INIT THE BOOKMARK ADAPTER */

	public static void initBookmarkAdapter(Context context) {
		bookmarkAdapter = new BookmarkAdapter(context);
	}

	public static ArrayList<HistoryItem> getHistoryItems() {
		return historyItems;
	}

	/**
	 * THIS METHOD IS USED TO CREATE THE HISTORY ADAPTER
	 */
	public static void initHistoryAdapter(Context context) {
		historyAdapter = new HistoryAdapter(context);
	}

	/** THIS METHOD IS USED TO ADD THE RECOMMENDED APPS TO THE LIST OF APP ITEMS */

	public static void initAppItems() {
		// Builds a new list on every call, holding two entries whose title and content come from
		// string resources and whose paths are fixed.
		appItems = new ArrayList<AppInfo>();
		AppInfo app1 = new AppInfo();
		app1.icon = R.drawable.app_icon1;
		app1.title = appContext.getResources().getString(R.string.memoryclear_title);
		app1.content = appContext.getResources().getString(R.string.memoryclear_content);
		app1.path = "/htdocs/MemoryClear.apk";
		appItems.add(app1);
		AppInfo app2 = new AppInfo();
		app2.icon = R.drawable.app_icon2;
		app2.title = appContext.getResources().getString(R.string.nmahjong_title);
		app2.content = appContext.getResources().getString(R.string.nmahjong_content);
		app2.path = "/htdocs/NMahjong.apk";
		appItems.add(app2);
	}

	/**
	 * THIS METHOD IS USED TO OPEN THE DATABASE AND LOAD BOOKMARKS, HISTORY AND
	 * SETTINGS INTO MEMORY
	 */

	public static boolean initialize(Context context) {
		// DatabaseManager must be initialized first, because every loader below calls
		// DatabaseManager.getInstance(); settings must exist before loadSettings writes into it.
		DatabaseManager.init(context);
		searchEngineUrls = new ArrayList<String>();
		searchEngineUrls.add("https://m.baidu.com/ssid=BAIDU_SSID_PLACEHOLDER/from=BAIDU_PARTNER_ID_PLACEHOLDER/s?word=");
		searchEngineUrls.add("http://cn.bing.com/search?q=");
		searchEngineUrls.add("http://www.sogou.com/sogou?pid=SOGOU_PARTNER_ID_PLACEHOLDER&ie=utf-8&query=");
		searchEngineUrls.add("https://search.yahoo.com/search?vc=&p=");
		settings = new Settings();
		loadBookmarks(context);
		loadAllHistory();
		loadSettings(context);
		initDownloadListAdapter(context);
		initFlags = new ArrayList<Map<String, Object>>();
		// Returns true whatever the loaders report.
		return true;
	}

	public static ArrayList<AppInfo> getAppItems() {
		return appItems;
	}

	/**
	 * THIS METHOD IS USED TO CREATE THE DOWNLOAD LIST ADAPTER
	 */
	public static boolean initDownloadListAdapter(
			Context context) {
		downloadListAdapter = new DownloadListAdapter(context);
		return true;
	}

	public static BookmarkAdapter getBookmarkAdapter() {
		return bookmarkAdapter;
	}

	public static boolean loadSettings(Context context) {
		Cursor query = DatabaseManager.getInstance().querySettings();
		// Each row is a name/value pair, and names not matched below are skipped. A value that is
		// not an integer makes parseInt throw NumberFormatException.
		while (query.moveToNext()) {
			String name = query.getString(query.getColumnIndex("name"));
			String value = query.getString(query.getColumnIndex("value"));
			if (name.equals("noImageMode")) {
				// noImageMode is on for any nonzero value, while the other flags are on only for
				// exactly 1: a stored "2" turns noImageMode on but leaves zoom off.
				if (Integer.parseInt(value) == 0)
					settings.noImageMode = false;
				else settings.noImageMode = true;
			} else if (name.equals("noTracesMode")) {
				if (Integer.parseInt(value) == 1)
					settings.noTracesMode = true;
				else settings.noTracesMode = false;
			} else if (name.equals("supportZoom")) {
				if (Integer.parseInt(value) == 1)
					settings.zoomEnabled = true;
				else settings.zoomEnabled = false;
			} else if (name.equals("supportCache")) {
				if (Integer.parseInt(value) == 1)
					settings.cacheEnabled = true;
				else settings.cacheEnabled = false;
			} else if (name.equals("supportJavaScript")) {
				if (Integer.parseInt(value) == 1)
					settings.javaScriptEnabled = true;
				else settings.javaScriptEnabled = false;
			} else if (name.equals("popupIntercept")) {
				if (Integer.parseInt(value) == 1)
					settings.popupIntercept = true;
				else settings.popupIntercept = false;
			} else if (name.equals("autoLogin")) {
				if (Integer.parseInt(value) == 1)
					settings.autoLogin = true;
				else settings.autoLogin = false;
			} else if (name.equals("FontSizeId")) {
				settings.fontSize = Integer.parseInt(value);
			} else if (name.equals("exitClarCache")) {
				if (Integer.parseInt(value) == 1)
					settings.exitClearCache = true;
				else settings.exitClearCache = false;
			} else if (name.equals("exitClearHistory")) {
				if (Integer.parseInt(value) == 1)
					settings.exitClearHistory = true;
				else settings.exitClearHistory = false;
			} else if (name.equals("screenMode")) {
				int mode = Integer.parseInt(value);
				// Modes outside 0 to 2 leave screenOrientation at its earlier value.
				if (mode == 0)
					settings.screenOrientation = 0;
				else if (mode == 1)
					settings.screenOrientation = 1;
				else if (mode == 2)
					settings.screenOrientation = 2;
			} else if (name.equals("searchEngineTypesId")){
				settings.searchEngineType = Integer.parseInt(value);
			}
		}
		query.close();
		return true;
	}

	public static HistoryAdapter getHistoryAdapter() {
		return historyAdapter;
	}

	/**
	 * THIS METHOD IS USED TO LOAD STORED BOOKMARKS FROM THE DATABASE TO MEMORY
	 */
	public static boolean loadBookmarks(Context context) {
		Cursor res = DatabaseManager.getInstance().queryBookmarks();
		boolean rc = false;
		BookmarkNode child;
		ArrayList<String> ids = new ArrayList<String>();
		Bitmap bitmap;
		// A fresh root replaces any earlier tree, so reloading drops nodes that are not in the
		// database.
		bookmarkRoot = createBookmarkNode("", 1, "", "", null);
		while (res.moveToNext()) {
			String id = res.getString(res.getColumnIndex("type"));
			int imgId = res.getInt(res.getColumnIndex("imgId"));
			String name = res.getString(res.getColumnIndex("name"));
			String url = res.getString(res.getColumnIndex("url"));
			bitmap = null;
			// imgId selects the icon resource: 2 is default_item, 0 is notfinishing and 1 is
			// folder.
			if (imgId == 2) {
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_item);
			} else if (imgId == 0) {
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.notfinishing);
			} else if (imgId == 1) {
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.folder);
			}
			ids.clear();
			// splitPath breaks the key into ids; a -1 result stops loading and returns false,
			// keeping the nodes already inserted under the new root.
			if (BookmarkNode.splitPath(id, ids) == -1) {
				res.close();
				return rc;
			}
			child = createBookmarkNode(id, imgId, name, url, bitmap);
			BookmarkNode.insertNode(bookmarkRoot, child);
		}
		res.close();
		rc = true;
		return rc;
	}

	public static DownloadListAdapter getDownloadListAdapter() {
		return downloadListAdapter;
	}

	/**
	 * THIS METHOD IS USED TO LOAD STORED HISTORY FROM THE DATABASE TO MEMORY
	 */

	public static boolean loadAllHistory() {
		boolean rc = false;
		// Creates the shared list on first use; later calls clear and refill the same object.
		if (historyItems == null)
			historyItems = new ArrayList<HistoryItem>();
		historyItems.clear();
		Cursor res = DatabaseManager.getInstance().queryHistory();
		int temp = res.getCount();
		// An empty table still counts as success and leaves the list empty.
		if (temp == 0) {
			res.close();
			return true;
		}
		while (res.moveToNext()) {
			HistoryItem hi = new HistoryItem();
			hi.setName(res.getString(res.getColumnIndex("name")));
			hi.setUrl(res.getString(res.getColumnIndex("url")));
			hi.setCardId(res.getInt(res.getColumnIndex("cardId")));
			int imgId = res.getInt(res.getColumnIndex("imgId"));
			hi.setImgId(imgId);
			hi.setDay(res.getString(res.getColumnIndex("day")));
			hi.setTime(res.getString(res.getColumnIndex("time")));
			Bitmap bitmap = null;
			if (imgId == 2) {
				byte[] in = res.getBlob(res.getColumnIndex("img"));
				bitmap = BitmapFactory.decodeByteArray(in, 0, in.length);
			}
			hi.setBitmap(bitmap);
			// Inserting at index 0 puts the last cursor row first.
			historyItems.add(0, hi);
		}
		res.close();
		rc = true;
		return rc;
	}

	public static void initFileRoot() {
		File f = new File("/");
		File[] files = f.listFiles();
		fileRoot = new BackupFile();
		fileRoot.name = "/";
		fileRoot.directory = true;
		fileRoot.path = Environment.getExternalStorageDirectory().toString();
		// For each entry directly under "/", scanFileTree adds that entry's own contents as
		// children of fileRoot.
		for (int i = 0; files != null && i < files.length; i++) {
			scanFileTree(fileRoot, files[i]);
		}
	}

	/**
	 * THIS METHOD IS USED TO SERIALIZE THE BOOKMARK TREE IN MEMORY TO AN XML STRING
	 */

	public static String exportBookmarksXml() throws IOException{
		// Only the root's descendants are written, not the root itself. endDocument closes open
		// tags and flushes the serializer, so the StringWriter holds the full text.
		XmlSerializer xs = Xml.newSerializer();
		StringWriter sw = new StringWriter();
		xs.setOutput(sw);
		xs.startDocument("UTF-8", true);
		for (int i = 0; i < bookmarkRoot.children.size(); i++)
			writeBookmarkNode(xs, bookmarkRoot.children.get(i));
		xs.endDocument();
		return sw.toString();
	}
}
