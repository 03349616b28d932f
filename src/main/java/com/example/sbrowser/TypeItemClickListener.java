/*
 * Handles a pick in the category chooser. The old category goes to previousType, and both
 * currentType and currentTypeName are set to the chosen category. The chooser then closes and the
 * edit popup reopens so its button shows the new choice.
 */
package com.example.sbrowser;

import android.view.View;
import android.widget.AdapterView;

class TypeItemClickListener implements AdapterView.OnItemClickListener {

	final BrowserTab tab;

	TypeItemClickListener(BrowserTab tab) {
		this.tab = tab;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BookmarkNode tempNode = tab.typeAdapter.getNodes().get(position);
		// Saved before overwriting so a later save can move an existing bookmark out of this
		// category.
		tab.previousType = tab.currentType;
		// A top-level folder is stored by its bare title; a deeper one is stored as the full path
		// built by buildPath.
		if (tempNode.parent == BrowserState.getBookmarkRoot()) {
			tab.currentType = tab.currentTypeName = tempNode.title;
		} else {
			String path = BookmarkNode.buildPath(tempNode);
			tab.currentType = tab.currentTypeName = path;
		}
		// Closed before showEditPopup, which does not touch typePopup.
		tab.typePopup.dismiss();
		tab.showEditPopup();
	}
}
