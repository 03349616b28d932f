/*
 * Builds the long-press context menu for a MyWebView page. onCreateContextMenu reads the WebView
 * hit-test result and stores its extra text in owner.pendingText. It then adds seven items whose
 * group id and item id are both 1 to 7, and hides the groups that do not fit the hit type. Every
 * item gets the shared ContextMenuItemClickListener, which switches on those same ids and reads
 * pendingText. The ids and the text stored here are therefore the contract between the two
 * classes.
 */
package com.example.sbrowser;

import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

class ContextMenuCreateListener implements View.OnCreateContextMenuListener {
	ContextMenuCreateListener(MyWebView o, Context context)
	{
	  owner = o;
	  this.context = context;
	  menuItemListener= new  ContextMenuItemClickListener(this,context);
    }

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view,ContextMenu.ContextMenuInfo menuInfo) {
		WebView.HitTestResult webviewHitTestResult = ((WebView)view).getHitTestResult();
	    if(webviewHitTestResult==null) return;
		// No menu on the home page, whether it is the last requested URL or the current one.
		if(owner.lastRequestedUrl.equals(owner.homeUrl)||owner.currentUrl.equals(owner.homeUrl)) return;
		final int type = webviewHitTestResult.getType();

		// Cleared before the type check, so an unknown hit leaves an empty menu rather than items
		// from an earlier press.
		menu.clear();
		if(type==WebView.HitTestResult.UNKNOWN_TYPE) return;
		// The extra is the link, image source, number or address under the finger; an empty or
		// null extra also leaves the menu empty.
		owner.pendingText = webviewHitTestResult.getExtra();
        if(owner.pendingText==null||owner.pendingText.equals("")) return;

		// Group id equals item id, so each item can be hidden on its own with setGroupVisible.
		menu.add(1, 1, 0, context.getResources().getString(R.string.cur_window_open));
		menu.add(2, 2, 0, context.getResources().getString(R.string.back_window_open));
		menu.add(3, 3, 0, context.getResources().getString(R.string.copy_link));
		menu.add(4, 4, 0, context.getResources().getString(R.string.download_image));
		menu.add(5, 5, 0, context.getResources().getString(R.string.save_web));
		menu.add(6, 6, 0, context.getResources().getString(R.string.dial));
		menu.add(7, 7, 0, context.getResources().getString(R.string.send_mail));
		// Example: a phone-number hit hides every group except 6, leaving only the dial item; an
		// email hit leaves only 7, the mail item.
		switch (type) {
			// These four hit types hide all seven groups, so no item remains visible.
			case WebView.HitTestResult.ANCHOR_TYPE:
			case WebView.HitTestResult.GEO_TYPE:
			case WebView.HitTestResult.IMAGE_ANCHOR_TYPE:
			case WebView.HitTestResult.EDIT_TEXT_TYPE:
				menu.setGroupVisible(1, false);
				menu.setGroupVisible(2, false);
				menu.setGroupVisible(3, false);
				menu.setGroupVisible(4, false);
				menu.setGroupVisible(5, false);
				menu.setGroupVisible(6, false);
				menu.setGroupVisible(7, false);
				break;
			case WebView.HitTestResult.PHONE_TYPE:
				// 电话类型
				menu.setGroupVisible(1, false);
				menu.setGroupVisible(2, false);
				menu.setGroupVisible(3, false);
				menu.setGroupVisible(4, false);
				menu.setGroupVisible(5, false);
				menu.setGroupVisible(7, false);
				break;
			case WebView.HitTestResult.EMAIL_TYPE:
				// 电子邮件类型
				menu.setGroupVisible(1, false);
				menu.setGroupVisible(2, false);
				menu.setGroupVisible(3, false);
				menu.setGroupVisible(4, false);
				menu.setGroupVisible(5, false);
				menu.setGroupVisible(6, false);
				break;
			// A plain image keeps open, open in background, copy, download and save page; the
			// plain link case below also drops download.
			case WebView.HitTestResult.IMAGE_TYPE:
				menu.setGroupVisible(6, false);
				menu.setGroupVisible(7, false);
				break;
			case WebView.HitTestResult.SRC_ANCHOR_TYPE:
				// 超链接类型
				menu.setGroupVisible(4, false);
				menu.setGroupVisible(6, false);
				menu.setGroupVisible(7, false);
				break;
			case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
				// 带有链接的图片类型
				menu.setGroupVisible(6, false);
				menu.setGroupVisible(7, false);
				break;
		     default:
			 break;
	    }

		menu.setHeaderIcon(android.R.drawable.ic_dialog_info);
    	menu.setHeaderTitle(context.getResources().getString(R.string.app_activity_tag13));

    	// Attached after the switch, so hidden items get the listener too; menu.size() counts
    	// hidden items as well as visible ones.
    	for (int i = 0; i < menu.size(); i++) {
    		menu.getItem(i).setOnMenuItemClickListener(menuItemListener);
    	}
	}

	final MyWebView owner;
	private MenuItem.OnMenuItemClickListener menuItemListener;
	private final Context context;
}
