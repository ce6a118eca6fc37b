/*
 * Mutable record of one ad's report and display fields, filled by the loader and read by the
 * reporter, the recorder and the draw ad; any field may stay null or zero.
 */
package com.lannevel.union.sdk.banner;

/**
 * What the SDK knows of one loaded ad, beside the network's own ad object.
 */
public class AdInfo {
	public String posId;
	public String source;
	public String id;
	public String title;
	public String appName;
	public String iconUrl;
	public String cpm;
	public String wfSort;
	public int proType;
	/** Milliseconds. */
	public int duration;
	/** Milliseconds the ad stays valid; 0 keeps the default. */
	public long validMillis;
	/** The network's ad object. */
	public Object adObject;
}
