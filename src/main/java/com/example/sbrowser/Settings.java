/*
 * Holds browser options with their defaults. fontSize, searchEngineType and screenOrientation are
 * stored as integer codes, not as enums.
 */
package com.example.sbrowser;

public class Settings {
	public boolean noImageMode = false;
	public boolean noTracesMode = false;
	public boolean zoomEnabled = true;
	public boolean cacheEnabled = true;
	public boolean javaScriptEnabled = true;
	public boolean popupIntercept = true;
	public int fontSize = 1;
	public int searchEngineType = 0;
	public boolean autoLogin = true;
	public boolean exitClearCache = true;
	public boolean exitClearHistory = false;
	public int screenOrientation = 0;
}
