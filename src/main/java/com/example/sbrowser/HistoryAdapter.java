/*
 * Feeds BrowserState's shared history list to a list view. It reads the list on every call rather
 * than keeping a copy, so refills by the loaders appear once the view is notified. Rows reuse
 * inflated views through a HistoryViewHolder stored as each view's tag.
 */
package com.example.sbrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class HistoryAdapter extends BaseAdapter{
	private Context context = null;
	private LayoutInflater inflater = null;

	HistoryAdapter(Context context) {
		super();
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return BrowserState.getHistoryItems().size();
	}

	@Override
	public Object getItem(int position) {
		return BrowserState.getHistoryItems().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (BrowserState.getHistoryItems().isEmpty()) return null;
		HistoryViewHolder viewHolder;
		// A recycled view that carries a holder tag is reused; otherwise a new row is inflated and
		// given its own holder, which avoids repeated findViewById calls.
		if (view != null && view.getTag() != null) {
			viewHolder = (HistoryViewHolder) view.getTag();
		} else {
			view = inflater.inflate(R.layout.history_listview_item, null);
			viewHolder = new HistoryViewHolder(this, view);
			view.setTag(viewHolder);
		}
		HistoryItem item = BrowserState.getHistoryItems().get(position);
		if (item.getBitmap() != null) {
			viewHolder.icon.setImageBitmap(item.getBitmap());
		} else {
			// The image is cleared first because a recycled row may still show the previous item's
			// bitmap.
			viewHolder.icon.setImageDrawable(null);
			viewHolder.icon.setBackgroundResource(R.drawable.default_item);
		}
		viewHolder.title.setText(item.getName());
		viewHolder.url.setText(item.getUrl());
		viewHolder.date.setText(item.getDay() + " " + item.getTime());
		return view;
	}
}
