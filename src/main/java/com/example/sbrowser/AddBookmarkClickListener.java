/*
 * Adds a new entry under the folder currently open in the bookmark adapter when the dialog button
 * is pressed. The title comes from the activity's text field, and a blank title adds nothing. The
 * entry has an empty URL, which the tree code elsewhere treats as a folder. It is linked into the
 * in-memory tree and the list is refreshed before the row is written through DatabaseManager.
 */
package com.example.sbrowser;

import android.content.DialogInterface;

class AddBookmarkClickListener implements DialogInterface.OnClickListener {
    final BookMarkActivity activity;
    AddBookmarkClickListener(final BookMarkActivity activity){this.activity = activity;}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BookmarkNode parentNode = BrowserState.getBookmarkAdapter().getFolder();
        BookmarkNode addItem = new BookmarkNode();

        // The key names the folder the entry belongs under. An empty parent key gives "root";
        // otherwise it is the parent's '>'-joined path. For example, a parent titled F1 whose own
        // parent has an empty title gives the key "F1".
        if(parentNode.key.equals(""))
            addItem.key = "root";
        else
            addItem.key = BookmarkNode.buildPath(parentNode);
        addItem.title = activity.editText.getText().toString();
        if(!addItem.title.equals(""))
        {
            addItem.parent = parentNode;
            addItem.type = 1;
            addItem.url = "";
            parentNode.children.add(addItem);
            BrowserState.getBookmarkAdapter().notifyDataSetChanged();
            boolean ret = DatabaseManager.getInstance().insertBookmark(addItem.key, addItem.type, addItem.title, addItem.url);
            if(ret)
            {
                DebugLog.log("delete favorite ok!");
            }
            else{
                DebugLog.log("delete favorite failed!");
            }
        }

    }
}
