/*
 * Caches the icon, title, URL and date views of one inflated history row, so HistoryAdapter can
 * refill a recycled row without looking them up again.
 */
package com.example.sbrowser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class HistoryViewHolder {
	ImageView icon;
	TextView title;
	TextView url;
	final HistoryAdapter adapter;
	TextView date;

	HistoryViewHolder(HistoryAdapter historyAdapter, View view) {
		this.adapter = historyAdapter;
		this.icon = (ImageView)view.findViewById(R.id.history_img);
		this.title = (TextView)view.findViewById(R.id.history_title);
		this.url = (TextView)view.findViewById(R.id.history_url);
		this.date = (TextView)view.findViewById(R.id.history_date);
	}
}
