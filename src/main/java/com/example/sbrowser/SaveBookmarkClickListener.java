/*
 * Saves the page under the tab's currentType. If a bookmark with this title and URL already
 * exists, its first row is checked: a row in the same category ends with an "already exists"
 * message. Otherwise the row's category is updated and the tree node moved from previousType to
 * currentType. A new page is inserted into both the table and the tree. Success sets the star to
 * stars2, and every path closes the popup.
 */
package com.example.sbrowser;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;

class SaveBookmarkClickListener implements View.OnClickListener {
	final BrowserTab tab;

	SaveBookmarkClickListener(BrowserTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		EditText editText1 = (EditText) tab.editView.findViewById(R.id.bookmark_name);
		EditText editText2 = (EditText) tab.editView.findViewById(R.id.bookmark_url);
		String title = editText1.getText().toString();
		// The URL comes from the browser, not the URL field, whose text showEditPopup may have cut
		// to 45 characters plus "...".
		String url = tab.browser.getCurrentUrl();
		BookmarkNode node = new BookmarkNode();
		node.key = tab.currentType;
		node.title = title;
		node.url = url;
		// Saved pages are stored with type 2; clearData writes 1 and 0 for its two reset rows.
		node.type = 2;
		if (DatabaseManager.getInstance().hasBookmark(title, url)) {
			// Rows matching name and URL, ordered by id; only the first is compared with the
			// target category.
			Cursor cursor = DatabaseManager.getInstance().query(1, null,
					"name=? and url=?", new String[] { title, url }, null, null, "id");
			if (cursor.moveToNext()) {
				String type = cursor.getString(cursor.getColumnIndex("type"));
				String title1 = cursor.getString(cursor.getColumnIndex("name"));
				String url1 = cursor.getString(cursor.getColumnIndex("url"));
				// Same category, title and URL means nothing would change, so the save stops with
				// a notice.
				if (type.equals(tab.currentType) && title1.equals(title) && url1.equals(url)) {
					cursor.close();
					MessageHelper.getInstance().showMessage(10,
							tab.context.getResources().getString(R.string.bookmark_already_exists));
					tab.dismissPopup();
					return;
				}
			}
			cursor.close();
			// Moves the existing record to the newly chosen category instead of adding a second
			// row.
			boolean ret = DatabaseManager.getInstance().updateBookmark(tab.currentType, title, url);
			if (!ret) {
				DebugLog.log("modify favorite failed! favorite name:" + title + " favorite url:" + url);
				MessageHelper.getInstance().showMessage(10,
						tab.context.getResources().getString(R.string.add_bookmark_failed));
				tab.dismissPopup();
				return;
			}
			// Removing from previousType before inserting leaves the tree with one node for this
			// page.
			BookmarkNode.removeNode(BrowserState.getBookmarkRoot(), tab.previousType, title, url);
			BookmarkNode.insertNode(BrowserState.getBookmarkRoot(), node);
			// Lets an open bookmark activity refresh from the changed tree.
			BookMarkActivity.notifyBookmarkChanged();
			DebugLog.log("modify favorite ok! favorite name:" + title + " favorite url:" + url);
		} else {
			// The node key is the category path, so the row and the tree node carry the same
			// category.
			boolean ret = DatabaseManager.getInstance().insertBookmark(node.key, node.type, title, url);
			if (!ret) {
				DebugLog.log("add favorite failed! favorite name:" + title + " favorite url:" + url);
				MessageHelper.getInstance().showMessage(10,
						tab.context.getResources().getString(R.string.add_bookmark_failed));
				tab.dismissPopup();
				return;
			}
			BookmarkNode.insertNode(BrowserState.getBookmarkRoot(), node);
			BookMarkActivity.notifyBookmarkChanged();
			DebugLog.log("add favorite ok! favorite name:" + title + " favorite url:" + url);
		}
		MessageHelper.getInstance().showMessage(10,
				tab.context.getResources().getString(R.string.add_bookmark_ok));

		// stars2 marks the page as bookmarked; a delete resets it to stars1.
		tab.bookmarkButton.setBackgroundResource(R.drawable.stars2);
		tab.dismissPopup();
	}
}
