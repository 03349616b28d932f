/*
 * Shows the about screen, registers it with MessageHelper under key 13 while it is open, applies
 * the saved screen orientation, and drops that key when back is pressed.
 */
package com.example.sbrowser;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

public class AboutActivity extends Activity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity_main);
		MessageHelper.getInstance().putActivity(13, this);		
		BrowserState.setScreenOrientation(this, BrowserState.settings.screenOrientation);
		
	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			MessageHelper.getInstance().removeActivity(13);
		} 

		return super.onKeyDown(keyCode, event);
	}

}
