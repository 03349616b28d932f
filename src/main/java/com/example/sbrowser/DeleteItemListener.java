/*
 * Delete button handler for the bookmark screen. It takes the node at activity.pendingPosition in
 * the bookmark adapter's current folder and refuses the two fixed folder titles checked below.
 * Otherwise it deletes the bookmark through DatabaseManager, drops the node and its children from
 * the in-memory tree and refreshes the adapter. The popups are dismissed on both paths.
 */
package com.example.sbrowser;

import android.view.View;

//删除按钮点击处理
class DeleteItemListener implements View.OnClickListener {
    DeleteItemListener(BookMarkActivity o)
    {
    	activity = o;
    }

	@Override
	public void onClick(View v) {
		 BookmarkNode bookmarkNode = BrowserState.getBookmarkAdapter().getFolder();
		 BookmarkNode node  = bookmarkNode.children.get(activity.pendingPosition);
		 
		 if(node.title.equals("书签栏")||node.title.equals("未整理的书签")) {
			  MessageHelper.getInstance().showMessage(11,activity.getResources().getString(R.string.cannot_be_deleted));
			  return;
		 } else {
			 DatabaseManager mgr = DatabaseManager.getInstance();
			 boolean result  = mgr.deleteBookmark(node.key,node.title, node.url);
			 if(result) {
				 DebugLog.log("delete favorite ok!");
				 MessageHelper msg = MessageHelper.getInstance();
				 msg.showMessage(11,activity.getResources().getString(R.string.del_ok));
			 } else {
				 DebugLog.log("delete favorite failed!");
				 MessageHelper msg = MessageHelper.getInstance();
				 msg.showMessage(11,activity.getResources().getString(R.string.del_failed));
			 }
			 // The node leaves the in-memory list whether or not the database delete succeeded;
			 // only the message differs.
			 BookmarkNode.removeChildren(node);
			 bookmarkNode.children.remove(activity.pendingPosition);
			 BrowserState.getBookmarkAdapter().notifyDataSetChanged();
		 }
		activity.dismissPopups();
	}
	final BookMarkActivity activity;
}
