/*
 * Reads screen size from the display metrics of the given context.
 */
package com.lannevel.union.sdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class UIUtils {

	private UIUtils() {
	}

	/** The screen width in dp. */
	public static float getScreenWidthDp(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Example: 1080 pixels at density 3.0 gives 360 dp.
		return metrics.widthPixels / metrics.density;
	}

	/** The screen height in pixels. */
	public static int getHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
