/*
 * Caches the icon and title views of one bookmark row, found once when the row is inflated, so
 * BookmarkAdapter can refill a recycled row without searching its views again.
 */
package com.example.sbrowser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class BookmarkViewHolder {
    
    BookmarkViewHolder(BookmarkAdapter adapter, View contentView) {
        this.adapter = adapter;
        this.icon = (ImageView)contentView.findViewById(R.id.bookmark_listview_itemimg);
        this.nameView = (TextView)contentView.findViewById(R.id.bookmark_listview_itemname);
    }

    ImageView icon = null;
    TextView nameView = null;
    final BookmarkAdapter adapter;
}
