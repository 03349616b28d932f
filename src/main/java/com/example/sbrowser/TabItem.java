/*
 * Pairs a tab's view with its BrowserTab; both start null.
 */
package com.example.sbrowser;

import android.view.View;

public class TabItem {
	
	public View view 			= null;
	public BrowserTab page 		= null;
	
	TabItem()
	{
	}
}
