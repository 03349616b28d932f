/*
 * Handles taps in the tab grid: the last cell opens a new tab, closes the grid and defers the
 * switch by 2000 ms; any other cell switches at once.
 */
package com.example.sbrowser;

import android.view.View;
import android.widget.AdapterView;

class NewWindowItemClickListener implements AdapterView.OnItemClickListener
{
	final NewWindowActivity activity;
	
	NewWindowItemClickListener(NewWindowActivity activity)
	{
		this.activity = activity;
	}
	
	/*在网格视图中单击某一项的事件响应函数*/
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		
		// DelayedSwitchTask reads this field later to find which tab to show.
		activity.position = position;
		
		//单击的如果是新建页面选项
		if(position == BrowserState.initFlags.size() - 1)
		{
			//新建页面
			MainActivity.getCurrentBrowser().loadUrl("newTab:", false);
			
			//关闭当前浏览窗口
			activity.finish();
			
			//将标签页初始状态设置为1
			BrowserState.initFlags.get(position).put("init", 1);
			
			//延时2秒后切换到新建的标签页
			activity.handler.postDelayed(new DelayedSwitchTask(this), 2000);
		}
		
		else
		{
			// Here the switch comes before finish, whereas the new-tab path finishes first.
			MainActivity.instance.switchTo(position);
			BrowserState.initFlags.get(position).put("init", 1);
			activity.finish();
		}
	}
}
