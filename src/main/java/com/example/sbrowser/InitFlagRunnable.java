/*
 * When run, sets the "init" entry to 1 in the flag map belonging to the last page in the page
 * list.
 */
package com.example.sbrowser;

class InitFlagRunnable implements Runnable
{
	InitFlagRunnable(ContextMenuItemClickListener webContextMenuItemListener)
	{
		this.owner = webContextMenuItemListener;
	}
	@Override
	public void run()
	{
		int index = MainActivity.getPages().size() - 1;
		BrowserState.initFlags.get(index).put("init", 1);
	}
	ContextMenuItemClickListener owner;
}
