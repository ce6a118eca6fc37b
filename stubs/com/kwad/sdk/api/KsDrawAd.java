/*
 * Stand-in for the ks ad network's draw ad. Its draw view is a plain view that calls onAdClicked
 * when tapped and onAdShow once it is attached to a window; it plays no video, and a test drives
 * the video callbacks through the kept listener.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsDrawAd {

	private View drawView;
	public AdInteractionListener adInteractionListener;

	public View getDrawView(Context context) {
		if (drawView == null) {
			drawView = new FrameLayout(context);
			drawView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					adInteractionListener.onAdClicked();
				}
			});
			drawView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					v.removeOnAttachStateChangeListener(this);
					adInteractionListener.onAdShow();
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
				}
			});
		}
		return drawView;
	}

	public void setAdInteractionListener(AdInteractionListener listener) {
		this.adInteractionListener = listener;
	}

	public interface AdInteractionListener {
		void onAdShow();

		void onAdClicked();

		void onVideoPlayStart();

		void onVideoPlayPause();

		void onVideoPlayResume();

		void onVideoPlayEnd();

		void onVideoPlayError();
	}
}
