/*
 * Holds a path, content text, title and icon id; the strings start empty and the icon starts at
 * zero.
 */
package com.example.sbrowser;

public class AppInfo {
	public String path;
	public String content;
	public String title;
	public int icon;
	
	public AppInfo()
	{
		path = "";
		content = "";
		title = "";
		icon = 0;
	}
}
