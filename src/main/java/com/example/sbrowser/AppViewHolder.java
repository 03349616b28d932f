/*
 * Holds the views of one row in the app list: icon, title and content text, plus the row's index,
 * which starts at 0. The row's button is wired to an install listener that receives this holder.
 */
package com.example.sbrowser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class AppViewHolder {
	final AppListAdapter adapter;

	int index;
	ImageView iconView;
	TextView titleView;
	TextView contentView;

	AppViewHolder(AppListAdapter adapter, View view) {
		this.adapter = adapter;
		index = 0;
		iconView = (ImageView) view.findViewById(R.id.app_listview_itemimg);
		titleView = (TextView) view.findViewById(R.id.app_listview_itemtitle);
		contentView = (TextView) view.findViewById(R.id.app_listview_itemcontent);
		// The listener gets the holder itself rather than the view, so any later change to index
		// or to the held views is seen through it.
		view.findViewById(R.id.app_listview_itembtn).setOnClickListener(new AppInstallClickListener(this));
	}
}
