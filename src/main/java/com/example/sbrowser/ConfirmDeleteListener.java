/*
 * Handles the positive button of the delete confirmation. It deletes the bookmark matching the
 * current page's title and URL from the database, and only if that succeeds removes the node from
 * the tree under the tab's currentType. Success needs both steps: it shows a message, resets the
 * star icon and closes the popup and the dialog. Each failure logs and shows a failure message.
 */
package com.example.sbrowser;

import android.content.DialogInterface;

class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {

	final DeleteBookmarkClickListener owner;
	ConfirmDeleteListener(DeleteBookmarkClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Title and URL are read again at confirm time from the browser, not from the popup's
		// text.
		String title = owner.tab.browser.getPageTitle();
		String url = owner.tab.browser.getCurrentUrl();

		// The tree is changed only after the database delete succeeds, so a failed delete leaves
		// both stores as they were.
		boolean ret = DatabaseManager.getInstance().deleteBookmark(title, url);
		if (ret) {
			DebugLog.log("delete favorite ok! favorite name:" + title + " favorite url:" + url);
			boolean ret2 = BookmarkNode.removeNode(BrowserState.getBookmarkRoot(), owner.tab.currentType, title, url);
			if (ret2) {
				DebugLog.log("delete treenode ok! treenode name:" + title + " treenode url:" + url);
				MessageHelper.getInstance().showMessage(10, owner.tab.context.getResources().getString(R.string.del_ok));
				// stars1 is the icon for a page that is not bookmarked; saving switches it to
				// stars2.
				owner.tab.bookmarkButton.setBackgroundResource(R.drawable.stars1);
				owner.tab.dismissPopup();
				dialog.dismiss();
			} else {
				DebugLog.log("delete treenode failed! treenode name:" + title + " treenode url:" + url);
				MessageHelper.getInstance().showMessage(10, owner.tab.context.getResources().getString(R.string.del_failed));
			}
		} else {
			DebugLog.log("delete favorite failed! favorite name:" + title + " favorite url:" + url);
			MessageHelper.getInstance().showMessage(10, owner.tab.context.getResources().getString(R.string.del_failed));
		}
	}

}
