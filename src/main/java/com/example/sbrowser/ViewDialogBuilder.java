/*
 * AlertDialog builder tied to the bookmark activity. The constructor only detaches the given view
 * from its old parent, because Android will not add a view that already has one.
 */
package com.example.sbrowser;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

class ViewDialogBuilder extends AlertDialog.Builder {
	final BookMarkActivity activity;

	ViewDialogBuilder(Context context, final BookMarkActivity activity, View view) {
		super(context);
		this.activity = activity;
		// 新建文件夹对话框每次都显示activity.editText，先把它从上一个对话框里取出来
		if (view != null && view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
