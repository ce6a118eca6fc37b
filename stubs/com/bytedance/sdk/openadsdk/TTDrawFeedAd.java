/*
 * Stand-in for the tt ad network's draw feed ad. It holds the content it is built with and plays
 * no video: a test drives the video and download callbacks through the kept listeners. Each
 * registered view's click goes to onAdCreativeClick, and the show callback comes once the bound
 * container is attached to a window.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TTDrawFeedAd implements TTFeedAd {

	private final Context context;
	private final String title;
	private final String description;
	private final String buttonText;
	private final TTImage icon;
	private final TTImage videoCoverImage;
	private final double videoDuration;
	private final int interactionType;
	private View adView;
	public AdInteractionListener adInteractionListener;
	public VideoAdListener videoAdListener;
	public TTAppDownloadListener downloadListener;

	/** The duration is in seconds; interaction type 4 is an app download. */
	public TTDrawFeedAd(Context context, String title, String description, String buttonText, String iconUrl,
			String coverUrl, double videoDuration, int interactionType) {
		this.context = context;
		this.title = title;
		this.description = description;
		this.buttonText = buttonText;
		this.icon = iconUrl == null ? null : new TTImage(iconUrl);
		this.videoCoverImage = coverUrl == null ? null : new TTImage(coverUrl);
		this.videoDuration = videoDuration;
		this.interactionType = interactionType;
	}

	public void setCanInterruptVideoPlay(boolean canInterrupt) {
		// No video plays in the stand-in.
	}

	public View getAdView() {
		if (adView == null) {
			adView = new FrameLayout(context);
		}
		return adView;
	}

	public TTImage getIcon() {
		return icon;
	}

	/** The stand-in has no logo art. */
	public Bitmap getAdLogo() {
		return null;
	}

	public TTImage getVideoCoverImage() {
		return videoCoverImage;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getButtonText() {
		return buttonText;
	}

	public double getVideoDuration() {
		return videoDuration;
	}

	public int getInteractionType() {
		return interactionType;
	}

	/**
	 * Here taps on click views and creative views both go to onAdCreativeClick; the tt SDK sends
	 * taps on the click views to onAdClicked instead.
	 */
	public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
			AdInteractionListener listener) {
		this.adInteractionListener = listener;
		List<View> views = new ArrayList<>(clickViews);
		views.addAll(creativeViews);
		for (View view : views) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					adInteractionListener.onAdCreativeClick(v, TTDrawFeedAd.this);
				}
			});
		}
		container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				v.removeOnAttachStateChangeListener(this);
				adInteractionListener.onAdShow(TTDrawFeedAd.this);
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
			}
		});
	}

	public void setVideoAdListener(VideoAdListener listener) {
		this.videoAdListener = listener;
	}

	public void setDownloadListener(TTAppDownloadListener listener) {
		this.downloadListener = listener;
	}

	public void destroy() {
		adInteractionListener = null;
		videoAdListener = null;
		downloadListener = null;
	}
}
