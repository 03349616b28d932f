/*
 * Holder bound by loadUrl; it keeps only its view and declares no methods.
 */
package com.example.sbrowser;

class LoadUrlInterface
{
	final CustomWebView webView;

	LoadUrlInterface(CustomWebView webView)
	{
		this.webView = webView;
	}
}
