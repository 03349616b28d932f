/*
 * Shows a title-less screen whose single list is filled by the adapter BrowserState builds for
 * this activity; back drops the MessageHelper entry under key 16 before the default back handling
 * closes the screen.
 */
package com.example.sbrowser;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ListView;

public class AppActivity extends Activity{
	
	/**
	 * Static, so it holds the list view of the most recently created instance and can be reached
	 * without one.
	 */
	public static ListView listView = null;
	private int unusedIndex = 0;
	private DialogInterface.OnClickListener clickListener = new AppClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_activity);
		
		listView = (ListView)findViewById(R.id.app_listview);
		listView.setAdapter(BrowserState.getAppListAdapter(this));
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			// Runs before the default handling, so the key is already gone when the activity
			// finishes.
			MessageHelper.getInstance().removeActivity(16);
		} 

		return super.onKeyDown(keyCode, event);
	}

}
