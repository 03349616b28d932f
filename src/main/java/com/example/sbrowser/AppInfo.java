package com.example.sbrowser;

public class AppInfo {
	public String label;
	public String link;
	public String note;
	public int kind;
	
	public AppInfo()
	{
		label = "";
		link = "";
		note = "";
		kind = 0;
	}
}
