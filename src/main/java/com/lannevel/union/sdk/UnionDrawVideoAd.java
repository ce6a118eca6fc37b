/*
 * Common face of a draw-video ad from any network: the caller attaches listeners, places
 * getDrawView in its layout and calls render, while getAdInfo carries the fields used for reports.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.banner.AdInfo;

/**
 * One draw-video ad, whichever network it came from.
 */
public interface UnionDrawVideoAd {

	View getDrawView();

	void setCustomItemClickListener(CustomItemClickListener l);

	void setInteractionListener(InteractionListener listener);

	void setVideoListener(VideoListener listener);

	void render();

	String getCacheTime();

	AdInfo getAdInfo();

	void setAdInfo(AdInfo info);

	String getCpm();

	int getProType();

	String getTitle();

	String getId();

	boolean isValid();

	void destroy();

	/**
	 * The tests expect release to drop the view, listeners and countdown while getAdInfo stays
	 * usable.
	 */
	void release();

	void resume();

	String getSource();

	double getVideoDuration();

	String getWfSort();

	String source();

	interface InteractionListener {
		void onRenderSuccess(View view, float width, float height);

		void onRenderFail(View view, String msg, int code);

		void onAdShow(View view, int type);

		void onAdClick(View view, int type);
	}

	interface VideoListener {
		void onVideoLoad();

		void onVideoError(int errorCode, int extraCode);

		void onVideoAdStartPlay();

		void onVideoAdPaused();

		void onProgressUpdate(long current, long duration);

		void onVideoAdContinuePlay();

		void onVideoAdComplete();
	}

	interface CustomItemClickListener {
		void onCancel();

		void onDownload();

		/**
		 * The type is the ad's interaction type; the download test expects 4 here.
		 */
		void onTitleClick(int type);
	}
}
