package com.example.sbrowser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.webkit.JavascriptInterface;

public class JavaScriptObject {
    public JavaScriptObject(MyWebView o)
    {
      owner = o;
    }
    @JavascriptInterface
    public void click(String url)
	{
       DatabaseManager mgr =  DatabaseManager.getInstance();
       String tmp = mgr.getUrlByName(url);
       if(!tmp.equals("")) {
    	owner.loadUrl(tmp,true);
       }
	}
    @JavascriptInterface
    public boolean delElement(String id)  {
    	DatabaseManager mgr = DatabaseManager.getInstance();
        boolean result = mgr.removeByUrl(id);
        if(result)  {
            MessageHelper msg = MessageHelper.getInstance();
            Resources resources = owner.context.getResources();
            msg.showMessage(10, resources.getString(R.string.del_ok));
        }
        return result;
    }

    @JavascriptInterface
    public void getWebSourceCode(final String webContent) {
       owner.pageHtml = webContent;
       if(owner.pendingFlag) {
           owner.savePage();
           owner.pendingFlag = false;
       }
    }
    @JavascriptInterface
    public void showDialogBox(String url) {
        DatabaseManager mgr =  DatabaseManager.getInstance();
        String title = mgr.getNameByUrl(url);
        String src = mgr.getUrlByName(url);
        if(!src.equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
            builder.setTitle(owner.context.getResources().getString(R.string.tip_dialogbox));
            builder.setIcon(android.R.drawable.ic_dialog_info);
            builder.setMessage("Title:\n" + title + "\n\n" + "Website:\n" + src);
            DialogInterface.OnClickListener clickListener = new DeleteElementClickListener(this,url);
            builder.setPositiveButton(owner.context.getResources().getString(R.string.del_label), clickListener);
            builder.setNegativeButton(owner.context.getResources().getString(R.string.cancel_tag), null);
            builder.create().show();
        }
    }
    @JavascriptInterface
    public void  gotoBookMark()  {
        MainActivity mainActivity = (MainActivity)owner.context;
        MainActivity.getCurrentBrowser().openBookmarks("headpagemode");
    }
    @JavascriptInterface
    public boolean onload() {
        DatabaseManager mgr =  DatabaseManager.getInstance();
        Cursor cursor = mgr.queryTags();
        int fileIcons = 0;
        while (cursor.moveToNext()) {
            fileIcons++;
            if(fileIcons>6) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String url = cursor.getString(cursor.getColumnIndex("url"));
                int recordId = Integer.valueOf(cursor.getString(cursor.getColumnIndex("recordId")));
                owner.addNewPage2(recordId, name, url);
            }
        }
        return true;
    }
	final MyWebView owner;
}
