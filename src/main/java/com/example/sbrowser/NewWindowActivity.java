/*
 * Screen listing the open browser windows as a grid. onCreate sets the layout and calls
 * initGridView. That method binds a NewWindowAdapter over BrowserState.initFlags and attaches item
 * click and long-click listeners. It also registers this activity with MessageHelper under id 15
 * and applies the saved screen orientation. showDialog is a general OK/Cancel dialog builder, and
 * the static instance is set at the end of onCreate.
 */
package com.example.sbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SimpleAdapter;

//新窗口页处理类

public class NewWindowActivity extends Activity  {
    public static NewWindowActivity instance = null;
    private GridView gridView=null;
    SimpleAdapter adapter=null;
    int position=0;
    public NewWindowHandler handler= new  NewWindowHandler(this);
    /**
     * Default handler for removing a window; inside showDialog, the parameter of the same name
     * hides this field.
     */
    DialogInterface.OnClickListener clickListener = new RemoveWindowClickListener(this);

    public void  initGridView( Context context){
        gridView=(GridView)findViewById(R.id.my_gridview);
        // The adapter maps each entry's browser key to the gridview_item view in the gridview_cell
        // layout.
        adapter = new NewWindowAdapter(this, this, BrowserState.initFlags, R.layout.gridview_cell, new String[] { "browser" }, new int[] { R.id.gridview_item });
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gridView.setOnItemClickListener(new NewWindowItemClickListener(this));
        gridView.setOnItemLongClickListener(new NewWindowItemLongClickListener(this));
        MessageHelper.getInstance().putActivity(15, this);
        BrowserState.setScreenOrientation(this, BrowserState.settings.screenOrientation);
    }
    //对话框
    public void showDialog(String title, String message,int flag,View view,DialogInterface.OnClickListener clickListener) {

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(title);
    builder.setIcon(android.R.drawable.ic_dialog_info);
    // A custom view replaces the message; flag 0 adds a Cancel button that only closes the dialog,
    // and any other flag leaves only OK.
    if(view!=null) {
        builder.setView(view);
    }else {
        builder.setMessage(message);
    }
    builder.setPositiveButton(getResources().getString(R.string.ok_tag), clickListener);
    if(flag==0) {
        builder.setNegativeButton(getResources().getString(R.string.cancel_tag), null);
    }
    builder.create().show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 returning RESULT_OK closes this screen; other results are ignored.
        if(requestCode==0&&resultCode==Activity.RESULT_OK) {
         finish();
         return;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_window);
        initGridView(this);
        // instance is set after initGridView, so it still holds the earlier value while the grid
        // is being built.
        instance = this;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // The menu key unregisters id 15 from MessageHelper and is consumed; every other key goes
        // to the default handling.
        if(keyCode==KeyEvent.KEYCODE_MENU) {
           MessageHelper.getInstance().removeActivity(15);
        } else{
            flag = super.onKeyDown(keyCode, event);
        }
       return flag;
    }

}
