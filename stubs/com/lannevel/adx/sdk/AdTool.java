/*
 * Stand-in for the adx exchange SDK's tool. It keeps the context that the union SDK's init hands
 * it. The exchange has no ads of its own: a draw-ad load answers with an ad handed to it for that
 * position id by addDrawVideoAd (the example's or a test's own call), each once, else with no fill.
 */
package com.lannevel.adx.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AdTool {

	private static final AdTool INSTANCE = new AdTool();

	private final Map<String, LiquidDrawVideoAd> drawAds = new HashMap<>();
	private Context context;

	public static AdTool getAdTool() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public Context getContext() {
		return context;
	}

	public void addDrawVideoAd(String posId, LiquidDrawVideoAd ad) {
		drawAds.put(posId, ad);
	}

	public void loadDrawVideoAd(String posId, DrawVideoAdListener listener) {
		LiquidDrawVideoAd ad = drawAds.remove(posId);
		if (ad != null) {
			listener.onDrawVideoAdLoad(ad);
		} else {
			listener.onError(20001, "no fill");
		}
	}

	public interface DrawVideoAdListener {
		void onDrawVideoAdLoad(LiquidDrawVideoAd ad);

		void onError(int code, String msg);
	}
}
