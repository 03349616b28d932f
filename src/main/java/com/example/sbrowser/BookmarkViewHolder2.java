package com.example.sbrowser;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BookmarkViewHolder2 {
	final BookmarkAdapter2 owner;
	TextView name;
	ImageView icon;
	
	BookmarkViewHolder2(final BookmarkAdapter2 owner, View convertView)
	{
		this.owner = owner;
		icon = (ImageView) convertView.findViewById(R.id.bookmark_listview_itemimg);
		icon.setBackgroundResource(R.drawable.folder);
		name = (TextView) convertView.findViewById(R.id.bookmark_listview_itemname);
		name.setTextColor(Color.WHITE);
	}
	
}
