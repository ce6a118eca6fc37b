/*
 * Stand-in for the tt ad network's express ad. render() answers render success with the ad's own
 * plain view; it plays no video, and a test drives the other callbacks through the kept listeners.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {

	private final Context context;
	private final int interactionType;
	private View expressAdView;
	public ExpressAdInteractionListener expressAdInteractionListener;
	public ExpressVideoAdListener expressVideoAdListener;
	public TTAppDownloadListener downloadListener;

	/** Interaction type 4 is an app download. */
	public TTNativeExpressAd(Context context, int interactionType) {
		this.context = context;
		this.interactionType = interactionType;
	}

	public void setCanInterruptVideoPlay(boolean canInterrupt) {
		// No video plays in the stand-in.
	}

	public View getExpressAdView() {
		if (expressAdView == null) {
			expressAdView = new FrameLayout(context);
		}
		return expressAdView;
	}

	public int getInteractionType() {
		return interactionType;
	}

	public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
		this.expressAdInteractionListener = listener;
	}

	public void setVideoAdListener(ExpressVideoAdListener listener) {
		this.expressVideoAdListener = listener;
	}

	public void setDownloadListener(TTAppDownloadListener listener) {
		this.downloadListener = listener;
	}

	/**
	 * The callback fires before render() returns, with the view's current size, which is 0 by 0
	 * before layout; the tt SDK renders asynchronously and reports the rendered size.
	 */
	public void render() {
		View view = getExpressAdView();
		expressAdInteractionListener.onRenderSuccess(view, view.getWidth(), view.getHeight());
	}

	public void destroy() {
		expressAdInteractionListener = null;
		expressVideoAdListener = null;
		downloadListener = null;
	}

	public interface ExpressAdInteractionListener {
		void onAdClicked(View view, int type);

		void onAdShow(View view, int type);

		void onRenderFail(View view, String msg, int code);

		void onRenderSuccess(View view, float width, float height);
	}

	public interface ExpressVideoAdListener {
		void onVideoLoad();

		void onVideoError(int errorCode, int extraCode);

		void onClickRetry();

		void onVideoAdStartPlay();

		void onVideoAdPaused();

		void onProgressUpdate(long current, long duration);

		void onVideoAdContinuePlay();

		void onVideoAdComplete();
	}
}
