// Stand-in for the zenroro ad SDK's bridge to its downloaded code (com.zenroro.utils.ReflectBridge).
// That code is fetched from the ad network at run time and can't be had: each call is only logged
// (tag "ReflectBridge") as "<class>.<method>".
package com.zenroro.utils;

import android.content.Context;
import android.util.Log;

public class ReflectBridge {
	private final String className;

	private ReflectBridge(String className) {
		this.className = className;
	}

	public static ReflectBridge create(Context context, String className) {
		return new ReflectBridge(className);
	}

	public Object call(String method, Object... args) {
		Log.d("ReflectBridge", className + "." + method);
		return null;
	}
}
