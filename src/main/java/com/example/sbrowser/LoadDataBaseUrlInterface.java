/*
 * Holder bound by loadDataWithBaseURL; it keeps only its view and declares no methods.
 */
package com.example.sbrowser;

class LoadDataBaseUrlInterface
{
	final CustomWebView webView;
	
	LoadDataBaseUrlInterface(CustomWebView webView)
	{
		this.webView = webView;
	}
}
