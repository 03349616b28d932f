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
		Integer index = MainActivity.instance.getPages().size() - 1;
		Integer value = 1;
		BrowserState.initFlags.get(index).put("init", value);
	}
	ContextMenuItemClickListener owner;
}
