/*
 * Handles a tap on a row of the bookmark screen and picks one of four outcomes. In mode 2 the row
 * is read from the shared history list and its address loads in the current tab. Otherwise the row
 * is a node of the folder the bookmark adapter shows. A node with an empty url is a folder and
 * opens in place. A bookmark either becomes a home-page entry in head-page mode, or loads and
 * closes the screen.
 */
package com.example.sbrowser;

import android.view.View;
import android.widget.AdapterView;

class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
	final BookMarkActivity activity;

	BookmarkItemClickListener(final BookMarkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the history list here, not the bookmark folder, so both lists must
		// be in the same order as the rows on screen.
		if (activity.mode == 2) {
			MainActivity.getCurrentBrowser().loadUrl(BrowserState.getHistoryItems().get(position).getUrl(), true);
			activity.finish();
			return;
		}
		BookmarkAdapter data = BrowserState.getBookmarkAdapter();
		BookmarkNode item = data.getFolder().children.get(position);
		// The adapter, its notification and the activity's currentFolder are updated together, so
		// the screen and the activity agree on which folder is open.
		if (item.url.equals("")) {
			data.setFolder(item);
			data.notifyDataSetChanged();
			activity.currentFolder = item;
		} else if (activity.headPageMode) {
			//加入主页的快捷入口
			DatabaseManager mgr = DatabaseManager.getInstance();
			String message;
			// A url that is already a home entry is not added again; only a message is sent back.
			if (mgr.hasHomeEntry(item.url)) {
				message = activity.getResources().getString(R.string.bookmark_already_exists);
			} else {
				// Starts at the row count of table 4 plus one and steps up until getHomeEntryUrl
				// returns an empty string for that id. Example: with 3 rows and id 4 in use, it
				// tries 4, then takes 5. The same id is stored in the database and given to the
				// page.
				int recordId = (int) mgr.countRows(4) + 1;
				while (!mgr.getHomeEntryUrl(String.valueOf(recordId)).equals(""))
					recordId++;
				mgr.insertHomeEntry(item.title, String.valueOf(recordId), item.url);
				MainActivity.getCurrentBrowser().browser.addNewPage(recordId, item.title, item.url);
				message = activity.getResources().getString(R.string.add_bookmark_ok);
			}
			activity.sendMessage(1, message);
		} else {
			MainActivity.getCurrentBrowser().loadUrl(item.url, true);
			activity.finish();
		}
	}
}
