/*
 * Passes each download that a page starts to the app's shared DownloadManager instance, giving
 * only the address; the download itself runs there.
 */
package com.example.sbrowser;

import android.content.Context;
import android.webkit.DownloadListener;

// 网页里的下载链接交给DownloadManager
class WebDownloadListener implements DownloadListener {
	final Context context;

	WebDownloadListener(Context context) {
		this.context = context;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		DownloadManager.getInstance().downloadTask(url);
	}
}
