/*
 * Has no constructor, so the countdown label is assigned directly.
 */
package com.lannevel.union.sdk.ui;

import android.widget.TextView;

/**
 * The ks draw ad's remaining-time label.
 */
public class KSDrawVideoAdViewHolder {
	public TextView ad_video_time;
}
