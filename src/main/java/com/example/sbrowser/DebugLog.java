/*
 * Writes messages to Android's log at debug level under one fixed tag, but only while the static
 * debugEnabled switch is true.
 */
package com.example.sbrowser;

import android.util.Log;

public class DebugLog {
	
	public static boolean debugEnabled = true;
	
	public static void log(String msg) {
		if(DebugLog.debugEnabled) {
			Log.d("DEBUG_LOG:", msg);
		}
	}

}
