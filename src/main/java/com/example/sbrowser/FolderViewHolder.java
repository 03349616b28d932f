/*
 * Caches a folder row's icon and name views, found once per inflated row. The constructor also
 * sets the folder icon and white text, so reused rows keep them.
 */
package com.example.sbrowser;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {
	final FolderListAdapter owner;
	TextView name;
	ImageView icon;
	
	FolderViewHolder(final FolderListAdapter owner, View convertView)
	{
		this.owner = owner;
		icon = (ImageView) convertView.findViewById(R.id.bookmark_listview_itemimg);
		icon.setBackgroundResource(R.drawable.folder);
		name = (TextView) convertView.findViewById(R.id.bookmark_listview_itemname);
		name.setTextColor(Color.WHITE);
	}
	
}
