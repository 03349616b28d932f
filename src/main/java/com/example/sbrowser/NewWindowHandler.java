/*
 * Handles messages for the tab grid: what code 0 redraws the adapter from BrowserState.initFlags,
 * and other codes are ignored.
 */
package com.example.sbrowser;

import android.os.Handler;
import android.os.Message;

public class NewWindowHandler extends Handler
{
	final NewWindowActivity activity;

	public NewWindowHandler(NewWindowActivity activity)
	{
		this.activity = activity;
	}
	
	//处理消息的事件回调
	@Override
	public void handleMessage(Message message)
	{
		switch(message.what)
		{
			//消息为通知数据更新
		case 0:
			activity.adapter.notifyDataSetChanged();
			break;
		
		}
	}
}
