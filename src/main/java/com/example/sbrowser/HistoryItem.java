/*
 * Plain value object for one history row, filled field by field through setters by BrowserState's
 * loaders and read by HistoryAdapter. imgId starts at -1 until set, and the bitmap stays null
 * unless a loader decodes a stored image for imgId 2.
 */
package com.example.sbrowser;

import android.graphics.Bitmap;

public class HistoryItem {
	private int cardId = 0;
	private String name = "";
	private String url = "";
	private int imgId = -1;
	private Bitmap bitmap = null;
	private String day = "";
	private String time = "";

	HistoryItem() {}
	
	public String getTime() {
		return time;
	}

	public void setCardId(int id) {
		cardId = id;
	}

	public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }

	public void setTime(String time) {
		this.time = time;
	}

	public String getDay() {
		return day;
	}

	public void setImgId(int imgId) {
		this.imgId = imgId;
	}

	public void setDay(String day) { this.day = day; }

	public int getCardId() {
		return cardId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImgId() { return imgId; }

	public void setUrl(String url) {
		this.url = url;
	}

	public Bitmap getBitmap() { return bitmap; }

	public String getName() { return name; }
	
	public String getUrl() {
		return url;
	}
}
