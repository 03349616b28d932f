/*
 * Handles the positive button of the bookmark screen's file dialog according to
 * activity.backupMode, which the export and import buttons set. Mode 3 exports the bookmark XML
 * into a dated file inside the picked directory and reports the full path. Mode 4 imports the
 * picked file and refreshes the shared bookmark list. Without a dialog, a selection or one of
 * these modes, no file is touched.
 */
package com.example.sbrowser;

import android.content.DialogInterface;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

//点击事件
class BookMarkDialogClickListener implements DialogInterface.OnClickListener{
	final BookMarkActivity activity;
	BookMarkDialogClickListener(final BookMarkActivity activity)
	{
		this.activity = activity;
	}

	@Override
		public void onClick(DialogInterface dialog, int which) {
			//取得刚才选择的BackupFile对象
			if(activity.backupDialog!=null){
				if(activity.backupMode==3)
				{
					
					BackupFile selFile = activity.backupDialog.getSelectedFile();
					if(selFile!=null){
						SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
						String tempTime= df.format(new Date());
						// The target is path + name + "/bookmark-" + today as yyyy-MM-dd + ".xml",
						// so exporting twice on one day writes to the same file.
						String childPath = selFile.name+"/"+"bookmark-"+tempTime+".xml";
						

						File checkFile = new File(selFile.path+childPath);	
						// The same-day file is removed before writing, so the export replaces it.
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
								MessageHelper.getInstance().showMessage(11,"Export Failed! Operation interrupt!");
							}
							else{
								final BackupFile newBackup = new BackupFile();
								newBackup.name = childPath;
								newBackup.path = selFile.path;
								newBackup.directory = false;
									// Only a successful write reaches this point, so the dialog's
									// list is told to redraw only when a file was actually
									// written.
									activity.backupDialog.getAdapter().notifyDataSetChanged();
									MessageHelper.getInstance().showMessage(11,"Export ok! Export to:"+selFile.path+childPath);
								
							}
						}
						catch(Exception e)
						{
							DebugLog.log(e.toString());
							MessageHelper.getInstance().showMessage(11,"Export Failed! Operation interrupt!");
						}
					}else{
						
						MessageHelper.getInstance().showMessage(11,"Export failed!Please select file!");
						}
				}
				else if(activity.backupMode==4)
				{
					BackupFile selFile = activity.backupDialog.getSelectedFile();
					if(selFile!=null)
					{
						try
						{
							// A return value of 2 is treated as a format rejection, and an
							// exception also returns before the success message; every other
							// result counts as success.
							int ret = BrowserState.importBookmarks(selFile.path+selFile.name);
							if(ret==2)
							{
								MessageHelper.getInstance().showMessage(11,"Export failed! File format failed!！Must is xml");
								return;
							}
						}
						catch(Exception e)
						{
							DebugLog.log(e.toString());
							MessageHelper.getInstance().showMessage(11,"Import failed!");
							return;
						}
						MessageHelper.getInstance().showMessage(11,activity.getResources().getString(R.string.import_ok));
						// The shared bookmark list is notified only after a successful import, so
						// it redraws with the imported entries.
						BrowserState.getBookmarkAdapter().notifyDataSetChanged();
					}else
					{
						MessageHelper.getInstance().showMessage(11,"Import failed!Please select file!");
					}
				}
			}

		}

	}
