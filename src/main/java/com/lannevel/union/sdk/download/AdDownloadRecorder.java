/*
 * Stores one JSON entry per finished download, keyed by ad id, so a second record for the same id
 * overwrites the first.
 */
package com.lannevel.union.sdk.download;

import android.content.Context;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.banner.AdInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records finished downloads in the SDK's SharedPreferences, one entry for each ad id.
 */
public final class AdDownloadRecorder {

	static final String PREFS_NAME = "union_sdk_downloads";

	private AdDownloadRecorder() {
	}

	/**
	 * The entry keeps appName, source and the wall-clock time; nothing is written if building it
	 * fails.
	 */
	public static void recordDownload(Object adObject, AdInfo info) {
		JSONObject entry = new JSONObject();
		try {
			entry.put("appName", info.appName);
			entry.put("source", info.source);
			entry.put("time", System.currentTimeMillis());
		} catch (JSONException e) {
			return;
		}
		// The context comes from the adx tool, so AdUnionTool.init must have run first.
		AdUnionTool.getAdTool().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(info.id, entry.toString()).apply();
	}
}
