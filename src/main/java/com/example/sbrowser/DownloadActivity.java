/*
 * Lists downloads with BrowserState's shared download adapter, handles tap and long-press through
 * listeners built with this activity, and offers a confirm dialog for deleting a file. While the
 * screen is open it sets DownloadManager to mode 0 and registers key 12 with MessageHelper; back
 * sets mode 1 and removes the key.
 */
package com.example.sbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;

public class DownloadActivity extends Activity {
	/**
	 * Static, so it holds the list view of the latest instance and can be reached without one.
	 */
	public static ListView listView = null;
	/**
	 * Starts at 0; listeners created with this activity can store a list position here.
	 */
	int pendingPosition = 0;
	DialogInterface.OnClickListener deleteListener = new DeleteDownloadListener(
			this);

	/**
	 * A non-null esv replaces the message text. btnOnly 0 adds a negative button that only closes
	 * the dialog; the positive delete button runs listener.
	 */
	public void showConfirmDialog(String title, String msg,
			int btnOnly, View esv, DialogInterface.OnClickListener listener) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(title);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		if (esv != null) {
			builder.setView(esv);
		} else {
			builder.setMessage(msg);
		}

		builder.setPositiveButton("删除该文件", listener);
		if (0 == btnOnly) {
			builder.setNegativeButton("取消", null);
		}

		builder.create().show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.download_activity_main);

		MessageHelper.getInstance().putActivity(12, this);
		this.setTitle("下载管理");
		// Mode 0 holds while this screen is open; the back handler restores mode 1.
		DownloadManager.getInstance().setDownloadMode(0);
		listView = (ListView) findViewById(R.id.download_listview);
		listView.setAdapter(BrowserState.getDownloadListAdapter());

		OnItemClickListener itemClickListener = new DownloadItemClickListener(
				this);

		listView.setOnItemClickListener(itemClickListener);

		OnItemLongClickListener longClickListener = new DownloadItemLongClickListener(
				this);
		listView.setOnItemLongClickListener(longClickListener);

		BrowserState.setScreenOrientation(this, BrowserState.settings.screenOrientation);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MessageHelper.getInstance().removeActivity(12);

			DownloadManager.getInstance().setDownloadMode(1);

		}

		return super.onKeyDown(keyCode, event);
	}

}
