/*
 * A singleton that maps integer keys to registered activities, so code without an activity
 * reference can show toasts. getInstance returns null until initialize has run. Activities
 * register with putActivity, and removeActivity drops them.
 */
package com.example.sbrowser;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.widget.Toast;

public class MessageHelper
{
	private static MessageHelper instance = null;
	
	private SparseArray<Activity> activities = null;
	
	private MessageHelper()
	{
		activities = new SparseArray<Activity>();
	}
	
	public static void initialize()
	{
		instance = new MessageHelper();
	}
	
	public static void showToast(Context context, String text)
	{
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
	
	public static MessageHelper getInstance()
	{
		return instance;
	}
	
	public void removeActivity(int key)
	{
		activities.remove(key);
	}
	
	public void putActivity(int key, Activity value)
	{
		activities.put(key, value);
	}
	
	public void showMessage(final int key, final String message)
	{
		// Keys 10 to 16 are each cast to one fixed activity class. Key 10 shows a long toast and
		// the others show short ones. Any other key does nothing.
		switch(key)
		{
		case 10:
			Toast.makeText((MainActivity)activities.get(key), message, Toast.LENGTH_LONG).show();
			break;
			
		case 11:
			showToast((BookMarkActivity)activities.get(key), message);
			break;
			
		case 12:
			showToast((DownloadActivity)activities.get(key), message);
			break;
			
		case 13:
			showToast((AboutActivity)activities.get(key), message);
			break;
			
		case 14:
			showToast((SettingActivity)activities.get(key), message);
			break;
			
		case 15:
			showToast((NewWindowActivity)activities.get(key), message);
			break;
			
		case 16:
			showToast((AppActivity)activities.get(key), message);
			break;
			
		}
	}
}
