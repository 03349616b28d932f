/*
 * Feeds a list view with the app entries held in BrowserState, inflating one row layout per entry
 * and reusing rows through an AppViewHolder kept in each row's tag. Count and items are read from
 * BrowserState on every call, so changes there show only once the list is asked to redraw.
 */
package com.example.sbrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class AppListAdapter extends BaseAdapter {

    AppListAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
    }

    public int getCount() {
        return BrowserState.getAppItems().size();
    }

    public Object getItem(int position) {
        return BrowserState.getAppItem(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row is reused only if it carries a holder tag; otherwise a fresh row is inflated
     * and tagged, so the cast below never sees an untagged view.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View retValue = convertView;
        AppViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            retValue = this.inflater.inflate(R.layout.app_listview_item, null);
            holder = new AppViewHolder(this, retValue);
            retValue.setTag(holder);
        } else {
            holder = (AppViewHolder)convertView.getTag();
        }
        AppInfo item = BrowserState.getAppItem(position);
        // Recycled rows move between positions, so the holder is told which position it now shows.
        holder.index = position;
        holder.titleView.setText(item.title);
        holder.contentView.setText(item.content);
        holder.iconView.setBackgroundResource(item.icon);
        return retValue;
    }

    private Context context = null;
    private LayoutInflater inflater = null;

}
