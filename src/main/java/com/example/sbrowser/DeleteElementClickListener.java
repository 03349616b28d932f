/*
 * Delete button of the home-page entry dialog built in JavaScriptObject.showDialogBox. On click it
 * removes the entry from the database. Only if that succeeds does it show a message and call the
 * page script function delElement with the record id.
 */
package com.example.sbrowser;

import android.content.DialogInterface;
import android.content.res.Resources;

//快捷对话框删除按钮处理
class DeleteElementClickListener implements DialogInterface.OnClickListener {
    DeleteElementClickListener(JavaScriptObject o, String id)
    {
    	parent = o;
    	this.id  = id;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		DatabaseManager mgr = DatabaseManager.getInstance();
        boolean result = mgr.deleteHomeEntry(id);
        if(result)  {
            MessageHelper msg = MessageHelper.getInstance();
            Resources resources = parent.owner.context.getResources();
            msg.showMessage(10, resources.getString(R.string.del_ok));
            // Parsing means only an integer reaches the script text; a non-numeric id throws
            // NumberFormatException.
            int recordId = Integer.valueOf(id);
            String js = "javascript:delElement(" + recordId + ");";
            parent.owner.webView.loadUrl(js);
        }

	}
	final JavaScriptObject parent;
	private final String id;
}
