/*
 * On confirm, makes the pending engine choice current, announces its display name and saves the
 * index through DatabaseManager.updateConfig.
 */
package com.example.sbrowser;

import android.content.DialogInterface;

class SearchEngineConfirmListener implements DialogInterface.OnClickListener{
	
	final SettingActivity activity;

	SearchEngineConfirmListener(final SettingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
		public void onClick(DialogInterface dialog, int which) {
			BrowserState.settings.searchEngineType = activity.pendingSearch;
			
			String curEngine = "";
			// Indexes 0 to 3 each pick a name string; any other index leaves curEngine empty, so
			// the message shows only the prefix.
			switch(BrowserState.settings.searchEngineType)
			{
				case 0:
					curEngine = activity.getResources().getString(R.string.baidu);
					break;
				case 1:
					curEngine = activity.getResources().getString(R.string.bing);
					break;
				case 2:
					curEngine = activity.getResources().getString(R.string.sougou);
					break;
				case 3:
					curEngine = activity.getResources().getString(R.string.yahoo);
					break;
			}	
			
			MessageHelper.getInstance().showMessage(14,activity.getResources().getString(R.string.cur_search_engine)+curEngine);
	
			// The index is stored as text under "searchEngineTypesId"; for example, index 2 is
			// saved as "2".
			DatabaseManager.getInstance().updateConfig("searchEngineTypesId", String.valueOf(BrowserState.settings.searchEngineType));
		
		}

}
