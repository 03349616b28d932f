/*
 * Shows the children of one bookmark folder in a list, one row per child node, with an icon chosen
 * by the node's type. The folder is supplied from outside through setFolder, and every count and
 * item lookup reads that folder's children. setFolder must therefore be called before the list is
 * shown, and notifyDataSetChanged after the folder changes.
 */
package com.example.sbrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class BookmarkAdapter extends BaseAdapter {

    BookmarkAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
    }

    public BookmarkNode getFolder() {
        return this.folder;
    }

    public void setFolder(BookmarkNode folder) {
        this.folder = folder;
    }

    /**
     * The initial folder is null, so this requires setFolder to have been called first.
     */
    public int getCount() {
        return folder.children.size();
    }

    public Object getItem(int position) {
        return folder.children.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View retValue = convertView;
        if (this.folder.children.isEmpty()) {
            retValue = null;
        } else {
            BookmarkViewHolder holder;
            if (convertView == null || convertView.getTag() == null) {
                retValue = this.inflater.inflate(R.layout.bookmark_listview_item, null);
                holder = new BookmarkViewHolder(this, retValue);
                retValue.setTag(holder);
            } else {
                holder = (BookmarkViewHolder)convertView.getTag();
            }
            BookmarkNode item = this.folder.children.get(position);
            
            holder.nameView.setText(item.title);
            // Both the bitmap and the background are cleared first because the row may be
            // recycled. A node whose type is not 0, 1 or 2 is left with a blank icon rather than
            // the previous row's image.
            holder.icon.setImageBitmap(null);
            holder.icon.setBackgroundResource(0);
            // Types 0, 1 and 2 select the drawables below; for example, a node of type 1 gets the
            // folder icon.
            int type = folder.children.get(position).type;
            if (type == 0) {
	            holder.icon.setBackgroundResource(R.drawable.notfinishing);
            }
            else if (type ==1) {
            	holder.icon.setBackgroundResource(R.drawable.folder);
            }
            else if (type ==2) {
            	holder.icon.setBackgroundResource(R.drawable.default_item);
            }
        }
        
        return retValue;
    }

    private Context context = null;
    private LayoutInflater inflater = null;
    private BookmarkNode folder = null;

}
