/*
 * Stand-in for the gdt ad network's unified native ad. It holds the content it is built with and
 * plays no video: a test drives the video callbacks through the kept media listener. Each
 * clickable view calls onADClicked, the bound container calls onADExposed once it is attached to
 * a window, and a status change calls onADStatusChanged.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;

import java.util.List;

public class NativeUnifiedADData {

	private final String title;
	private final String iconUrl;
	private final NativeUnifiedADAppMiitInfo appMiitInfo;
	private final boolean appAd;
	private final int adPatternType;
	private int appStatus;
	private int progress;
	public NativeADEventListener nativeAdEventListener;
	public NativeADMediaListener nativeAdMediaListener;

	/** Pattern type 2 is a video ad; appName may be null for an ad without app info. */
	public NativeUnifiedADData(String title, String iconUrl, String appName, boolean appAd, int adPatternType) {
		this.title = title;
		this.iconUrl = iconUrl;
		this.appMiitInfo = appName == null ? null : new NativeUnifiedADAppMiitInfo(appName);
		this.appAd = appAd;
		this.adPatternType = adPatternType;
	}

	public String getTitle() {
		return title;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
		return appMiitInfo;
	}

	public boolean isAppAd() {
		return appAd;
	}

	public int getAdPatternType() {
		return adPatternType;
	}

	public int getAppStatus() {
		return appStatus;
	}

	public int getProgress() {
		return progress;
	}

	/** Moves the app's download to a new status and progress, as the network does. */
	public void setAppStatus(int appStatus, int progress) {
		this.appStatus = appStatus;
		this.progress = progress;
		nativeAdEventListener.onADStatusChanged();
	}

	/**
	 * context and logoParams are ignored here; the gdt SDK uses logoParams to place its ad logo
	 * inside the container.
	 */
	public void bindAdToView(Context context, ViewGroup container, FrameLayout.LayoutParams logoParams,
			List<View> clickableViews, List<View> customViews) {
		for (View view : clickableViews) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					nativeAdEventListener.onADClicked();
				}
			});
		}
		container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				v.removeOnAttachStateChangeListener(this);
				nativeAdEventListener.onADExposed();
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
			}
		});
	}

	/**
	 * mediaView and option are ignored here; the gdt SDK plays the video in mediaView under those
	 * options.
	 */
	public void bindMediaView(ViewGroup mediaView, VideoOption option, NativeADMediaListener listener) {
		this.nativeAdMediaListener = listener;
	}

	public void setNativeAdEventListener(NativeADEventListener listener) {
		this.nativeAdEventListener = listener;
	}

	public void resume() {
		// No video plays in the stand-in.
	}

	public void destroy() {
		nativeAdEventListener = null;
		nativeAdMediaListener = null;
	}
}
