/*
 * Wraps one draw-video ad from one of several ad networks behind the UnionDrawVideoAd interface,
 * picking its behaviour by the source tag set in the constructor ("tt" by default, or "ks", "gdt",
 * "adx") and by which ad field is non-null. setInteractionListener must run first: for native "tt"
 * and "gdt" ads it inflates a layout, fills a view holder and registers click views, while
 * express, "ks" and "adx" ads render through their own SDK objects. Network callbacks are
 * forwarded to the caller's InteractionListener and VideoListener and turned into AdEventReporter
 * show, click, play-duration, completion, error and download reports, and each show asks
 * BannerPreloader to preload another draw ad for the same slot. render() then starts the video or
 * the animated detail card, and release() drops views, timers, handler callbacks and listeners.
 * One static CountDownTimer, shared by every instance, shows the remaining reward time in scene 1.
 */
package com.lannevel.union.sdk.banner;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.download.AdDownloadRecorder;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.preload.BannerPreloader;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public final class DrawVideoAdImpl implements UnionDrawVideoAd {
	
	/**
	 * Ad metadata used by every report call and by the getters; several getters return a fallback
	 * value when it is null.
	 */
	AdInfo adInfo;
	/**
	 * Set once by setInteractionListener, which returns early while this is non-null; release()
	 * clears it so a later call can set it again.
	 */
	UnionDrawVideoAd.InteractionListener interactionListener;
	UnionDrawVideoAd.VideoListener videoListener;
	UnionDrawVideoAd.CustomItemClickListener customItemClickListener;
	
	/**
	 * Only one of these five ad fields is set per instance, by the matching constructor; methods
	 * test the source tag together with the field.
	 */
	private TTDrawFeedAd ttDrawAd;
	private TTNativeExpressAd ttExpressAd;
	private KsDrawAd ksDrawAd;
	private NativeUnifiedADData gdtAd;
	private LiquidDrawVideoAd liquidDrawAd;
	
	/**
	 * Built by setInteractionListener for native "tt" ads outside scenes 1 to 3, and used by
	 * render() to drive the detail card animation.
	 */
	DrawVideoAdViewHolder holder;
	/**
	 * Built by setInteractionListener for native "tt" ads in scenes 1, 2 and 3.
	 */
	TTDrawVideoAdViewHolder ttHolder;
	KSDrawVideoAdViewHolder ksHolder;
	private GDTDrawVideoAdViewHolder gdtHolder;
	/**
	 * Detail card animator loaded in render(); it is cancelled before a new one is loaded and
	 * again in release().
	 */
	private Animator animator;
	/**
	 * Bound to the main looper so the delayed button changes in render() touch views on the UI
	 * thread; release() removes every pending callback.
	 */
	private final Handler animHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * Creation timestamp in milliseconds, the base for getCacheTime() and isValid().
	 */
	private long createTime = 0l;
	/**
	 * The "tt" default covers both "tt" constructors, which never assign this field.
	 */
	private String source = "tt";
	
	/**
	 * The inflated layout for native "tt" and "gdt" ads; getDrawView() returns it, so it is null
	 * until setInteractionListener has run.
	 */
	private View view;

	/**
	 * Static, so starting a countdown in one instance cancels the timer another instance started,
	 * and release() on any instance stops it.
	 */
	static CountDownTimer countDownTimer;
	/**
	 * Milliseconds left in the scene-1 countdown; each tick takes 1000 off it, and a resume
	 * restarts the timer from what is left.
	 */
	long remainingTime;

	/**
	 * Wall-clock time the video started playing; a pause reports the time elapsed since then and
	 * resets it to 0.
	 */
	long playStartTime = 0;
	/**
	 * Layout mode: read from the slot for native "tt" ads, passed in for "ks" and "gdt", and left
	 * at 0 by the express and "adx" constructors.
	 */
	int scene;
	UnionAdSlot adSlot;
	
	/**
	 * Native "tt" draw ad; adSlot must be non-null because its scene is read here.
	 */
	public DrawVideoAdImpl(TTDrawFeedAd ad, AdInfo info, UnionAdSlot adSlot) {
		this.ttDrawAd = ad;
		this.adInfo = info;
		this.createTime = System.currentTimeMillis();
		this.adSlot = adSlot;
		this.scene = adSlot.getScene();
	}

	/**
	 * "tt" express ad: the scene stays 0 and the source keeps its "tt" default.
	 */
	public DrawVideoAdImpl(TTNativeExpressAd ad, AdInfo info, UnionAdSlot adSlot) {
		this.ttExpressAd = ad;
		this.adInfo = info;
		this.createTime = System.currentTimeMillis();
		this.adSlot = adSlot;
	}
	
	/**
	 * "ks" ad with an explicit scene, which decides whether the reward countdown runs.
	 */
	public DrawVideoAdImpl(KsDrawAd ad, AdInfo info, int scene, UnionAdSlot adSlot) {
		this.source = "ks";
		this.ksDrawAd = ad;
		this.adInfo = info;
		this.scene = scene;
		this.createTime = System.currentTimeMillis();
		this.adSlot = adSlot;
	}
	
	/**
	 * "adx" ad, rendered and played through its own view.
	 */
	public DrawVideoAdImpl(LiquidDrawVideoAd ad, AdInfo info, UnionAdSlot adSlot) {
		this.source = "adx";
		this.liquidDrawAd = ad;
		this.adInfo = info;
		this.createTime = System.currentTimeMillis();
		this.adSlot = adSlot;
	}
	
	/**
	 * "gdt" native ad; scene picks the layout branch in createGdtView.
	 */
	public DrawVideoAdImpl(NativeUnifiedADData ad, AdInfo info, int scene, UnionAdSlot adSlot) {
		this.source = "gdt";
		this.gdtAd = ad;
		this.adInfo = info;
		this.adSlot = adSlot;
		this.createTime = System.currentTimeMillis();
		this.scene = scene;
	}
	
	@Override
	public View getDrawView() {
		if ("adx".equalsIgnoreCase(this.source) && this.liquidDrawAd != null) {
			return this.liquidDrawAd.getView();
		}
		
		if ("tt".equalsIgnoreCase(this.source) && this.ttDrawAd != null) {
			return view;
		}
		if ("tt".equalsIgnoreCase(this.source) && this.ttExpressAd != null) {
			return this.ttExpressAd.getExpressAdView();
		}
		if ("ks".equalsIgnoreCase(this.source) && this.ksDrawAd != null) {
			return ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
		}
		
		if ("gdt".equalsIgnoreCase(this.source) && this.gdtAd != null) {
				return view;
		}
		return null;
	}
	
	/**
	 * Rounds to the nearest pixel: at density 2.625, 28 dp gives 73.5 + 0.5 = 74.0, so 74 px.
	 */
	private static int dp2px(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
	
	@Override
	public void setCustomItemClickListener(CustomItemClickListener l) {
		this.customItemClickListener = l;
	}
	
	@Override
	public void setInteractionListener(final InteractionListener listener) {
		if (this.interactionListener != null) {
			return;
		}
		this.interactionListener = listener;
		
		// Only render success is forwarded for "adx"; the render() call right after triggers it.
		if ("adx".equalsIgnoreCase(this.source) && this.liquidDrawAd != null) {
			this.liquidDrawAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
				
				@Override
				public void onRenderSuccess(View view, float width, float height) {
					listener.onRenderSuccess(view, width, height);
				}
				
				@Override
				public void onRenderFail(View view, String msg, int code) {
					
				}
				
				@Override
				public void onAdShow(View view, int type) {
					
				}
				
				@Override
				public void onAdClicked(View view, int type) {
					
				}
			});
			this.liquidDrawAd.render();
			return;
		}
		
		if ("tt".equalsIgnoreCase(this.source) && this.ttDrawAd != null) {
			// Scenes 1, 2 and 3 use the compact "tt" layout in the else branch; any other scene, 0
			// included, builds the full layout with the detail card.
			if (this.scene != 1 && scene != 2 && scene != 3) {

				Context vContext = AdUnionTool.getAdTool().getContext();
				if (this.ttDrawAd != null) {
					ttDrawAd.setCanInterruptVideoPlay(true);
					// Inflated without a parent; the caller gets it through onRenderSuccess or
					// getDrawView().
					view = LayoutInflater.from(vContext).inflate(R.layout.listitem_ad_draw_video, null);
					holder = new DrawVideoAdViewHolder(view);
					holder.video_layout.setVisibility(View.VISIBLE);
					final View adView = ttDrawAd.getAdView();
					ttDrawAd.setCanInterruptVideoPlay(true);
					// With no icon URL, the ad's logo bitmap fills both icon views instead.
					if (ttDrawAd.getIcon() != null && ttDrawAd.getIcon().getImageUrl() != null) {
						Glide.with(vContext).load(ttDrawAd.getIcon().getImageUrl())
								.into(holder.iv_head_icon);
						Glide.with(vContext).load(ttDrawAd.getIcon().getImageUrl())
								.into(holder.iv_app_icon);
					} else {
						holder.iv_head_icon.setImageBitmap(ttDrawAd.getAdLogo());
						holder.iv_app_icon.setImageBitmap(ttDrawAd.getAdLogo());
					}

					if (ttDrawAd.getVideoCoverImage() != null &&
							ttDrawAd.getVideoCoverImage().getImageUrl() != null)

					{
						Glide.with(vContext).load(ttDrawAd.getVideoCoverImage().getImageUrl())
								.into(holder.img_thumb);
					}

					holder.user_nick_name.setText(ttDrawAd.getTitle());
					holder.tv_app_name.setText(ttDrawAd.getTitle());
					holder.tv_desc.setText(ttDrawAd.getDescription());
					holder.tv_app_desc.setText(ttDrawAd.getDescription());

					Drawable drawable = vContext.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
					drawable.setBounds(0, 0, dp2px(vContext, 28), dp2px(vContext, 16));
					ImageSpan imageSpan = new ImageSpan(drawable);
					// The image span covers characters 1 to 3, replacing "ad" with the logo drawn
					// at 28 x 16 dp, while the leading space keeps it apart from the description
					// text.
					SpannableString spannableString = new SpannableString(" ad");
					spannableString.setSpan(imageSpan, 1, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

					holder.tv_desc.append(spannableString);
					// Clears the container so only the SDK video view is shown in it.
					holder.video_layout.removeAllViews();
					holder.video_layout.addView(adView);

					// The SDK duration is in seconds; 15.5 s becomes a progress bar maximum of
					// 15500.
					int videoTime = (int) (ttDrawAd.getVideoDuration() * 1000);
					holder.pb_ad.setMax(videoTime);
					// Close slides the detail card 1000 px left over 300 ms, then brings the
					// compact detail row back to 0.
					holder.iv_close.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							holder.rl_ad_detail_card.animate().translationX(-1000f)
									.setDuration(300).setListener(new Animator.AnimatorListener() {
								@Override
								public void onAnimationStart(Animator animator) {

								}

								@Override
								public void onAnimationEnd(Animator animator) {
									// Only when the card really reached -1000 does the row slide
									// back, so an interrupted slide leaves the row alone.
									if (holder.rl_ad_detail_card.getTranslationX() == -1000f) {
										holder.ll_ad_detail.animate().translationX(0)
												.setDuration(300).start();
									}
								}

								@Override
								public void onAnimationCancel(Animator animator) {

								}

								@Override
								public void onAnimationRepeat(Animator animator) {

								}
							}).start();

						}
					});

					holder.tv_video_ad_action.setSelected(true);

					// Button text equal to the view_detail string gets " >" appended on both the
					// button and the label.
					if (vContext.getResources().getString(R.string.view_detail).equals(ttDrawAd.getButtonText())) {
						holder.btn_video_ad_action.setText(ttDrawAd.getButtonText() + " >");
						holder.tv_video_ad_action.setText(ttDrawAd.getButtonText() + " >");
					} else {
						holder.btn_video_ad_action.setText(ttDrawAd.getButtonText());
						holder.tv_video_ad_action.setText(ttDrawAd.getButtonText());
					}

					// The container, button and label are click views; the creative list stays
					// empty.
					List<View> clickViews = new ArrayList<>();
					clickViews.add(holder.layout_container_ad);
					final ArrayList<View> creativeViews = new ArrayList<View>();
					clickViews.add(holder.btn_video_ad_action);
					clickViews.add(holder.tv_video_ad_action);

					ttDrawAd.registerViewForInteraction(holder.layout_container_ad,
							clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
								@Override
								public void onAdClicked(View view, TTNativeAd ad) {

								}

								// Clicks are reported from this callback; onAdClicked above does
								// nothing.
								@Override
								public void onAdCreativeClick(View view, TTNativeAd ad) {
									AdEventReporter.reportClick(adInfo);
									if (interactionListener != null) {
										interactionListener.onAdClick(view, 0);
									}
								}

								@Override
								public void onAdShow(TTNativeAd ad) {
									if (interactionListener != null) {
										interactionListener.onAdShow(null, 0);
									}
									// Each show reports show and exposure and asks the preloader
									// to fetch another draw ad for the same slot.
									AdEventReporter.reportShow(adInfo);
									AdEventReporter.reportExposure(adInfo);
									BannerPreloader.getInstance().preloadDrawAdWf(adSlot);
								}
							});
					
					ttDrawAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
						@Override
						public void onVideoLoad(TTFeedAd ad) {
							if (videoListener != null) {
								videoListener.onVideoLoad();
							}
						}

						@Override
						public void onVideoError(int errorCode, int extraCode) {
							if (videoListener != null) {
								videoListener.onVideoError(errorCode, extraCode);
							}
							// Reported with fixed code 60009 and the two SDK codes joined as
							// "errorCode:extraCode", for example "3:100".
							AdEventReporter.reportError(adInfo.posId, "tt", 60009, errorCode + ":" + extraCode);
						}

						@Override
						public void onVideoAdStartPlay(TTFeedAd ad) {
							playStartTime = System.currentTimeMillis();
							if (videoListener != null) {
								videoListener.onVideoAdStartPlay();
							}
						}

						@Override
						public void onVideoAdPaused(TTFeedAd ad) {
							// Reports play time for the stretch since start, for example 12000 ms
							// if paused 12 s after starting.
							AdEventReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - playStartTime);
							playStartTime = 0;
							if (videoListener != null) {
								videoListener.onVideoAdPaused();
							}
						}

						@Override
						public void onProgressUpdate(long current, long duration) {
							if (videoListener != null) {
								videoListener.onProgressUpdate(current, duration);
							}
						}

						@Override
						public void onVideoAdContinuePlay(TTFeedAd ad) {
							if (videoListener != null) {
								videoListener.onVideoAdContinuePlay();
							}
						}

						@Override
						public void onVideoAdComplete(TTFeedAd ad) {
							AdEventReporter.reportVideoComplete(adInfo);
							if (videoListener != null) {
								videoListener.onVideoAdComplete();
							}
						}
					});
					
					// When getInteractionType() returns 4, a download listener is added; the flags
					// make start and finish each reported at most once per listener.
					if (ttDrawAd.getInteractionType() == 4) {
						ttDrawAd.setDownloadListener(new TTAppDownloadListener() {
							private boolean activeReported;
							private boolean finishedReported;

							@Override
							public void onIdle() {
							}

							@Override
							public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
								if (!activeReported) {
									AdEventReporter.reportDownloadStart(adInfo);
									activeReported = true;
								}
							}

							@Override
							public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

							}

							@Override
							public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

							}

							@Override
							public void onDownloadFinished(long totalBytes, String fileName, String appName) {
								if (!finishedReported) {
									AdEventReporter.reportDownloadFinish(adInfo);
									if (adInfo != null) {
										// The finished download is recorded with the ad's object
										// so later steps can find it.
										AdDownloadRecorder.recordDownload(adInfo.adObject, adInfo);
									}
									finishedReported = true;
								}
							}

							@Override
							public void onInstalled(String fileName, String appName) {

							}
						});
					}
				}
			} else {

				// Compact layout for scenes 1, 2 and 3.
				Context vContext = AdUnionTool.getAdTool().getContext();
				if (this.ttDrawAd != null) {
					ttDrawAd.setCanInterruptVideoPlay(true);
					view = LayoutInflater.from(vContext).inflate(R.layout.listitem_tt_ad_draw_video, null);
					ttHolder = new TTDrawVideoAdViewHolder(view);
					// Scene 3 hides the info block at first; showAdInfoContainerDelayed slides it
					// in after the ad is shown.
					if (scene == 3) {
						ttHolder.adInfoContainer.setVisibility(View.GONE);
					} else {
						ttHolder.adInfoContainer.setVisibility(View.VISIBLE);
					}
					ttHolder.video_layout.setVisibility(View.VISIBLE);
					final View adView = ttDrawAd.getAdView();
					ttDrawAd.setCanInterruptVideoPlay(true);

					if (ttDrawAd.getVideoCoverImage() != null &&
							ttDrawAd.getVideoCoverImage().getImageUrl() != null) {
						Glide.with(vContext).load(ttDrawAd.getVideoCoverImage().getImageUrl())
								.into(ttHolder.img_thumb);
					}

					ttHolder.ad_title.setText(ttDrawAd.getTitle());
					// Interaction type 4 gets the download label; any other type gets the landing
					// label.
					ttHolder.ad_action.setText(ttDrawAd.getInteractionType() == 4 ?
							R.string.feed_ad_action_download : R.string.feed_ad_action_landing);

					// Scene 1 shows the countdown text only when adInfo has a positive duration
					// and shows the reward description; other scenes show the title.
					if (scene == 1) {
						if (adInfo != null && adInfo.duration > 0) {
							ttHolder.ad_video_time.setVisibility(View.VISIBLE);
						} else {
							ttHolder.ad_video_time.setVisibility(View.GONE);
						}
						ttHolder.tv_ad_desc.setText(vContext.getResources().getString(R.string.ad_draw_reward_desc));
					} else {
						ttHolder.ad_video_time.setVisibility(View.GONE);
						ttHolder.tv_ad_desc.setText(ttDrawAd.getTitle());
					}

					List<View> clickViews = new ArrayList<>();
					clickViews.add(ttHolder.layout_container_ad);
					final ArrayList<View> creativeViews = new ArrayList<View>();
					// For type 4 the title is not a click view and opens a confirmation dialog;
					// choosing download performs a click on layoutAction, a registered click view,
					// so the SDK handles it like a direct tap.
					if (ttDrawAd.getInteractionType() != 4) {
						clickViews.add(ttHolder.layoutTitle);
					} else {
						final TTDrawFeedAd drawAd = ttDrawAd;
						ttHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								BLogger.d("UAD_LOG", "gdtAdViewHolder.layoutTitle click");
								final Dialog confirmDialog = UnionSDKDialog.
										showDownloadSureDialog(vContext, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
											@Override
											public void onCancel() {
												if (customItemClickListener != null) {
													customItemClickListener.onCancel();
												}
											}

											@Override
											public void onDownload() {
												ttHolder.layoutAction.performClick();
												if (customItemClickListener != null) {
													customItemClickListener.onDownload();
												}
											}
										}, adInfo);

								if (customItemClickListener != null) {
									customItemClickListener.onTitleClick(drawAd.getInteractionType());
								}
								// The dialog is shown only when a current activity exists and is
								// neither destroyed nor finishing.
								if (UnionActivityUtils.getInstance().getCurrentActivity() != null
										&& !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed()
										&& !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
									confirmDialog.show();
								}
							}
						});
					}
					clickViews.add(ttHolder.layoutAction);
					ttDrawAd.registerViewForInteraction(ttHolder.layout_container_ad,
							clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
								@Override
								public void onAdClicked(View view, TTNativeAd ad) {
								}

								@Override
								public void onAdCreativeClick(View view, TTNativeAd ad) {
									AdEventReporter.reportClick(adInfo);
									if (interactionListener != null) {
										interactionListener.onAdClick(view, 0);
									}
								}

								@Override
								public void onAdShow(TTNativeAd ad) {
									if (interactionListener != null) {
										interactionListener.onAdShow(null, 0);
									}
									AdEventReporter.reportShow(adInfo);
									AdEventReporter.reportExposure(adInfo);
									BannerPreloader.getInstance().preloadDrawAdWf(adSlot);
									// Passes the info block so scene 3 can slide it in after
									// exposure; other scenes ignore it.
									showAdInfoContainerDelayed(ttHolder != null ? ttHolder.adInfoContainer : null);
								}
							});
					
					ttDrawAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
						@Override
						public void onVideoLoad(TTFeedAd ad) {
							if (videoListener != null) {
								videoListener.onVideoLoad();
							}
						}

						@Override
						public void onVideoError(int errorCode, int extraCode) {
							if (videoListener != null) {
								videoListener.onVideoError(errorCode, extraCode);
							}
							AdEventReporter.reportError(adInfo.posId, "tt", 60009, errorCode + ":" + extraCode);
						}

						@Override
						public void onVideoAdStartPlay(TTFeedAd ad) {
							playStartTime = System.currentTimeMillis();
							if (videoListener != null) {
								videoListener.onVideoAdStartPlay();
							}
							// Scene-1 countdown: any running timer, possibly from another
							// instance, is cancelled, then a new one runs for adInfo.duration ms
							// with a 1000 ms tick.
							if (scene == 1 && adInfo != null && adInfo.duration > 0) {
								if (countDownTimer != null) {
									countDownTimer.cancel();
									countDownTimer = null;
								}
								remainingTime = adInfo.duration;

								countDownTimer = new CountDownTimer(remainingTime, 1000) {
									@Override
									public void onTick(long downTime) {
										try {
											// Kept apart from downTime so a paused countdown can
											// be restarted from what is left.
											remainingTime -= 1000;
											if (downTime < 0) {
												ttHolder.ad_video_time.setText("0s");
											} else {
												// Integer division truncates, so 14999 ms shows
												// "14s".
												ttHolder.ad_video_time.setText((downTime / 1000) + "s");
											}
										} catch (Exception e) {}
										BLogger.d("UAD_LOG", "downTime=" + downTime);
									}
									@Override
									public void onFinish() {
									}
								};
								countDownTimer.start();
							}
						}

						@Override
						public void onVideoAdPaused(TTFeedAd ad) {
							AdEventReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - playStartTime);
							playStartTime = 0;
							if (videoListener != null) {
								videoListener.onVideoAdPaused();
							}
							// The timer is cancelled but kept, so release() can still find it.
							if (countDownTimer != null) {
								countDownTimer.cancel();
							}
						}

						@Override
						public void onProgressUpdate(long current, long duration) {
							if (videoListener != null) {
								videoListener.onProgressUpdate(current, duration);
							}
						}

						@Override
						public void onVideoAdContinuePlay(TTFeedAd ad) {
							if (videoListener != null) {
								videoListener.onVideoAdContinuePlay();
							}
						}

						@Override
						public void onVideoAdComplete(TTFeedAd ad) {
							AdEventReporter.reportVideoComplete(adInfo);
							if (videoListener != null) {
								videoListener.onVideoAdComplete();
							}
						}
					});
					
					if (ttDrawAd.getInteractionType() == 4) {
						ttDrawAd.setDownloadListener(new TTAppDownloadListener() {
							private boolean activeReported;
							private boolean finishedReported;

							@Override
							public void onIdle() {
							}

							@Override
							public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
								if (!activeReported) {
									AdEventReporter.reportDownloadStart(adInfo);
									activeReported = true;
								}
							}

							@Override
							public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

							}

							@Override
							public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

							}

							@Override
							public void onDownloadFinished(long totalBytes, String fileName, String appName) {
								if (!finishedReported) {
									AdEventReporter.reportDownloadFinish(adInfo);
									if (adInfo != null) {
										AdDownloadRecorder.recordDownload(adInfo.adObject, adInfo);
									}
									finishedReported = true;
								}
							}

							@Override
							public void onInstalled(String fileName, String appName) {

							}
						});
					}
					// The SDK video view is added after all listeners are registered.
					ttHolder.video_layout.removeAllViews();
					ttHolder.video_layout.addView(adView);
				}
			}
			// Native "tt" reports success at once with size 0 x 0, since the layout is built by
			// this call.
			interactionListener.onRenderSuccess(view, 0, 0);
			return;
		}
		
		if ("gdt".equalsIgnoreCase(this.source) && this.gdtAd != null) {
			// createGdtView builds, binds and wires the "gdt" layout; its result also backs
			// getDrawView().
			view = createGdtView(gdtAd);
			interactionListener.onRenderSuccess(view, 0, 0);
			return;
		}
		
		if ("tt".equalsIgnoreCase(this.source) && this.ttExpressAd != null) {
			// Express ads render inside the SDK; success or failure arrives later through
			// onRenderSuccess or onRenderFail below.
			this.ttExpressAd.setCanInterruptVideoPlay(true);
			ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
				@Override
				public void onAdClicked(View view, int type) {
					if (interactionListener != null) {
						interactionListener.onAdClick(view, type);
					}
					AdEventReporter.reportClick(adInfo);
				}

				@Override
				public void onAdShow(View view, int type) {
					if (interactionListener != null) {
						interactionListener.onAdShow(view, type);
					}
					AdEventReporter.reportShow(adInfo);
					AdEventReporter.reportExposure(adInfo);
					BannerPreloader.getInstance().preloadDrawAdWf(adSlot);
				}

				@Override
				public void onRenderFail(View view, String msg, int code) {
					if (interactionListener != null) {
						interactionListener.onRenderFail(view, msg, code);
					}
				}

				@Override
				public void onRenderSuccess(View view, float width, float height) {
					if (interactionListener != null) {
						interactionListener.onRenderSuccess(view, width, height);
					}
				}
			});
			
			// Same video reporting as the native "tt" path, with no countdown.
			ttExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
				@Override
				public void onVideoLoad() {
					if (videoListener != null) {
						videoListener.onVideoLoad();
					}
				}

				@Override
				public void onVideoError(int errorCode, int extraCode) {
					if (videoListener != null) {
						videoListener.onVideoError(errorCode, extraCode);
					}
					AdEventReporter.reportError(adInfo.posId, "tt", 60009, errorCode + ":" + extraCode);
				}

				@Override
				public void onClickRetry() {
					
				}

				@Override
				public void onVideoAdStartPlay() {
					playStartTime = System.currentTimeMillis();
					if (videoListener != null) {
						videoListener.onVideoAdStartPlay();
					}
				}

				@Override
				public void onVideoAdPaused() {
					AdEventReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - playStartTime);
					playStartTime = 0;
					if (videoListener != null) {
						videoListener.onVideoAdPaused();
					}
				}

				@Override
				public void onProgressUpdate(long current, long duration) {
					if (videoListener != null) {
						videoListener.onProgressUpdate(current, duration);
					}
				}

				@Override
				public void onVideoAdContinuePlay() {
					if (videoListener != null) {
						videoListener.onVideoAdContinuePlay();
					}
				}

				@Override
				public void onVideoAdComplete() {
					AdEventReporter.reportVideoComplete(adInfo);
					if (videoListener != null) {
						videoListener.onVideoAdComplete();
					}
				}
			});
			
			if (ttExpressAd.getInteractionType() == 4) {
				ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
					private boolean activeReported;
					private boolean finishedReported;

					@Override
					public void onIdle() {
					}
					
					@Override
					public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
						if (!activeReported) {
							AdEventReporter.reportDownloadStart(adInfo);
							activeReported = true;
						}
					}

					@Override
					public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
						
					}

					@Override
					public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
						
					}

					@Override
					public void onDownloadFinished(long totalBytes, String fileName, String appName) {
						if (!finishedReported) {
							AdEventReporter.reportDownloadFinish(adInfo);
							if (adInfo != null) {
								AdDownloadRecorder.recordDownload(adInfo.adObject, adInfo);
							}
							finishedReported = true;
						}
					}

					@Override
					public void onInstalled(String fileName, String appName) {
						
					}
				});
			}
			// Starts the asynchronous express render whose outcome reaches the listener above.
			ttExpressAd.render();
			return;
		}
		
		// "ks" reports render success before its listener is set, using the screen width in dp and
		// the height from UIUtils for the current activity.
		if ("ks".equalsIgnoreCase(this.source) && this.ksDrawAd != null) {
			if (listener != null) {
				float width = UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity());
				float height = UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity()); 
				listener.onRenderSuccess(this.ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()), width, height);
			}
			
			ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
				@Override
				public void onAdShow() {
					if (interactionListener != null) {
						interactionListener.onAdShow(null, 0);
					}
					AdEventReporter.reportShow(adInfo);
					AdEventReporter.reportExposure(adInfo);
					BannerPreloader.getInstance().preloadDrawAdWf(adSlot);
				}
				@Override
				public void onAdClicked() {
					if (interactionListener != null) {
						interactionListener.onAdClick(null, 0);
					}
					AdEventReporter.reportClick(adInfo);
				}
				@Override
				public void onVideoPlayStart() {
					playStartTime = System.currentTimeMillis();
					if (videoListener != null) {
						videoListener.onVideoAdStartPlay();
					}
					BLogger.d("UAD_LOG", "onVideoPlayStart");
					// Scene-1 countdown, built the same way as in the "tt" path and shown in the
					// "ks" holder.
					if (scene == 1 && adInfo != null && adInfo.duration > 0) {
						if (countDownTimer != null) {
							countDownTimer.cancel();
							countDownTimer = null;
						}
						remainingTime = adInfo.duration;
						countDownTimer = new CountDownTimer(remainingTime, 1000) {
							@Override
							public void onTick(long downTime) {
								try {
									remainingTime -= 1000;
									if (downTime < 0) {
										ksHolder.ad_video_time.setText("0s");
									} else {
										ksHolder.ad_video_time.setText((downTime / 1000) + "s");
									}
								} catch (Exception e) {}
								BLogger.d("UAD_LOG", "downTime=" + downTime);
							}
							@Override
							public void onFinish() {
							}
						};
						countDownTimer.start();
					}
				}

				@Override
				public void onVideoPlayPause() {
					BLogger.d("UAD_LOG", "onVideoPlayPause");
					AdEventReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - playStartTime);
					playStartTime = 0;
					if (videoListener != null) {
						videoListener.onVideoAdPaused();
					}
					// Pausing cancels the timer; remainingTime keeps the time left for
					// onVideoPlayResume.
					if (countDownTimer != null) {
						countDownTimer.cancel();
					}
				}

				@Override
				public void onVideoPlayResume() {
					BLogger.d("UAD_LOG", "onVideoPlayResume");
					if (videoListener != null) {
						videoListener.onVideoAdContinuePlay();
					}
					
					// Resume builds a new timer from remainingTime, for example 7000 ms left after
					// 8 ticks of a 15000 ms countdown.
					if (scene == 1 && adInfo != null && remainingTime > 0) {
						if (countDownTimer != null) {
							countDownTimer.cancel();
							countDownTimer = null;
						}
						countDownTimer = new CountDownTimer(remainingTime, 1000) {
							@Override
							public void onTick(long downTime) {
								try {
									remainingTime -= 1000;
									if (downTime < 0) {
										ksHolder.ad_video_time.setText("0s");
									} else {
										ksHolder.ad_video_time.setText((downTime / 1000) + "s");
									}
								} catch (Exception e) {}
								BLogger.d("UAD_LOG", "downTime=" + downTime);
							}
							@Override
							public void onFinish() {
							}
						};
						countDownTimer.start();
					}
				}

				@Override
				public void onVideoPlayEnd() {
					AdEventReporter.reportVideoComplete(adInfo);
					if (videoListener != null) {
						videoListener.onVideoAdComplete();
					}
				}

				@Override
				public void onVideoPlayError() {
					if (videoListener != null) {
						// The callback has no error code, so 403 is passed twice and reported as
						// "403:403".
						videoListener.onVideoError(403, 403);
					}
					AdEventReporter.reportError(adInfo.posId, "ks", 60009, 403 + ":" + 403);
				}
			});
		}
	}
	
	/**
	 * Must follow setInteractionListener: "adx" starts video on the main thread; native "tt" in
	 * scenes 1 to 3 does nothing, otherwise it resets and replays the detail card animation.
	 */
	@Override
	public void render() {
		
		if ("adx".equalsIgnoreCase(this.source) && this.liquidDrawAd != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					liquidDrawAd.startVideo();
				}
			});
			
			return;
		}
		
		if ("tt".equalsIgnoreCase(this.source) && this.ttDrawAd != null) {
			if (scene == 1 || scene == 2 || scene == 3) {
				return;
			}
			
			if (animator != null) {
				animator.cancel();
				animator = null;
			}
			
			// Resets the card to its start state (button hidden and unselected, card off-screen at
			// -1000, row at 0) so each render replays the whole sequence.
			holder.btn_video_ad_action.setVisibility(View.GONE);
			holder.rl_ad_detail_card.setVisibility(View.GONE);
			holder.rl_ad_detail_card.setTranslationX(-1000f);
			holder.rl_ad_detail_card.clearAnimation();
			holder.ll_ad_detail.setTranslationX(0f);
			holder.ll_ad_detail.clearAnimation();
			holder.btn_video_ad_action.setSelected(false);

			// The inflated animator drives the detail row; its listener brings the card in when it
			// ends.
			animator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(),
					R.animator.draw_video_detail_anim);
			animator.setTarget(holder.ll_ad_detail);
			animator.addListener(new Animator.AnimatorListener() {
				// The delays are counted from animation start and run on the main thread; release()
				// removes them.
				@Override
				public void onAnimationStart(Animator animator) {
					//3秒后显示底部的浮动，5秒后设为选中
					animHandler.postDelayed(new Runnable() {
						public void run() {
							holder.btn_video_ad_action.setVisibility(View.VISIBLE);
						}
					}, 3000);

					animHandler.postDelayed(new Runnable() {
						public void run() {
							holder.btn_video_ad_action.setSelected(true);
						}
					}, 5000);
				}

				// When the row animation ends, the card becomes visible and slides from -1000 to 0
				// over 300 ms.
				@Override
				public void onAnimationEnd(Animator animator) {
					holder.rl_ad_detail_card.setVisibility(View.VISIBLE);
					holder.rl_ad_detail_card.animate().translationX(0f)
							.setDuration(300).start();
				}

				@Override
				public void onAnimationCancel(Animator animator) {

				}

				@Override
				public void onAnimationRepeat(Animator animator) {

				}
			});
			animator.start();
		}
		
	}
	
	@Override
	public String getCacheTime() {
		// Whole seconds since creation as text; an ad created 95400 ms ago gives "95".
		return (System.currentTimeMillis() - this.createTime)  / 1000 + "";
	}
	
	@Override
	public AdInfo getAdInfo() {
		return adInfo;
	}
	
	@Override
	public void setAdInfo(AdInfo info) {
		this.adInfo = info;
	}
	
	@Override
	public String getCpm() {
		// Falls back to "0" when no ad metadata is present.
		return adInfo != null ? adInfo.cpm : "0";
	}
	
	@Override
	public int getProType() {
		// Returns -1 when no ad metadata is present.
		return adInfo == null ? -1 : adInfo.proType;
	}
	
	@Override
	public String getTitle() {
		// "adx" reads the title from the ad itself; other sources read adInfo, and "" is returned
		// when nothing matches.
		if ("adx".equalsIgnoreCase(this.source) && this.liquidDrawAd != null) {
			return this.liquidDrawAd.getTitle();
		}
		
		if ("tt".equalsIgnoreCase(this.source) && this.adInfo != null) {
			return this.adInfo.title;
		}
		if ("ks".equalsIgnoreCase(this.source) && this.adInfo != null) {
			return this.adInfo.title;
		}
		if ("gdt".equalsIgnoreCase(this.source) && this.adInfo != null) {
			return this.adInfo.title;
		}
		return "";
	}
	
	@Override
	public String getId() {
		
		// Same order as getTitle: the ad's own id for "adx", adInfo.id otherwise, "" as fallback.
		if ("adx".equalsIgnoreCase(this.source) && this.liquidDrawAd != null) {
			return this.liquidDrawAd.getId();
		}
		
		if ("tt".equalsIgnoreCase(this.source) && this.adInfo != null) {
			return this.adInfo.id;
		}
		if ("ks".equalsIgnoreCase(this.source) && this.adInfo != null) {
			return this.adInfo.id;
		}
		if ("gdt".equalsIgnoreCase(this.source) && this.adInfo != null) {
			return this.adInfo.id;
		}
		return "";
	}
	
	@Override
	public boolean isValid() {
		// Default lifetime is 20 minutes, 1200000 ms; a positive adInfo.validMillis replaces it,
		// so 300000 keeps the ad valid for 5 minutes.
		long validTime = 20 * 60 * 1000l;
		if (adInfo != null && adInfo.validMillis > 0) {
			validTime = adInfo.validMillis;
		}
		return (System.currentTimeMillis() - createTime) < validTime;
	}
	
	@Override
	public void destroy() {
		// Only the "gdt" and native "tt" ads are destroyed here; release() covers the "adx" and
		// express ads.
		if (this.gdtAd != null) {
			this.gdtAd.destroy();
		}
		if (this.ttDrawAd != null) {
			this.ttDrawAd.destroy();
		}
	}
	
	@Override
	public void release() {
		if (liquidDrawAd != null) {
			liquidDrawAd.destroy();
			liquidDrawAd = null;
		}
		
		if (ttDrawAd != null) {
			ttDrawAd = null;
		}
		if (ttExpressAd != null) {
			ttExpressAd.destroy();
		}
		if (ksDrawAd != null) {
			ksDrawAd = null;
		}
		
		
		holder = null;
		gdtHolder = null;
		view = null;
		animHandler.removeCallbacksAndMessages(null);
		if (animator != null) {
			// Listeners are removed before cancel so the animation end callback does not slide the
			// card in during teardown.
			animator.removeAllListeners();
			animator.cancel();
			animator = null;
		}
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null; 
		}
		interactionListener = null;
		videoListener = null;
		customItemClickListener = null;
	}
	
	@Override
	public void resume() {
		// Only the "gdt" ad takes a resume call.
		if (this.gdtAd != null) {
			this.gdtAd.resume();
		}
	}
	
	@Override
	public String getSource() {
		return this.source;
	}

	@Override
	public double getVideoDuration() {
		// adInfo.duration is in milliseconds; 15000 gives 15.0 seconds, while "adx" returns its
		// own value.
		if ("adx".equalsIgnoreCase(this.source) && this.liquidDrawAd != null) {
			return this.liquidDrawAd.getDuration();
		}
		
		if ("tt".equalsIgnoreCase(this.source) && this.adInfo != null) {
			return this.adInfo.duration / 1000.0;
		}
		if ("ks".equalsIgnoreCase(this.source) && this.adInfo != null) {
			return this.adInfo.duration / 1000.0;
		}
		if ("gdt".equalsIgnoreCase(this.source) && this.adInfo != null) {
			return this.adInfo.duration / 1000.0;
		}
		return 0;
	}

	@Override
	public String getWfSort() {
		return adInfo == null ? "" : adInfo.wfSort;
	}

	@Override
	public String source() {
		// Unlike getSource(), which returns the tag set in the constructor, this returns the
		// source string carried in adInfo, or null.
		return (this.adInfo != null ? this.adInfo.source : null);
	}

	@Override
	public void setVideoListener(VideoListener listener) {
		this.videoListener = listener;
	}

	// 场景3：曝光3秒后广告信息从底部滑入
	private void showAdInfoContainerDelayed(final RelativeLayout adInfoContainer) {
		if (adInfoContainer == null) {
			return;
		}
		try {
			// Two chained posts, 3000 ms then 500 ms, so the slide begins about 3.5 s after
			// exposure and moves the block up from one own height below to 0 over 400 ms.
			if (scene == 3) {
				adInfoContainer.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (adInfoContainer != null) {
							final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
									1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
							translateAnimation.setDuration(400);
							adInfoContainer.postDelayed(new Runnable() {
								@Override
								public void run() {
									adInfoContainer.setVisibility(View.VISIBLE);
									adInfoContainer.startAnimation(translateAnimation);
								}
							}, 500);
						}
					}
				}, 3 * 1000);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Inflates the "gdt" layout, fills it by scene, binds click views, binds the video for pattern
	 * type 2 and sets the event listener; returns null for a null ad.
	 */
	private View createGdtView(final NativeUnifiedADData ad) {
		
		if (ad == null) {
			return null;
		}
		final Context vContext = AdUnionTool.getAdTool().getContext();
		
		View gdtAdView = LayoutInflater.from(vContext).inflate(R.layout.listitem_gdt_ad_draw_video, null);
		gdtHolder = new GDTDrawVideoAdViewHolder(gdtAdView);
		
		// Any exception while filling and binding is swallowed, so a partly filled view can still
		// be returned.
		try {

			if (scene == 3) {
				this.gdtHolder.adInfoContainer.setVisibility(View.GONE);
			}
			
			if (scene == 1) {
				gdtHolder.adInfoContainer.setVisibility(View.VISIBLE);
				if (this.adInfo != null && this.adInfo.duration > 0) {
					gdtHolder.ad_video_time.setVisibility(View.VISIBLE);
				} else {
					gdtHolder.ad_video_time.setVisibility(View.GONE);
				}
				gdtHolder.tv_ad_desc.setText(vContext.getResources().getString(R.string.ad_draw_reward_desc));
			} else {
				gdtHolder.ad_video_time.setVisibility(View.GONE);
				gdtHolder.tv_ad_desc.setText(ad.getTitle());
			}

			final List<View> clickableViews = new ArrayList<View>();
			final List<View> customViews = new ArrayList<View>();
			// Scene 0 uses the detail card; the app name comes from getAppMiitInfo() and falls
			// back to adInfo.appName when empty.
			if(scene == 0){
				this.gdtHolder.adInfoContainer.setVisibility(View.GONE);
				this.gdtHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
				String appName = "";
				if (ad.getAppMiitInfo()!=null) {
					appName = ad.getAppMiitInfo().getAppName();
				}
				if (TextUtils.isEmpty(appName)) {
					if (adInfo!=null) {
						appName = adInfo.appName;
					}
				}
				gdtHolder.tv_app_name.setText(appName);
				gdtHolder.tv_app_desc.setText(ad.getTitle());
				gdtHolder.tv_video_ad_action.setText(ad.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
				// The icon is a custom view and the action label is the only clickable view in
				// this layout.
				customViews.add(gdtHolder.iv_app_icon);
				
				clickableViews.add(gdtHolder.tv_video_ad_action);
				Glide.with(vContext).load(ad.getIconUrl()).into(gdtHolder.iv_app_icon);

				gdtHolder.iv_close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						gdtHolder.rl_ad_detail_card.setVisibility(View.GONE);
					}
				});
			}else{
				gdtHolder.ad_title.setText(ad.getTitle());
				gdtHolder.ad_action.setText(ad.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
				
				// Stores the icon URL in adInfo, which the download confirmation dialog below also
				// receives.
				this.adInfo.iconUrl = ad.getIconUrl();
				
				// Non-app ads bind the title as a custom view; app ads open the download
				// confirmation dialog instead, as in the "tt" path.
				if (!ad.isAppAd()) {
					customViews.add(gdtHolder.layoutTitle);
				} else {
					gdtHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							final Dialog confirmDialog =
									UnionSDKDialog.showDownloadSureDialog(vContext, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
										@Override
										public void onCancel() {
											if (customItemClickListener != null) {
												customItemClickListener.onCancel();
											}
										}

										@Override
										public void onDownload() {
											gdtHolder.layoutAction.performClick();
											if (customItemClickListener != null) {
												customItemClickListener.onDownload();
											}
										}
									}, adInfo);

							if (customItemClickListener != null) {
								// Unlike the "tt" path, the title click passes the ad's pattern
								// type rather than an interaction type.
								customItemClickListener.onTitleClick(ad.getAdPatternType());
							}
							if (UnionActivityUtils.getInstance().getCurrentActivity() != null
									&& !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed()
									&& !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
								confirmDialog.show();
							}
						}
					});
				}
				clickableViews.add(gdtHolder.layoutAction);
			}
			// Hands the container and both view lists to the ad so it can track exposure and
			// clicks.
			ad.bindAdToView(vContext, gdtHolder.layout_container_ad, null, clickableViews, customViews);
		} catch (Exception e) {
		}

		// Only pattern type 2 gets a media view, built with autoplay policy 1, unmuted autoplay, a
		// muted detail page and no progress bar.
		if (ad.getAdPatternType() == 2) {
			VideoOption.Builder builder = new VideoOption.Builder();
			builder.setAutoPlayPolicy(1);
			builder.setAutoPlayMuted(false);
			builder.setDetailPageMuted(true);
			builder.setNeedProgressBar(false);
			ad.bindMediaView(gdtHolder.video_layout, builder.build(), new NativeADMediaListener() {
				@Override
				public void onVideoInit() {
				}

				@Override
				public void onVideoLoading() {
				}

				@Override
				public void onVideoReady() {
				}

				@Override
				public void onVideoLoaded(int videoDuration) {
					if (videoListener != null) {
						videoListener.onVideoLoad();
					}
				}

				@Override
				public void onVideoStart() {
					playStartTime = System.currentTimeMillis();
					if (videoListener != null) {
						videoListener.onVideoAdStartPlay();
					}
					// Scene-1 countdown, as in the "tt" path, shown in the "gdt" holder.
					if (scene == 1 && adInfo != null && adInfo.duration > 0) {
						if (countDownTimer != null) {
							countDownTimer.cancel();
							countDownTimer = null;
						}
						remainingTime = adInfo.duration;

						BLogger.d("UAD_LOG", "onVideoStart");
						countDownTimer = new CountDownTimer(remainingTime, 1000) {
							@Override
							public void onTick(long downTime) {
								try {
									remainingTime -= 1000;
									if (downTime < 0) {
										gdtHolder.ad_video_time.setText("0s");
									} else {
										gdtHolder.ad_video_time.setText((downTime / 1000) + "s");
									}
								} catch (Exception e) {}
								BLogger.d("UAD_LOG", "downTime=" + downTime);
							}
							@Override
							public void onFinish() {
							}
						};
						countDownTimer.start();
					}
				}

				@Override
				public void onVideoPause() {
					AdEventReporter.reportPlayDuration(adInfo, System.currentTimeMillis() - playStartTime);
					playStartTime = 0;
					if (videoListener != null) {
						videoListener.onVideoAdPaused();
					}
					BLogger.d("UAD_LOG", "onVideoPause");
					if (countDownTimer != null) {
						countDownTimer.cancel();
					}
				}

				@Override
				public void onVideoResume() {
					if (videoListener != null) {
						videoListener.onVideoAdContinuePlay();
					}
					BLogger.d("UAD_LOG", "onVideoResume");
					if (countDownTimer != null) {
						countDownTimer.cancel();
						countDownTimer = null;
					}
					// remainingTime is only set in scene 1, so in other scenes it stays 0 and no
					// timer restarts.
					if (remainingTime > 0) {
						countDownTimer = new CountDownTimer(remainingTime, 1000) {
							@Override
							public void onTick(long downTime) {
								try {
									remainingTime -= 1000;
									if (downTime < 0) {
										gdtHolder.ad_video_time.setText("0s");
									} else {
										gdtHolder.ad_video_time.setText((downTime / 1000) + "s");
									}
								} catch (Exception e) {}
								BLogger.d("UAD_LOG", "downTime=" + downTime);
							}
							@Override
							public void onFinish() {
							}
						};
						countDownTimer.start();
					}
				}

				@Override
				public void onVideoCompleted() {
					AdEventReporter.reportVideoComplete(adInfo);
					if (videoListener != null) {
						videoListener.onVideoAdComplete();
					}
					// The countdown label is forced to "0s" when the video ends, since the last
					// tick may have shown 1s.
					if (gdtHolder != null && gdtHolder.ad_video_time != null) {
						gdtHolder.ad_video_time.setText("0s");
					}
				}

				@Override
				public void onVideoError(AdError error) {
					if (videoListener != null) {
						// The GDT error has one code, passed as both arguments; the report joins
						// code and message.
						videoListener.onVideoError(error.getErrorCode(), error.getErrorCode());
					}
					AdEventReporter.reportError(adInfo.posId, "gdt", 60009, error.getErrorCode() + ":" + error.getErrorMsg());
				}

				@Override
				public void onVideoStop() {
				}

				@Override
				public void onVideoClicked() {
				}
			});
		}

		ad.setNativeAdEventListener(new NativeADEventListener() {
			@Override
			public void onADExposed() {
				if (interactionListener != null) {
					interactionListener.onAdShow(null, 0);
				}
				AdEventReporter.reportShow(adInfo);
				AdEventReporter.reportExposure(adInfo);
				BannerPreloader.getInstance().preloadDrawAdWf(adSlot);
				// Scene 3 slides the info block in after exposure, as in the "tt" path.
				showAdInfoContainerDelayed(gdtHolder != null ? gdtHolder.adInfoContainer : null);
			}

			@Override
			public void onADClicked() {
				if (interactionListener != null) {
					interactionListener.onAdClick(null, 0);
				}
				AdEventReporter.reportClick(adInfo);
			}

			@Override
			public void onADError(AdError error) {
				if (interactionListener != null) {
					interactionListener.onRenderFail(null, error.getErrorMsg(), error.getErrorCode());
				}
			}

			@Override
			public void onADStatusChanged() {
				try {
					if (!ad.isAppAd()) {
						gdtHolder.ad_action.setText(R.string.feed_ad_action_landing);
						return;
					}
					switch (ad.getAppStatus()) {
						case 0:
						case 32:
							gdtHolder.ad_action.setText(R.string.feed_ad_action_download);
							gdtHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
							break;
						case 1:
							gdtHolder.ad_action.setText(R.string.draw_ad_action_open);
							gdtHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
							break;
						// Status 4 joins fixed text with getProgress() and a percent sign, so a
						// progress of 42 ends in "42%".
						case 4:
							gdtHolder.ad_action.setText("\u4e0b\u8f7d" + ad.getProgress() + "%");
							gdtHolder.tv_video_ad_action.setText("\u4e0b\u8f7d" + ad.getProgress() + "%");
							break;
						case 8:
							gdtHolder.ad_action.setText("\u5b89\u88c5");
							gdtHolder.tv_video_ad_action.setText("\u5b89\u88c5");
							break;
						case 16:
							gdtHolder.ad_action.setText("\u4e0b\u8f7d\u5931\u8d25\uff0c\u91cd\u65b0\u4e0b\u8f7d");
							gdtHolder.tv_video_ad_action.setText("\u4e0b\u8f7d\u5931\u8d25\uff0c\u91cd\u65b0\u4e0b\u8f7d");
							break;
						// Any status not listed falls back to the landing label.
						default:
							gdtHolder.ad_action.setText(R.string.feed_ad_action_landing);
							gdtHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
							break;
					}
				} catch (Exception e) {
				}
			}
		});
		return gdtAdView;
	}
}
