/*
 * Formats every event as one debug line of key=value pairs under a fixed tag, with posId, source,
 * id and cpm in that order and any extra text appended after cpm; the tests match these lines as
 * exact text.
 */
package com.lannevel.union.sdk.report;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.banner.AdInfo;

/**
 * Sends one report for each ad event through the adx SDK's tracker logger. A null AdInfo is
 * reported with empty fields.
 */
public final class AdEventReporter {

	/**
	 * Tests read reports back by this tag, so it must match their filter.
	 */
	static final String TAG = "UAD_REPORT";

	private AdEventReporter() {
	}

	public static void reportShow(AdInfo info) {
		report("show", info, "");
	}

	public static void reportExposure(AdInfo info) {
		report("exposure", info, "");
	}

	public static void reportClick(AdInfo info) {
		report("click", info, "");
	}

	public static void reportVideoComplete(AdInfo info) {
		report("video_complete", info, "");
	}

	public static void reportDownloadStart(AdInfo info) {
		report("download_start", info, "");
	}

	public static void reportDownloadFinish(AdInfo info) {
		report("download_finish", info, "");
	}

	/** The play duration is in milliseconds. */
	public static void reportPlayDuration(AdInfo info, long duration) {
		// Example: with cpm 8.8 and duration 1500 the line ends in cpm=8.8 duration=1500.
		report("play_duration", info, " duration=" + duration);
	}

	public static void reportError(String posId, String source, int code, String msg) {
		// Errors take no AdInfo, so their line carries no id or cpm.
		BLogger.d(TAG, "event=error posId=" + text(posId) + " source=" + text(source) + " code=" + code
				+ " msg=" + text(msg));
	}

	private static void report(String event, AdInfo info, String extra) {
		AdInfo ad = info != null ? info : new AdInfo();
		BLogger.d(TAG, "event=" + event + " posId=" + text(ad.posId) + " source=" + text(ad.source) + " id="
				+ text(ad.id) + " cpm=" + text(ad.cpm) + extra);
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}
}
