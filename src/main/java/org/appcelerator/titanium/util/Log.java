/*
 * Passes warnings to Android's log and returns that call's result.
 */
package org.appcelerator.titanium.util;

public class Log {

	public static int w(String tag, String msg) {
		return android.util.Log.w(tag, msg);
	}
}
