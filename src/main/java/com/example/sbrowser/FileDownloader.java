/*
 * Works in two phases. The first opens the connection; a 404 or an I/O failure is reported, and
 * the method returns before any file is created. The second streams the body into the file in 8 KB
 * chunks, reports progress, and closes the connection in finally however the copy ends.
 */
package com.example.sbrowser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// 单线程下载：把url的内容写到dir/fileName，经DownloadCallback报告每一步
// 不带主机的地址（应用盒子的"/htdocs/..."）取系统属性sbrowser.server所指的服务器
public class FileDownloader {

	public void download(String url, String dir, String fileName, DownloadCallback callback) {
		HttpURLConnection conn = null;
		try {
			URL server = new URL(System.getProperty("sbrowser.server", "http://localhost"));
			// The two-argument URL constructor resolves url against the server. An absolute
			// address replaces the server. A path such as /htdocs/a.apk keeps only the server's
			// scheme, host and port.
			conn = (HttpURLConnection) new URL(server, url).openConnection();
			conn.setConnectTimeout(3000);
			// getResponseCode makes the connection, so an unreachable host surfaces here as the
			// IOException caught below.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
				conn.disconnect();
				callback.onDownloadEvent("文件不存在", 0, null);
				return;
			}
		} catch (IOException e) {
			DebugLog.log(e.toString());
			callback.onDownloadEvent("连接失败", 0, null);
			return;
		}
		// This event comes before the file is opened, so a failure during the copy follows a
		// successful connect event.
		callback.onDownloadEvent("连接成功", 0, null);

		File file = new File(dir, fileName);
		// getContentLength is -1 when the server sends no length. The file is still written in
		// that case, but no progress events are sent.
		long total = conn.getContentLength();
		long done = 0;
		try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
				done += len;
				// The arithmetic is done in long. Example: 4096 of 16384 bytes gives 409600 /
				// 16384 = 25.
				if (total > 0) {
					callback.onDownloadEvent("文件正在下载", done * 100 / total, file);
				}
			}
		} catch (IOException e) {
			DebugLog.log(e.toString());
			callback.onDownloadEvent("文件下载失败", 0, null);
			return;
		} finally {
			// Runs on both success and copy failure, so the connection is closed before the final
			// event is reported.
			conn.disconnect();
		}
		callback.onDownloadEvent("文件下载成功", 100, file);
	}
}
