/*
 * A WebView that keeps its BrowserTab. Each of loadData, loadDataWithBaseURL and loadUrl first
 * binds a holder object under the JavaScript name "_VideoEnabledWebView", then hands the call on
 * to WebView. Each method binds a different holder class, and each holder keeps a reference back
 * to this view.
 */
package com.example.sbrowser;

import android.content.Context;
import android.webkit.WebView;

// Registers the "_VideoEnabledWebView" interface before every load.
class CustomWebView extends WebView
{
	final BrowserTab tab;
	CustomWebView(BrowserTab tab, Context context)
	{
		super(context);
		this.tab = tab;
	}

	@Override
	public void loadData(String data, String mime, String encoding)
	{
		// The binding is made before the load call so the named object is available to the page
		// that this call loads.
		this.addJavascriptInterface(new LoadDataInterface(this), "_VideoEnabledWebView");
		super.loadData(data, mime, encoding);
	}

	@Override
	public void loadDataWithBaseURL(String baseUrl, String data, String mime, String encoding, String history)
	{
		this.addJavascriptInterface(new LoadDataBaseUrlInterface(this), "_VideoEnabledWebView");
		super.loadDataWithBaseURL(baseUrl, data, mime, encoding, history);
	}

	@Override
	public void loadUrl(String url)
	{
		this.addJavascriptInterface(new LoadUrlInterface(this), "_VideoEnabledWebView");
		super.loadUrl(url);
	}
}
