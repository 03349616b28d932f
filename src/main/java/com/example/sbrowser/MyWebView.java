/*
 * Wraps one WebView as a browser tab. init applies the shared BrowserState settings, installs a
 * chrome client and a page client, and loads the bundled home page. The chrome client shows
 * JavaScript dialogs, tracks progress, title and icon, and switches to full-screen custom views.
 * The page client records history and keeps every link inside this view. loadUrl sorts typed input
 * with checkUrl and then loads it as typed, loads it with a scheme added, sends it to the
 * configured search engine, or opens a new window. Each setter changes the live WebView settings
 * and the shared BrowserState settings, then stores the choice through DatabaseManager; init must
 * run first, because most methods use the webView and context it sets.
 */
package com.example.sbrowser;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyWebView
{
	/**
	 * Set by init. The casts in onShowCustomView and hideCustomView require this to be a
	 * MainActivity.
	 */
	Context context = null;
	WebView webView = null;
	/**
	 * Updated by onReceivedTitle. onPageFinished reads it for the bookmark check and for the
	 * history entry's name.
	 */
	String pageTitle = "";
	/**
	 * Set only in onPageFinished. reloadPage and savePage read it, so it stays empty until a load
	 * has finished.
	 */
	String currentUrl = "";
	/**
	 * Holds the last icon from onReceivedIcon. If it is non-null, the history entry gets this
	 * bitmap and image id 2; otherwise it gets image id 3.
	 */
	Bitmap pageIcon = null;
	ProgressBar progressBar = null;
	/**
	 * The bundled start page. onPageFinished records no history and syncs no cookies when this
	 * address finishes.
	 */
	String homeUrl = "file:///android_asset/mainPage/index.html";
	/**
	 * shouldOverrideUrlLoading moves the old lastRequestedUrl here before it records a new one.
	 * onPageFinished skips history for a finished URL equal to this.
	 */
	String previousUrl = "";
	String lastRequestedUrl = "";
	/**
	 * Exposed to page script under the name "myObj" in init.
	 */
	private JavaScriptObject jsInterface = new JavaScriptObject(this);
	/**
	 * Set when checkUrl sends input to the search engine. The next goBack or goForward then moves
	 * two entries instead of one and clears the flag.
	 */
	private boolean pendingHistoryStep = false;
	/**
	 * Set false when a link navigation is intercepted and true when a page finishes.
	 */
	boolean pageLoaded = false;
	int urlCheckResult = -1;
	String pendingText = "";
	/**
	 * customView and this callback are non-null while a full-screen view is shown in the video
	 * layout. hideCustomView clears both.
	 */
	WebChromeClient.CustomViewCallback customViewCallback = null;
	View customView = null;
	/**
	 * savePage writes this text to disk and reports failure while it is empty.
	 */
	String pageHtml = "";
	boolean pendingFlag = false;
    /**
     * Returns the step code for loadUrl's switch. It returns 2 when the input fails the address
     * pattern. Otherwise it returns the UrlCheckTask result, waited on for up to 300 ms, or 1 if
     * that wait times out. An interruption or a task failure is only logged and leaves 0.
     */
    public int checkUrl(String url){
        int result = 0;
        String check = "^http[s]?:\\/\\/([\\w-]+\\.)+[\\w-]+([\\w-./?%&=]*)?$";
        String fullUrl = url;
        if (!url.contains("http://") && !url.contains("https://")) {
            fullUrl = "http://"+url;
        }

        Pattern p = Pattern.compile(check);
        Matcher m = p.matcher(fullUrl);
        if (m.matches() == false) {
        	pendingHistoryStep = true;
            result = 2;
        } else {
            // The task receives the text as typed, not the prefixed form used for the pattern
            // match.
            UrlCheckTask task = new UrlCheckTask(this, url);
            task.execute(url);
            try 
            {
            	// Blocks the calling thread for at most 300 ms while the task runs.
            	result = task.get(300, TimeUnit.MILLISECONDS);
            }
            catch (InterruptedException e)
            {
            	DebugLog.log( e.toString());
            }
            catch (ExecutionException e)
            {
            	DebugLog.log( e.toString());
            }
            catch (TimeoutException e)
            {
            	// no answer yet: an address all the same, forwarded as one
            	result = 1;
            }
        }
        return result;
    }
	/**
	 * Maps 0, 1 and 2 to smaller, normal and larger text. Any other value leaves the size
	 * unchanged but is still stored under "FontSizeId", and the page is still reloaded.
	 */
	public void setFontSize(int i) 
	{
		if (i == 0) 
		{
			webView.getSettings().setTextSize(TextSize.SMALLER);
		}
		else if(i == 1)
		{
			webView.getSettings().setTextSize(TextSize.NORMAL);
		}
		else if(i == 2)
		{
			webView.getSettings().setTextSize(TextSize.LARGER);
		}

		String txt = String.valueOf(i);
		DatabaseManager.getInstance().updateConfig("FontSizeId", txt);
		webView.reload();
	}
	

	/**
	 * Builds one tile for the home page and hands it to the page's own addNewPage script function
	 * through a javascript: URL. A title longer than 7 characters is cut and marked, so "Example
	 * Domain" becomes "Example..". The cut happens before escaping so that no entity is split.
	 */
	public void addNewPage(int id, String pageTitle, String pageUrl)
	{
		String text = pageTitle;

		if (text.length() > 7)
		{
			text = text.substring(0, 7) + "..";
		}

		// keep page text from breaking out of the markup and the script string
		text = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("'", "&#39;").replace("\\", "&#92;").replace("%", "&#37;");

		String[] colors = null;
		int i = 0, j = 0, k = 0;

		// All three start at 0, so the loop runs at least once. It repeats until the three colour
		// components are not all equal, which rules out a grey tile.
		while (i == j && j == k && i == k)
		{
			// Reseeded from the clock on every pass, so passes within the same millisecond repeat
			// the same numbers until the clock moves on.
			Random rnd = new Random(System.currentTimeMillis());

			i = Math.abs(rnd.nextInt()) % 255;
			k = Math.abs(rnd.nextInt()) % 255;
			j = Math.abs(rnd.nextInt()) % 255;
		}

		colors = new String[]
		{"", "style=\"background:rgb(" + Integer.toString(i) + ","+ Integer.toString(k) + "," + Integer.toString(j) + ")\""};
		
		// The markup uses only double quotes, so it can sit inside the single-quoted script
		// argument built below.
		String div = "<div id=\"item" + Integer.toString(id) + "\" class=\"table_item\" " + colors[1]
				+ " onclick=\"clickdiv(" + Integer.toString(id) + ")\"" 
				+ " ontouchstart=\"gtouchstart(" + Integer.toString(id) + ")\" ontouchmove=\"gtouchmove()\" ontouchend=\"gtouchend()\">"
				+ "<img src=\"./ico/site.png\" width=\"128\" height=\"128\">" + "<p>" + text + "</p></div>";
		
		webView.loadUrl("javascript:addNewPage('"+div+"')");
	}
	
	
	/**
	 * Must be called once before any other method. It applies the settings, prepares cookie
	 * syncing, installs the listeners and clients, applies the stored font size, registers the
	 * script interface, and finally loads the home page.
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi", "JavascriptInterface" })
	public void init(Context context, WebView webView, ProgressBar progressBar) 
	{
		this.webView = webView;
		this.progressBar = progressBar;
		this.context = context;
		
		this.webView.getSettings().setSupportMultipleWindows(true);
		// One setting controls both script execution and automatic window opening by script.
		this.webView.getSettings().setJavaScriptEnabled(BrowserState.settings.javaScriptEnabled);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(BrowserState.settings.javaScriptEnabled);


		this.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		this.webView.setVerticalScrollBarEnabled(false);
		this.webView.setHorizontalScrollBarEnabled(false);
		this.webView.getSettings().setSupportZoom(BrowserState.settings.zoomEnabled);
		this.webView.getSettings().setBuiltInZoomControls(BrowserState.settings.zoomEnabled);
		this.webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		
		this.webView.getSettings().setDisplayZoomControls(false);
		// onPageFinished turns image blocking off again after each load when no-image mode is off.
		this.webView.getSettings().setBlockNetworkImage(BrowserState.settings.noImageMode);
		this.webView.getSettings().setAllowFileAccess(true);
		this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
		this.webView.getSettings().setLoadWithOverviewMode(true);
		this.webView.getSettings().setUseWideViewPort(true);
		this.webView.getSettings().setAppCacheEnabled(BrowserState.settings.cacheEnabled);
		this.webView.getSettings().setDomStorageEnabled(BrowserState.settings.cacheEnabled);
		// With caching on, the app cache is capped at 1024*1024*8 = 8,388,608 bytes and the
		// default cache mode is used. With caching off, the cap is zero and the network is always
		// used.
		if (BrowserState.settings.cacheEnabled)
		{
			this.webView.getSettings().setAppCacheMaxSize(1024*1024*8);
			this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		}
		else
		{
			this.webView.getSettings().setAppCacheMaxSize(0);
			this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		}
		this.webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.NORMAL);

		this.webView.getSettings().setRenderPriority(RenderPriority.HIGH);
		this.webView.getSettings().setSaveFormData(false);
		this.webView.getSettings().setSavePassword(false);
		// Passing null restores the WebView's default user agent.
		this.webView.getSettings().setUserAgentString(null);
		// This call replaces the NORMAL layout algorithm set a few lines earlier, so
		// NARROW_COLUMNS is what applies.
		this.webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);

		// The CookieSyncManager instance must exist before the getInstance calls in
		// onPageFinished, loadUrl, resumeWebView and pauseWebView.
		CookieSyncManager.createInstance(context); 
		
		this.webView.setDownloadListener(new WebDownloadListener(context));
		this.webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onHideCustomView ()
			{
				hideCustomView();
			}
			// Returning true tells the WebView the alert is handled here. Because the dialog
			// cannot be cancelled, only the OK button settles the result.
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) 
			{
				AlertDialog.Builder b = new AlertDialog.Builder(MyWebView.this.context);
				b.setTitle(context.getResources().getString(R.string.tip_dialogbox));
				b.setMessage(message);
				b.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
								
							}
						});
				b.setCancelable(false);
				b.create();
				b.show();
				return true;
			}
			
			@Override
			public boolean onJsConfirm(WebView view, String url,String message, final JsResult result) {
				AlertDialog.Builder b = new AlertDialog.Builder(MyWebView.this.context);
				b.setTitle(context.getResources().getString(R.string.tip_dialogbox));
				b.setMessage(message);
				b.setPositiveButton(android.R.string.ok,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
								
							}
						});;
				b.setNegativeButton(android.R.string.cancel,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.cancel();
								
							}
						});
				// Consumes every key, including back, so the dialog closes only through its
				// buttons and the result is always confirmed or cancelled.
				b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog,int keyCode, KeyEvent event) {
                    	return true;
                    }
                });
				b.setCancelable(false);
				b.create();
				b.show();
				return true;
			}
			
			@Override
			public boolean onJsPrompt(WebView view, String url, String message,String defaultValue, final JsPromptResult result) 
			{
				AlertDialog.Builder b = new AlertDialog.Builder(MyWebView.this.context);
				// The typed text is returned through confirm. The neutral button cancels the
				// prompt.
				b.setTitle(context.getResources().getString(R.string.tip_dialogbox)).setMessage(message);
				final EditText et = new EditText(MyWebView.this.context);
				et.setSingleLine();
				et.setText(defaultValue);
				b.setView(et)
				.setPositiveButton(
						context.getResources().getString(R.string.ok_tag),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								result.confirm(et.getText().toString());
							}
						})

				.setNeutralButton(
						context.getResources().getString(R.string.cancel_tag),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								result.cancel();
							}
						});
				b.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog,int keyCode, KeyEvent event) {
                    	// swallow every key while the prompt is shown
                    	 return true;
                    }
                });
				b.create().show();
				return true;
			}
			

			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{
				MyWebView.this.progressBar.setProgress(newProgress);
				// Resets the bar to 0 at 100 so it appears empty once the page is done.
				if (newProgress >= 100)
				{
					MyWebView.this.progressBar.setProgress(0);
				}
				super.onProgressChanged(view, newProgress);
			}
			@Override
			public void onReceivedIcon(WebView view, Bitmap icon)
			{
				MyWebView.this.pageIcon = icon;
				super.onReceivedIcon(view, icon);
			}

			// This gets called when the document title is available.
			public void onReceivedTitle(WebView view, String title)
			{
				MyWebView.this.pageTitle = title;
				super.onReceivedTitle(view, title);
			}
			
			// If a callback from an earlier view is still held, this call only releases that
			// callback and shows nothing. Otherwise it switches to landscape, hides the main
			// layout, and places the view in the video layout. It stores the view and callback for
			// hideCustomView.
			@Override
			public void onShowCustomView(View view, 
                    CustomViewCallback callback) 
			{
				super.onShowCustomView(view,callback);
				if(customViewCallback != null)
				{
					customViewCallback.onCustomViewHidden();
					customViewCallback = null;
				}
				else
				{
					((MainActivity)MyWebView.this.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				
					ViewGroup mainLayout = ((ViewGroup)((MainActivity)MyWebView.this.context).findViewById(R.id.main_layout));
					mainLayout.setVisibility(View.GONE);
					ViewGroup customLayout = ((ViewGroup)((MainActivity)MyWebView.this.context).findViewById(R.id.videoLayout));
					customLayout.addView(view);
					customLayout.setVisibility(View.VISIBLE);
					customView = view;
					customViewCallback = callback;
				}
			
			}
		});
		
		this.webView.setWebViewClient(new WebViewClient() {
			public void doUpdateVisitedHistory (WebView view, String url, boolean isReload)
			{

				super.doUpdateVisitedHistory (view, url, isReload);
			}

			// Updates the load state and the bookmark star, which is stars2 when the title and URL
			// are bookmarked. For URLs other than previousUrl and the home page, it syncs cookies
			// and, outside no-traces mode, stores and prepends a history entry.
			@Override
			public void onPageFinished(WebView view, String url) 
			{
				if (!BrowserState.settings.noImageMode)
					MyWebView.this.webView.getSettings().setBlockNetworkImage(false);

				MyWebView.this.pageLoaded = true;
				MyWebView.this.currentUrl = url;
				if (DatabaseManager.getInstance().hasBookmark(MyWebView.this.pageTitle, MyWebView.this.currentUrl))
				{
					MainActivity.getCurrentBrowser().bookmarkButton.setBackgroundResource(R.drawable.stars2);
				}
				else
				{
					MainActivity.getCurrentBrowser().bookmarkButton.setBackgroundResource(R.drawable.stars1);
				}
				if (url.equals(MyWebView.this.previousUrl) || url.equals(MyWebView.this.homeUrl)) {
					
				} else {
					CookieSyncManager.getInstance().sync();
					
					if (!BrowserState.settings.noTracesMode) {
						HistoryItem mItem = new HistoryItem();
						if (MyWebView.this.pageIcon != null) {
							mItem.setBitmap(MyWebView.this.pageIcon);
							mItem.setImgId(2);
						} else {
							mItem.setImgId(3);
						}
						mItem.setName(MyWebView.this.pageTitle);
						mItem.setUrl(url);
						// The new entry's id is one more than the row count reported for kind 2.
						// For example, 41 rows gives id 42.
						int id = (int) DatabaseManager.getInstance()
								.countRows(2) + 1;
						mItem.setCardId(id);
						long now = System.currentTimeMillis();
						// Day and time are stored separately, as yyyy-MM-dd and HH:mm:ss, from one
						// captured instant.
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd");
						Date nowDate = new Date(now);
						mItem.setDay(formatter.format(nowDate));
						formatter = new SimpleDateFormat("HH:mm:ss");
						mItem.setTime(formatter.format(nowDate));
						DatabaseManager.getInstance().insertHistory(mItem);
						
						//prepend at the start of the array list
						BrowserState.getHistoryItems().add(0, mItem);
						
						
						// This superclass call sits inside the history branch, so it runs only
						// when an entry is recorded.
						super.onPageFinished(view, url);
					}
				}

			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedHttpAuthRequest(WebView view,
					HttpAuthHandler handler, String host, String realm) {
			}

			@Override
			public void onReceivedLoginRequest(WebView view, String realm,
					String account, String args) {

			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Any certificate error stops that load.
				handler.cancel();
			}

			// Loads every link in this same view and returns true so the WebView does not handle
			// it itself. It shifts the URL pair first so onPageFinished can recognise the previous
			// address.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				MyWebView.this.pageLoaded = false;
				// update navigation url
				MyWebView.this.previousUrl = MyWebView.this.lastRequestedUrl;
				MyWebView.this.lastRequestedUrl = url;

				MyWebView.this.webView.loadUrl(url);
				return true;
			}
		});
		
		switch (BrowserState.settings.fontSize) {
		case 0:
			this.webView.getSettings().setTextSize(TextSize.SMALLER);
			break;
		case 1:
			this.webView.getSettings().setTextSize(TextSize.NORMAL);
			break;
		case 2:
			this.webView.getSettings().setTextSize(TextSize.LARGER);
			break;
		}
		this.webView.setOnCreateContextMenuListener(new ContextMenuCreateListener(this, context));
		this.webView.setOnLongClickListener(new WebViewLongClickListener(this));
		this.webView.addJavascriptInterface(this.jsInterface, "myObj");

		this.webView.loadUrl(this.homeUrl);
	}

	/**
	 * skipSearchEngine set to true forces step 1 and treats the text as an address. Otherwise
	 * "newTab:" gives step 3, and any other text gets checkUrl's 0, 1 or 2. urlCheckResult is
	 * reset to 0 after any step.
	 */
	public void loadUrl(String url, boolean skipSearchEngine) {
		int iForwardStep = 0;
        if (!skipSearchEngine)
        {
        	if (url.equals("newTab:"))
        		iForwardStep = 3;
        	else
        		iForwardStep = checkUrl(url);
        }
        else
        	iForwardStep = 1;

        switch (iForwardStep)
        {
        case 0:
        	// url is fine
        	this.lastRequestedUrl = url;
			this.webView.loadUrl(url);
        	break;
        case 1:
        	// URL forwarding
            if (!url.contains("http://") && !url.contains("https://")){
                url = "http://"+url;
            } else {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://"+url;
                }
            }
    		this.lastRequestedUrl = url;
    		if (BrowserState.settings.autoLogin)
    		{
    			// Reads any existing cookie for the address and writes it back before syncing.
    			String cookie = CookieManager.getInstance().getCookie(this.lastRequestedUrl);


    			CookieManager.getInstance().setAcceptCookie(true);
    			if (cookie != null)
    				CookieManager.getInstance().setCookie(this.lastRequestedUrl,cookie);
    			CookieSyncManager.getInstance().sync();
    		}
    		else
    		{
    			// The CookieManager is shared by the whole app, so this refuses cookies for every
    			// tab, not only this one.
    			CookieManager.getInstance().setAcceptCookie(false);
    		}

			this.webView.loadUrl(url);
        	break;
        case 2:
        	// not a URL: hand it to the search engine
    		String childUrl = BrowserState.getSearchEngineUrl(BrowserState.settings.searchEngineType);

    		// The text is percent-encoded before it is appended to the engine's prefix. For
    		// example, "hello world" becomes "hello%20world".
    		this.lastRequestedUrl = childUrl + Uri.encode(url);
    		this.webView.loadUrl(lastRequestedUrl);
        	break;
        case 3:
        	// open a new window
			MainActivity.handler.sendEmptyMessage(3);
    		Intent intent = new Intent(this.context, NewWindowActivity.class);
    		this.context.startActivity(intent);
        	break;
        }
        
        this.urlCheckResult = 0;
	}

	/**
	 * Stores the choice as "1" or "0" under "noImageMode".
	 */
	public void setNoImageMode(boolean value) {
		BrowserState.settings.noImageMode = value;
		if (value) {
			this.webView.getSettings().setBlockNetworkImage(true);
		} else {
			this.webView.getSettings().setBlockNetworkImage(false);
		}
		String configValue = BrowserState.settings.noImageMode ? "1" : "0";
		DatabaseManager.getInstance().updateConfig("noImageMode", configValue);
	}

	public boolean isPageLoaded()
	{
		return pageLoaded;
	}

	
	
	public void reloadPage() {
		this.webView.loadUrl(this.currentUrl);
	}

	public void setCacheEnabled(boolean value) {
		BrowserState.settings.cacheEnabled = value;
		if (BrowserState.settings.cacheEnabled) {
			this.webView.getSettings().setAppCacheEnabled(true);
			this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			this.webView.getSettings().setAppCacheEnabled(false);
			this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		}
		String configValue = value ? "1" : "0";
		DatabaseManager
				.getInstance().updateConfig("supportCache", configValue);
	}
	
	public void setZoomEnabled(boolean value) {
		BrowserState.settings.zoomEnabled = value;
		if (BrowserState.settings.zoomEnabled) {
			this.webView.getSettings().setSupportZoom(true);
			this.webView.getSettings().setBuiltInZoomControls(true);
		} else {
			this.webView.getSettings().setSupportZoom(false);
			this.webView.getSettings().setBuiltInZoomControls(false);
		}
		String configValue = value ? "1" : "0";
		DatabaseManager
				.getInstance().updateConfig("supportZoom", configValue);
	}

	/**
	 * Returns whether a forward entry existed. While pendingHistoryStep is set, it asks for a jump
	 * of two entries instead of one and clears the flag.
	 */
	public boolean goForward() {
		boolean bFlag = false;
		if (this.webView.canGoForward()) {
			bFlag = true;
			if (!this.pendingHistoryStep)
				this.webView.goForward();
			else {
				this.webView.goBackOrForward(2);
				this.pendingHistoryStep = false;
			}
		}
		return bFlag;
	}

	public void setPopupIntercept(boolean value) {
		BrowserState.settings.popupIntercept = value;
		String configValue = value ? "1" : "0";
		DatabaseManager.getInstance().updateConfig("popupIntercept", configValue);
	}

	/**
	 * Mirrors goForward: it returns whether a back entry existed and steps two entries back while
	 * pendingHistoryStep is set.
	 */
	public boolean goBack() {
		boolean bFlag = false;
		if (this.webView.canGoBack()) {
			bFlag = true;
			if (!this.pendingHistoryStep)
				this.webView.goBack();
			else {
				this.webView.goBackOrForward(-2);
				this.pendingHistoryStep = false;
			}
		}
		return bFlag;
	}
	public void loadHome() {
		this.webView.loadUrl(this.homeUrl);
	}

    /**
     * Plugin state follows the script setting. The choice is stored under "supportJavaScript".
     */
    public void setJavaScriptEnabled(boolean value) {
    	BrowserState.settings.javaScriptEnabled = value;
    	if (BrowserState.settings.javaScriptEnabled) {
			this.webView.getSettings().setJavaScriptEnabled(true);
			this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		} else {
			this.webView.getSettings().setJavaScriptEnabled(false);
			this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
			this.webView.getSettings().setPluginState(WebSettings.PluginState.OFF);
		}
		String configValue = value ? "1" : "0";
    	DatabaseManager.getInstance().updateConfig("supportJavaScript",
				configValue);
	}

	public String getPageTitle()
	{
		return pageTitle;
	}

	public void setNoTracesMode(boolean value) 
	{
		BrowserState.settings.noTracesMode = value;
		String configValue = value ? "1" : "0";
		DatabaseManager.getInstance().updateConfig("noTracesMode", configValue);
	}
	
	public String getCurrentUrl()
	{
		return currentUrl;
	}

	public String getLastRequestedUrl()
	{
		return lastRequestedUrl;
	}

	public boolean isNoTracesMode() {
		return BrowserState.settings.noTracesMode;
	}
	
	public void clearCache() 
	{
		this.webView.clearCache(true);
	}

	public void clearHistory() 
	{
		this.webView.clearHistory();
	}

	public boolean isNoImageMode() {
		return BrowserState.settings.noImageMode;
	}

	public WebView getWebView() {
		return webView;
	}
	
	public boolean savePage()
	{
		if (pageHtml.equals(""))
		{
			MessageHelper.getInstance().showMessage(10, context.getResources().getString(R.string.save_website_failed));
			return false;
		}
		boolean bFlag = false;
		String fileName = "";
		String url = currentUrl.substring(0, currentUrl.lastIndexOf("/")).substring(7);
		if (url.contains("/"))
			fileName = url.substring(url.lastIndexOf("/") + 1,url.length());
		else
			fileName = url;
		fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "SBrowser/"
				+ fileName + ".html";
		try {
			File file = new File(fileName);
			if (file.exists())
				file.delete();
			FileWriter fw = new FileWriter(fileName);
			fw.write(pageHtml);
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
			MessageHelper.getInstance().showMessage(10, context.getResources().getString(R.string.save_website_iofailed));
			return false;
		}
		bFlag = true;
		MessageHelper.getInstance().showMessage(10, context.getResources().getString(R.string.save_website_ok) + fileName);
		return bFlag;
	}
	
	/**
	 * Starts cookie syncing and resumes the WebView. Versions before Honeycomb call onResume
	 * through reflection, where failures are only printed. It always returns true.
	 */
	public boolean resumeWebView()
	{
		CookieSyncManager.getInstance().startSync(); 
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			this.webView.onResume();
		else
		{
			try {
				this.webView.getClass().getMethod("onResume").invoke(this.webView);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		return true;
	}
	
	/**
	 * The counterpart of resumeWebView: it stops cookie syncing and pauses the WebView.
	 */
	public boolean pauseWebView()
	{
		CookieSyncManager.getInstance().stopSync(); 
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			this.webView.onPause();
		else
		{
			try {
				this.webView.getClass().getMethod("onPause").invoke(this.webView);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
		return true;
	}
	
	
	
	
	public boolean isNotInCustomView()
	{
		if (customView == null)
			return true;
		return false;
	}
	/**
	 * Does nothing when no custom view is shown. Otherwise it notifies the WebView first, returns
	 * to portrait, removes the view and shows the main layout again.
	 */
	public void hideCustomView()
	{
		if(customView != null)
		{
			
			if(customViewCallback != null)
			{
				customViewCallback.onCustomViewHidden();
				customViewCallback = null;
			}
			
			((MainActivity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			ViewGroup mainLayout = ((ViewGroup)((MainActivity)context).findViewById(R.id.main_layout));
			ViewGroup customLayout = ((ViewGroup)((MainActivity)context).findViewById(R.id.videoLayout));  
			customLayout.removeView(customView);
			customLayout.setVisibility(View.GONE);
			mainLayout.setVisibility(View.VISIBLE);
			customView = null;
		}
	}


	public String getHomeUrl() {
		return homeUrl;
	}
}
