/*
 * A single callback through which download events report a message, a progress value and a result
 * file.
 */
package com.example.sbrowser;

import java.io.File;

public interface DownloadCallback {
	void onDownloadEvent(String msg, long progress, File res);
}
