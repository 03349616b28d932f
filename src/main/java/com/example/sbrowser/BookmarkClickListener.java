/*
 * Handles a click on the bookmark popup for the row in the activity's pendingPosition. A node with
 * a title but no URL opens as the adapter's new folder. A node with a URL loads in the current
 * browser and closes the bookmark screen.
 */
package com.example.sbrowser;

import android.view.View;

class BookmarkClickListener implements View.OnClickListener {

    BookmarkClickListener(BookMarkActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        BookmarkAdapter data = BrowserState.getBookmarkAdapter();
        BookmarkNode folder = data.getFolder();
        BookmarkNode item = folder.children.get(activity.pendingPosition);
        if (!item.title.equals("") && item.url.equals("")) {
            data.setFolder(item);
            activity.currentFolder = item;
            data.notifyDataSetChanged(); 
        } else if (!item.url.equals("")) {
            MainActivity.getCurrentBrowser().loadUrl(item.url, true);
            activity.finish();
        }
        activity.dismissPopups();
    }

    final BookMarkActivity activity;
}
