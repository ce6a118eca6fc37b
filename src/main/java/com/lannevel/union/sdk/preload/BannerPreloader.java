/*
 * Asks the adx tool for a draw ad per slot and keeps the result in a map keyed by position id. The
 * load is asynchronous, so getDrawAd returns null until the listener fires, and a later load for
 * the same id replaces the stored ad.
 */
package com.lannevel.union.sdk.preload;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the next draw ad for a slot from the adx exchange and keeps it, one for each position id.
 */
public final class BannerPreloader {

	private static final BannerPreloader INSTANCE = new BannerPreloader();

	private final Map<String, DrawVideoAdImpl> drawAds = new HashMap<>();

	public static BannerPreloader getInstance() {
		return INSTANCE;
	}

	public void preloadDrawAdWf(final UnionAdSlot adSlot) {
		AdTool.getAdTool().loadDrawVideoAd(adSlot.getPosId(), new AdTool.DrawVideoAdListener() {
			@Override
			public void onDrawVideoAdLoad(LiquidDrawVideoAd ad) {
				AdInfo info = new AdInfo();
				info.posId = adSlot.getPosId();
				info.source = "adx";
				info.id = ad.getId();
				info.adObject = ad;
				// The wrapper gets the slot that asked for it, including its scene.
				drawAds.put(adSlot.getPosId(), new DrawVideoAdImpl(ad, info, adSlot));
			}

			@Override
			public void onError(int code, String msg) {
				// A failed load only logs, leaving any ad stored earlier for this id in place; the
				// ks test relies on nothing being stored after a failure.
				BLogger.d("UAD_LOG", "preloadDrawAdWf posId=" + adSlot.getPosId() + " code=" + code + " msg=" + msg);
			}
		});
	}

	/** The draw ad preloaded for the position id, or null. */
	public DrawVideoAdImpl getDrawAd(String posId) {
		return drawAds.get(posId);
	}
}
