/*
 * Long-press handler for the tab grid; it asks for confirmation through the activity's dialog
 * before a tab is deleted.
 */
package com.example.sbrowser;

import android.view.View;
import android.widget.AdapterView;

class NewWindowItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final NewWindowActivity activity;
	
	NewWindowItemLongClickListener(NewWindowActivity activity)
	{
		this.activity = activity;
	}
	
	/*长按某一项的响应事件（除了新建项以外）*/
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		activity.position = position;
		// The last cell, or a grid of two or fewer entries, returns false, leaving the press
		// unconsumed with no dialog shown.
		if(activity.position == BrowserState.initFlags.size() - 1 || BrowserState.initFlags.size() <= 2)
		{
			return false;
		}
		else
		{
			activity.showDialog("信息", "确定要删除？", 0, null, activity.clickListener);
		}
		
		return true;
	}

}
