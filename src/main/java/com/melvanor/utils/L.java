package com.melvanor.utils;

import android.util.Log;

/**
 * Short form of the app's error log.
 */
public class L {
	private static final String TAG = "melvanor";

	/**
	 * Every message goes out at error level under the one tag.
	 */
	public static void e(String message) {
		Log.e(TAG, message);
	}
}
