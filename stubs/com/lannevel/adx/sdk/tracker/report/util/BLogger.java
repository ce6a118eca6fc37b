/*
 * Stand-in for the adx exchange SDK's tracker logger: it writes to android's Log.
 */
package com.lannevel.adx.sdk.tracker.report.util;

import android.util.Log;

public final class BLogger {

	private BLogger() {
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
