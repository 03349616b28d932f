/*
 * Holder bound by loadData; it keeps only its view and declares no methods.
 */
package com.example.sbrowser;

class LoadDataInterface
{
	final CustomWebView webView;
	LoadDataInterface(CustomWebView webView)
	{
		this.webView = webView;
	}
}
