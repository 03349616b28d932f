/*
 * Shows every bookmark folder as one flat, indented row. The constructor snapshots the folders of
 * the shared bookmark root in pre-order and counts them separately. getView reuses rows that carry
 * a FolderViewHolder tag and indents each row by its depth.
 */
package com.example.sbrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class FolderListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	/**
	 * Static scratch value for getView; it is reset to 0 after each row so the next row starts
	 * fresh.
	 */
	private static int indent = 0;
	private int count = 0;
	private Context context = null;
	private ArrayList<BookmarkNode> nodes = null;

	FolderListAdapter(final Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 创建书签树
		count = BookmarkNode.countFolders(BrowserState.getBookmarkRoot());
		nodes = new ArrayList<BookmarkNode>();
		BookmarkNode.collectFolders(BrowserState.getBookmarkRoot(), nodes);
	}

	ArrayList<BookmarkNode> getNodes() {
		return this.nodes;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return nodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FolderViewHolder holder;
		View view;

		if (convertView == null || convertView.getTag() == null) {
			view = inflater.inflate(R.layout.bookmark_listview_item, null);
			holder = new FolderViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (FolderViewHolder) convertView.getTag();
			view = convertView;
		}

		BookmarkNode node = nodes.get(position);
		String text = node.title;

		// 根据层次添加缩进
		while (node.parent != null && !node.key.equals("root")) {
			if(node.key.equals("root"))
			{
				indent = 0;
				break;
			}else
				indent += 18;
			node = node.parent;

		}
		
		view.setPadding(indent, 0, 0, 0);
		indent = 0;
		holder.name.setText(text);
		return view;
	}

}
