/*
 * Finishes opening a new tab from the grid: switches to the stored position, marks it initialized
 * and sends message 4 to MainActivity.
 */
package com.example.sbrowser;

class DelayedSwitchTask implements Runnable
{
	final NewWindowItemClickListener parent;
	
	DelayedSwitchTask(NewWindowItemClickListener parent)
	{
		 this.parent = parent; 
	}
	
	@Override
	public void run()
	{
		//切换到之前点击的页面，并设置为初始化结束
		MainActivity.instance.switchTo(parent.activity.position);
		BrowserState.initFlags.get(parent.activity.position).put("init", 1);

		MainActivity.handler.sendEmptyMessage(4);
	}
}
