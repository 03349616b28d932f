/*
 * Bridge whose @JavascriptInterface methods are called by page scripts in a MyWebView. Each call
 * is moved to MainActivity's UI thread. All but getWebSourceCode go through runOnHomePage and do
 * nothing unless the WebView is showing owner.homeUrl. Home-page calls look up entries through
 * DatabaseManager by the id the page passes. With them they open URLs, show a delete dialog backed
 * by DeleteElementClickListener, open bookmarks, or add entries to the page. getWebSourceCode
 * stores the page HTML and saves it when the save-page menu item set owner.pendingFlag.
 */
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
    // page scripts call in on the WebView's own thread: the work is done on the UI thread,
    // and only for the home page, not for the pages from the net that the browser shows
    private void runOnHomePage(final Runnable job) {
        ((MainActivity) owner.context).runOnUiThread(new Runnable() {
            public void run() {
                // The URL is read when the job runs on the UI thread, not at the moment the script
                // called in.
                if (owner.homeUrl.equals(owner.webView.getUrl()))
                    job.run();
            }
        });
    }
    @JavascriptInterface
    public void click(final String id)
	{
       runOnHomePage(new Runnable() { public void run() {
       DatabaseManager mgr =  DatabaseManager.getInstance();
       String tmp = mgr.getHomeEntryUrl(id);
       // An empty string from the lookup loads nothing.
       if(!tmp.equals("")) {
    	owner.loadUrl(tmp,true);
       }
       }});
	}
    @JavascriptInterface
    public boolean delElement(final String id)  {
        // A one-element array lets the inner Runnable write the value this method returns.
        final boolean[] result = {false};
        runOnHomePage(new Runnable() { public void run() {
    	DatabaseManager mgr = DatabaseManager.getInstance();
        result[0] = mgr.deleteHomeEntry(id);
        if(result[0])  {
            MessageHelper msg = MessageHelper.getInstance();
            Resources resources = owner.context.getResources();
            msg.showMessage(10, resources.getString(R.string.del_ok));
        }
        }});
        return result[0];
    }

    @JavascriptInterface
    public void getWebSourceCode(final String webContent) {
       ((MainActivity) owner.context).runOnUiThread(new Runnable() { public void run() {
       // Stored on every call, but saved only when pendingFlag is set; the flag is then cleared,
       // so later calls just store the HTML.
       owner.pageHtml = webContent;
       if(owner.pendingFlag) {
           owner.savePage();
           owner.pendingFlag = false;
       }
       }});
    }
    @JavascriptInterface
    public void showDialogBox(final String id) {
        runOnHomePage(new Runnable() { public void run() {
        DatabaseManager mgr =  DatabaseManager.getInstance();
        String title = mgr.getHomeEntryName(id);
        String src = mgr.getHomeEntryUrl(id);
        if(!src.equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
            builder.setTitle(owner.context.getResources().getString(R.string.tip_dialogbox));
            builder.setIcon(android.R.drawable.ic_dialog_info);
            // The dialog shows the entry's title and URL, and its delete button passes the same id
            // on to DeleteElementClickListener.
            builder.setMessage("Title:\n" + title + "\n\n" + "Website:\n" + src);
            DialogInterface.OnClickListener clickListener = new DeleteElementClickListener(JavaScriptObject.this,id);
            builder.setPositiveButton(owner.context.getResources().getString(R.string.del_label), clickListener);
            builder.setNegativeButton(owner.context.getResources().getString(R.string.cancel_tag), null);
            builder.create().show();
        }
        }});
    }
    @JavascriptInterface
    public void  gotoBookMark()  {
        runOnHomePage(new Runnable() { public void run() {
        MainActivity.getCurrentBrowser().openBookmarks("headpagemode");
        }});
    }
    @JavascriptInterface
    public boolean onload() {
        runOnHomePage(new Runnable() { public void run() {
        DatabaseManager mgr =  DatabaseManager.getInstance();
        Cursor cursor = mgr.queryHomeEntries();
        // Counts rows and adds only those after the sixth through addNewPage; with nine rows, rows
        // seven to nine are added.
        int fileIcons = 0;
        while (cursor.moveToNext()) {
            fileIcons++;
            if(fileIcons>6) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String url = cursor.getString(cursor.getColumnIndex("url"));
                // recordId is read as text and parsed to an int here.
                int recordId = Integer.valueOf(cursor.getString(cursor.getColumnIndex("recordId")));
                owner.addNewPage(recordId, name, url);
            }
        }
        cursor.close();
        }});
        // The true result does not depend on the rows being added.
        return true;
    }
	final MyWebView owner;
}
