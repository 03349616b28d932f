/*
 * Acts on the file picked in activity.backupDialog when the dialog button is pressed, following
 * activity.backupMode. Mode 1 writes the exported bookmark XML as a dated file inside the picked
 * entry and refreshes the dialog list; mode 0 imports bookmarks from the picked file. Each outcome
 * is reported through MessageHelper. Nothing happens when there is no dialog or the mode is
 * neither value.
 */
package com.example.sbrowser;

import android.content.DialogInterface;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class BackupRestoreClickListener implements DialogInterface.OnClickListener{

	final SettingActivity activity;
	BackupRestoreClickListener(final SettingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
		public void onClick(DialogInterface dialog, int which) {
			//取得刚才选择的BackupFile对象

			if(activity.backupDialog!=null){
				if(activity.backupMode==1)
				{
					BackupFile selFile = activity.backupDialog.getSelectedFile();
					if(selFile!=null){
						SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
						String tempTime= df.format(new Date());
						// The file goes inside the picked entry: path + name + "/bookmark-" +
						// today as yyyy-MM-dd + ".xml". Backing up twice on one day therefore
						// targets the same file name.
						String childPath = selFile.name+"/"+"bookmark-"+tempTime+".xml";
						

						File checkFile = new File(selFile.path+childPath);	
						// An existing file for the same day is deleted first, so the new export
						// replaces it.
						if(checkFile.exists())
						{
								checkFile.delete();
							
						}
						
						try
						{
							boolean ret = BrowserState.saveTextToFile(BrowserState.exportBookmarksXml(), 
									selFile.path+childPath);
							if(!ret)
							{
								MessageHelper.getInstance().showMessage(14,"Import Bookmark failed!");
							}
							else{
								final BackupFile newBackup = new BackupFile();
								newBackup.name = childPath;
								newBackup.path = selFile.path;
								newBackup.directory = false;
								// A successful write is still reported as a failure if
								// BrowserState.attachToParent rejects the picked entry; the dialog
								// list is refreshed only when it accepts.
								if(!BrowserState.attachToParent(selFile))
								{
									MessageHelper.getInstance().showMessage(14,"Import Bookmark failed!");
								}else
									{
									activity.backupDialog.getAdapter().notifyDataSetChanged();
									MessageHelper.getInstance().showMessage(14,"backup success!");
									}
							}
						}
						catch(Exception e)
						{
							DebugLog.log(e.toString());
							MessageHelper.getInstance().showMessage(14,"backup failed!");
						}
					}
					else{
						MessageHelper.getInstance().showMessage(14,"backup failed!");
						}
					
				}
				else if(activity.backupMode==0)
				{		

					BackupFile selFile = activity.backupDialog.getSelectedFile();
					if(selFile!=null){
						try
						{
							// A return value of 2 is the only result treated as a rejected file,
							// and a thrown exception also stops with a failure message; every
							// other result reaches the success message.
							int ret = BrowserState.importBookmarks(selFile.path+selFile.name);
							if(ret==2)
							{
								MessageHelper.getInstance().showMessage(14,"restore failed!file foramt is xml!");
								return;
							}
						}
						catch(Exception e)
						{
							DebugLog.log(e.toString());
							MessageHelper.getInstance().showMessage(14,"restore failed!");
							return;
						}
						MessageHelper.getInstance().showMessage(14,"Restore success! "+selFile.name+"Restore success");
					}
					else{
						MessageHelper.getInstance().showMessage(14,"restore failed!please select file!");
						}
				}
			}
		}
		

}
