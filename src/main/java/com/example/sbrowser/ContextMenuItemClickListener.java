/*
 * Acts on the item chosen from the menu built by ContextMenuCreateListener, switching on item ids
 * 1 to 7. Each case uses the text that listener left in owner.pendingText: open here, open in a
 * new page, copy, download, save page, dial or mail. After the switch pendingText is reset to an
 * empty string, except when the save-page case returns early.
 */
package com.example.sbrowser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.MenuItem;

class ContextMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    ContextMenuItemClickListener(ContextMenuCreateListener o, Context context)
    {
        parent= o;
        this.context = context;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch(item.getItemId())  {
        case 1:
            parent.owner.loadUrl(parent.owner.pendingText,true);
            break;
        case 2:
            // Opens a new page with the link, then runs InitFlagRunnable on MainActivity's shared
            // handler after 1000 ms.
            MainActivity.instance.addPage(parent.owner.pendingText);
            MainActivity.handler.postDelayed(new InitFlagRunnable(ContextMenuItemClickListener.this), 1000);
            break;
        case 3:
            ClipboardManager cmb = (ClipboardManager) parent.owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The label string is only the clip description; the link itself is the clip text.
            cmb.setPrimaryClip(ClipData.newPlainText("url link", parent.owner.pendingText));
            break;
        case 4:
            DownloadManager.getInstance().downloadTask(parent.owner.pendingText);
            break;
        case 5:                                  //保存网页
            // Saving needs a finished page and mounted external storage; the storage failure
            // returns false and keeps pendingText.
            if(!parent.owner.pageLoaded) break;
            if(!android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                Resources resources = context.getResources();
                MessageHelper.getInstance().showMessage(10,resources.getString(R.string.sd));
                return false;
            }
            // Asks the page to pass its html element's inner HTML, wrapped in head tags, to
            // getWebSourceCode. pendingFlag makes JavaScriptObject.getWebSourceCode save the page
            // when that HTML arrives on the UI thread.
            parent.owner.webView.loadUrl("javascript:myObj.getWebSourceCode('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            parent.owner.pendingFlag = true;
            break;
        case 6:
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The text is appended as is after the tel: scheme; ACTION_DIAL opens the dialer with
            // the number but does not place the call.
            Uri data = Uri.parse("tel:" + parent.owner.pendingText);
            intent.setData(data);
            ((MainActivity)parent.owner.context).startActivity(intent);
            break;
        case 7:
            Uri uri = Uri.parse("mailto:" + parent.owner.pendingText);
            Intent mailToIntent = new Intent(Intent.ACTION_SENDTO, uri);
            ((MainActivity)parent.owner.context).startActivity(mailToIntent);
            break;
        default:
            break;
        }
        // Returning true marks the click as handled.
        parent.owner.pendingText ="";
        return true;
    }

    final ContextMenuCreateListener parent;
    private final Context context;
}
