/*
 * Turns messages sent to the bookmark screen into dialogs, with msg.what choosing which one. Codes
 * 0 and 1 show the text carried in msg.obj. Code 2 asks to confirm clearing history, and code 3
 * asks for a folder name through the activity's edit field. Code 4 opens a backup dialog whose
 * kind depends on the activity's backupMode.
 */
package com.example.sbrowser;

import android.os.Handler;
import android.os.Message;

public class BookmarkHandler extends Handler {

    public BookmarkHandler(BookMarkActivity activity) {
        this.activity = activity;
    }
    
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
        {
            String title = "主页设定";
            // For codes 0 and 1, msg.obj must be non-null, since its toString() becomes the dialog
            // body.
            String message =msg.obj.toString();
            activity.showConfirmDialog(title, message, 0, null, null);
            break;
        }
        case 3:
        {
            String title = activity.getResources().getString(R.string.input_folder_name);
            activity.showConfirmDialog(title, null, 0, activity.editText, activity.folderClickListener);
            break;
        }
        case 2:
        {
            String title = activity.getResources().getString(R.string.tip_dialogbox);
            String message = activity.getResources().getString(R.string.delete_history);
            activity.showConfirmDialog(title, message, 0, null, activity.clearHistoryListener);
            break;
        }
        case 0:
        {
            String title = activity.getResources().getString(R.string.tip_dialogbox);
            String message =msg.obj.toString();
            // This differs from code 1 in its title and in passing 1 instead of 0 as the third
            // argument.
            activity.showConfirmDialog(title, message, 1, null, null);
            break;
        }
        case 4:
        {
            String title;
            String message;
            // Only backupMode 4 and 3 show a dialog, building it with 0 or 1 as the last argument.
            // Any other mode makes code 4 do nothing. The builder is stored on the activity,
            // replacing any earlier one.
            if (activity.backupMode == 4) {
                title = activity.getResources().getString(R.string.app_bookmark_tag2);
                activity.backupDialog = new BackupDialogBuilder(activity, title, 0);
                message = activity.getResources().getString(R.string.ok_tag);
                activity.backupDialog.setPositiveButton(message, activity.backupListener);
                activity.backupDialog.create().show();
            } else if (activity.backupMode == 3) {
                title = activity.getResources().getString(R.string.app_bookmark_tag3);
                activity.backupDialog = new BackupDialogBuilder(activity, title, 1);
                message = activity.getResources().getString(R.string.ok_tag);
                activity.backupDialog.setPositiveButton(message, activity.backupListener); 
                activity.backupDialog.create().show();
            }
            break;
        }
        }
        // Codes not matched above pass through the switch untouched and still reach the base
        // Handler.
        super.handleMessage(msg);
    }

    final BookMarkActivity activity;
}
