/*
 * Stand-in for the adx exchange SDK's draw-video ad. It plays no video: startVideo() only marks
 * the video started, and a test drives the other callbacks through the kept listener.
 */
package com.lannevel.adx.sdk;

import android.view.View;
import android.widget.FrameLayout;

public class LiquidDrawVideoAd {

	private final String id;
	private final String title;
	private final double duration;
	private View view;
	public InteractionListener interactionListener;
	public boolean videoStarted;

	/** The duration is in seconds. */
	public LiquidDrawVideoAd(String id, String title, double duration) {
		this.id = id;
		this.title = title;
		this.duration = duration;
	}

	public View getView() {
		if (view == null) {
			view = new FrameLayout(AdTool.getAdTool().getContext());
		}
		return view;
	}

	public void setInteractionListener(InteractionListener listener) {
		this.interactionListener = listener;
	}

	public void render() {
		View adView = getView();
		interactionListener.onRenderSuccess(adView, adView.getWidth(), adView.getHeight());
	}

	public void startVideo() {
		videoStarted = true;
	}

	public void destroy() {
		interactionListener = null;
		view = null;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public double getDuration() {
		return duration;
	}

	public interface InteractionListener {
		void onRenderSuccess(View view, float width, float height);

		void onRenderFail(View view, String msg, int code);

		void onAdShow(View view, int type);

		void onAdClicked(View view, int type);
	}
}
