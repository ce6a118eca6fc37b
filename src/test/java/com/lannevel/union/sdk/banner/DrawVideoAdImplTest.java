/*
 * Robolectric tests that drive DrawVideoAdImpl through each network's ad type and scene. Each test
 * builds an ad from an AdInfo and a slot, attaches the recording Events listener, then shows
 * views, advances the main looper clock and fires the networks' callbacks. It checks the bound
 * views, the order of Events entries and the lines AdEventReporter logged, compared as exact text.
 * setUp must initialise the SDK before building the activity so that the tracker sees it resume.
 */
package com.lannevel.union.sdk.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.preload.BannerPreloader;
import com.lannevel.union.sdk.utils.UIUtils;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawVideoAdImplTest {

	private Activity activity;
	private Context app;
	private final Events events = new Events();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Init registers the activity tracker first; the activity resumed by setup() below then
		// becomes the one dialogs attach to.
		AdUnionTool.init(app);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void ttDrawCardLayout_bindsShowsPreloadsAndClicks() {
		AdInfo info = info("tt_card", "tt");
		LiquidDrawVideoAd next = new LiquidDrawVideoAd("next-1", "next", 12);
		// Seeds the adx tool so the preload triggered by showing this ad finds an ad for the same
		// position id.
		AdTool.getAdTool().addDrawVideoAd("tt_card", next);
		TTDrawFeedAd ttAd = new TTDrawFeedAd(activity, "Title", "Desc", "查看详情", null, null, 15.5, 3);
		DrawVideoAdImpl ad = new DrawVideoAdImpl(ttAd, info, new UnionAdSlot("tt_card", 0));

		// Attaching the listener renders at once, so onRenderSuccess has already fired with the
		// draw view.
		ad.setInteractionListener(events);
		assertSame(ad.getDrawView(), events.rendered);
		assertEquals("查看详情 >", ad.holder.btn_video_ad_action.getText().toString());
		assertEquals("Title", ad.holder.user_nick_name.getText().toString());
		// 15.5 seconds of video become a progress max of 15500.
		assertEquals(15500, ad.holder.pb_ad.getMax());
		Spanned desc = (Spanned) ad.holder.tv_desc.getText();
		// The description gains a trailing " ad" that carries one image span.
		assertEquals("Desc ad", desc.toString());
		assertEquals(1, desc.getSpans(0, desc.length(), ImageSpan.class).length);
		assertSame(ttAd.getAdView(), ad.holder.video_layout.getChildAt(0));

		// Showing reports both show and exposure and loads the next ad for the slot into
		// BannerPreloader.
		show(ad.getDrawView());
		assertEquals(List.of("render", "show"), events.list);
		assertReported("show", info);
		assertReported("exposure", info);
		assertSame(next, BannerPreloader.getInstance().getDrawAd("tt_card").getAdInfo().adObject);

		ad.holder.btn_video_ad_action.performClick();
		assertEquals("click", events.last());
		assertReported("click", info);
	}

	@Test
	public void ttDrawSceneLayout_bindsShowsSlidesInAndClicks() {
		AdInfo info = info("tt_scene", "tt");
		DrawVideoAdImpl ad = new DrawVideoAdImpl(ttAd(3), info, new UnionAdSlot("tt_scene", 3));
		ad.setInteractionListener(events);
		// Interaction type 3 selects the landing label, and this layout puts the title on the
		// description line.
		assertEquals(app.getString(R.string.feed_ad_action_landing), ad.ttHolder.ad_action.getText().toString());
		assertEquals("Title", ad.ttHolder.tv_ad_desc.getText().toString());
		assertEquals(View.GONE, ad.ttHolder.ad_video_time.getVisibility());
		assertEquals(View.GONE, ad.ttHolder.adInfoContainer.getVisibility());

		show(ad.getDrawView());
		assertReported("show", info);
		// The info container is still hidden 3.4 s after showing and visible by 3.6 s.
		idle(3400);
		assertEquals(View.GONE, ad.ttHolder.adInfoContainer.getVisibility());
		idle(200);
		assertEquals(View.VISIBLE, ad.ttHolder.adInfoContainer.getVisibility());

		// For a type 3 ad a title tap counts as a click, with no dialog.
		ad.ttHolder.layoutTitle.performClick();
		assertEquals(List.of("render", "show", "click"), events.list);
		assertReported("click", info);
	}

	@Test
	public void sceneOneCountdown_ticksStopsOnPauseAndResumes() {
		TTDrawFeedAd ttAd = ttAd(3);
		DrawVideoAdImpl tt = new DrawVideoAdImpl(ttAd, info("tt_s1", "tt"), new UnionAdSlot("tt_s1", 1));
		tt.setInteractionListener(events);
		assertEquals(View.VISIBLE, tt.ttHolder.ad_video_time.getVisibility());
		assertEquals(app.getString(R.string.ad_draw_reward_desc), tt.ttHolder.tv_ad_desc.getText().toString());
		// Countdown from a 10 s duration: after 2 s of play the label reads 8s.
		ttAd.videoAdListener.onVideoAdStartPlay(ttAd);
		idle(2000);
		assertEquals("8s", tt.ttHolder.ad_video_time.getText().toString());
		// While paused the label stays at 8s through 3 s of looper time, and remainingTime holds
		// 7000.
		ttAd.videoAdListener.onVideoAdPaused(ttAd);
		idle(3000);
		assertEquals("8s", tt.ttHolder.ad_video_time.getText().toString());
		assertEquals(7000, tt.remainingTime);

		NativeUnifiedADData gdtAd = new NativeUnifiedADData("G", null, null, false, 2);
		// The same countdown for the gdt native ad, driven by its media listener instead.
		DrawVideoAdImpl gdt = new DrawVideoAdImpl(gdtAd, info("gdt_s1", "gdt"), 1, new UnionAdSlot("gdt_s1", 1));
		gdt.setInteractionListener(events);
		View view = gdt.getDrawView();
		gdtAd.nativeAdMediaListener.onVideoStart();
		// Three seconds of play then a pause leave remainingTime at 6000; the 5 s spent paused are
		// not counted.
		idle(3000);
		gdtAd.nativeAdMediaListener.onVideoPause();
		assertEquals(6000, gdt.remainingTime);
		idle(5000);
		gdtAd.nativeAdMediaListener.onVideoResume();
		// Two seconds after resuming the label reads 4s, and completion forces it to 0s at once.
		idle(2000);
		assertEquals("4s", text(view, R.id.ad_video_time));
		gdtAd.nativeAdMediaListener.onVideoCompleted();
		assertEquals("0s", text(view, R.id.ad_video_time));
	}

	@Test
	public void downloadTitleTap_asksFirstThenDownloadsOrCancels() {
		AdInfo info = info("tt_dl", "tt");
		// Interaction type 4 on scene 2 turns the title into a download entry.
		DrawVideoAdImpl ad = new DrawVideoAdImpl(ttAd(4), info, new UnionAdSlot("tt_dl", 2));
		ad.setInteractionListener(events);
		ad.setCustomItemClickListener(events);
		assertEquals(app.getString(R.string.feed_ad_action_download), ad.ttHolder.ad_action.getText().toString());

		// A title tap reports onTitleClick with type 4 and shows the confirm dialog; pressing
		// download dismisses it, then the click and download callbacks follow.
		ad.ttHolder.layoutTitle.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_dialog_download).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(List.of("render", "title 4", "click", "download"), events.list);
		assertReported("click", info);

		// Cancelling adds no report, so the only report is the click from the first round.
		ad.ttHolder.layoutTitle.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancel).performClick();
		assertEquals("cancel", events.last());
		assertEquals(1, reports().size());
	}

	@Test
	public void downloadFinished_reportedAndRecordedOnce() throws Exception {
		AdInfo info = info("tt_rec", "tt");
		info.appName = "Demo";
		TTDrawFeedAd ttAd = ttAd(4);
		new DrawVideoAdImpl(ttAd, info, new UnionAdSlot("tt_rec", 0)).setInteractionListener(events);
		// Repeated progress callbacks report download_start once, and the repeated finish reports
		// download_finish once, two reports in all.
		ttAd.downloadListener.onDownloadActive(100, 10, "f.apk", "Demo");
		ttAd.downloadListener.onDownloadActive(100, 50, "f.apk", "Demo");
		ttAd.downloadListener.onDownloadFinished(100, "f.apk", "Demo");
		ttAd.downloadListener.onDownloadFinished(100, "f.apk", "Demo");

		assertEquals(2, reports().size());
		assertReported("download_start", info);
		assertReported("download_finish", info);
		// The finish also stores a JSON entry under the ad id in the recorder's preferences.
		JSONObject entry = new JSONObject(app.getSharedPreferences("union_sdk_downloads", Context.MODE_PRIVATE)
				.getString(info.id, "{}"));
		assertEquals("Demo", entry.getString("appName"));
		assertEquals("tt", entry.getString("source"));
	}

	@Test
	public void ttExpress_rendersShowsClicksAndReportsVideo() {
		AdInfo info = info("tt_exp", "tt");
		TTNativeExpressAd expressAd = new TTNativeExpressAd(activity, 3);
		DrawVideoAdImpl ad = new DrawVideoAdImpl(expressAd, info, new UnionAdSlot("tt_exp", 0));
		ad.setInteractionListener(events);
		// Express ads render on listener attach, with the network's express view serving as the
		// draw view.
		assertSame(expressAd.getExpressAdView(), events.rendered);
		assertSame(expressAd.getExpressAdView(), ad.getDrawView());

		expressAd.expressAdInteractionListener.onAdShow(ad.getDrawView(), 1);
		expressAd.expressAdInteractionListener.onAdClicked(ad.getDrawView(), 1);
		// Render failures are forwarded to onRenderFail with their code and message.
		expressAd.expressAdInteractionListener.onRenderFail(null, "bad", 7);
		assertEquals(List.of("render", "show", "click", "fail 7 bad"), events.list);
		assertReported("show", info);
		assertReported("exposure", info);
		assertReported("click", info);

		expressAd.expressVideoAdListener.onVideoAdStartPlay();
		expressAd.expressVideoAdListener.onVideoAdPaused();
		expressAd.expressVideoAdListener.onVideoAdComplete();
		expressAd.expressVideoAdListener.onVideoError(3, 4);
		// Reports so far are show, exposure and click, so index 3 is the play_duration line,
		// matched by prefix because its duration suffix is not fixed.
		List<String> lines = reports();
		assertTrue(lines.get(3).startsWith("event=play_duration posId=tt_exp source=tt id=id-tt cpm=8.8 duration="));
		assertReported("video_complete", info);
		// A video error becomes an error report whose message joins the two codes with a colon.
		assertTrue(lines.contains("event=error posId=tt_exp source=tt code=60009 msg=3:4"));
	}

	@Test
	public void ks_rendersAtOnceShowsAndClicks_andNoFillPreloadsNothing() {
		AdInfo info = info("ks_pos", "ks");
		KsDrawAd ksAd = new KsDrawAd();
		DrawVideoAdImpl ad = new DrawVideoAdImpl(ksAd, info, 0, new UnionAdSlot("ks_pos", 0));
		ad.setInteractionListener(events);
		// Ks ads render at once, passing the screen width in dp as width.
		assertSame(ksAd.getDrawView(activity), events.rendered);
		assertEquals(UIUtils.getScreenWidthDp(activity), events.width, 0.01f);

		show(ad.getDrawView());
		ad.getDrawView().performClick();
		assertEquals(List.of("render", "show", "click"), events.list);
		assertReported("show", info);
		assertReported("click", info);
		// No ad was seeded for ks_pos, so the preload after show fails, only logs and stores
		// nothing.
		assertNull(BannerPreloader.getInstance().getDrawAd("ks_pos"));

		// The play error callback takes no codes, yet still yields an error report for this
		// position.
		ksAd.adInteractionListener.onVideoPlayError();
		assertTrue(reports().contains("event=error posId=ks_pos source=ks code=60009 msg=403:403"));
	}

	@Test
	public void gdtCardScene_bindsShowsClicksAndForwardsErrors() {
		AdInfo info = info("gdt_card", "gdt");
		// The ad's own app name is null, so the card falls back to this value.
		info.appName = "Fallback";
		NativeUnifiedADData gdtAd = new NativeUnifiedADData("G title", null, null, true, 1);
		DrawVideoAdImpl ad = new DrawVideoAdImpl(gdtAd, info, 0, new UnionAdSlot("gdt_card", 0));
		ad.setInteractionListener(events);
		View view = ad.getDrawView();
		assertSame(view, events.rendered);
		// Scene 0 shows the detail card and hides the info container.
		assertEquals(View.VISIBLE, view.findViewById(R.id.rl_ad_detail_card).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.adInfoContainer).getVisibility());
		assertEquals("Fallback", text(view, R.id.tv_app_name));
		assertEquals(app.getString(R.string.feed_ad_action_download), text(view, R.id.tv_video_ad_action));

		show(view);
		view.findViewById(R.id.tv_video_ad_action).performClick();
		// Ad errors are forwarded to onRenderFail with their code and message.
		gdtAd.nativeAdEventListener.onADError(new AdError(5, "oops"));
		assertEquals(List.of("render", "show", "click", "fail 5 oops"), events.list);
		assertReported("show", info);
		assertReported("click", info);

		// The close button hides the detail card.
		view.findViewById(R.id.iv_close).performClick();
		assertEquals(View.GONE, view.findViewById(R.id.rl_ad_detail_card).getVisibility());
	}

	@Test
	public void gdtStatusLabels_followTheAppStatus() {
		NativeUnifiedADData gdtAd = new NativeUnifiedADData("G", null, "App", true, 1);
		DrawVideoAdImpl ad = new DrawVideoAdImpl(gdtAd, info("gdt_st", "gdt"), 2, new UnionAdSlot("gdt_st", 2));
		ad.setInteractionListener(events);
		View view = ad.getDrawView();
		String download = app.getString(R.string.feed_ad_action_download);
		// Each row pairs an app status with the label both action views must show; status 4 embeds
		// the progress passed to setAppStatus, giving 42% here.
		String[][] cases = {{"0", download}, {"32", download}, {"1", app.getString(R.string.draw_ad_action_open)},
				{"4", "\u4e0b\u8f7d42%"}, {"8", "\u5b89\u88c5"}, {"16", "\u4e0b\u8f7d\u5931\u8d25\uff0c\u91cd\u65b0\u4e0b\u8f7d"},
				{"2", app.getString(R.string.feed_ad_action_landing)}};
		for (String[] c : cases) {
			gdtAd.setAppStatus(Integer.parseInt(c[0]), 42);
			assertEquals(c[0], c[1], text(view, R.id.ad_action));
			assertEquals(c[0], c[1], text(view, R.id.tv_video_ad_action));
		}

		// An ad that is not an app shows the landing label even for status 1.
		NativeUnifiedADData webAd = new NativeUnifiedADData("W", null, null, false, 1);
		DrawVideoAdImpl web = new DrawVideoAdImpl(webAd, info("gdt_web", "gdt"), 2, new UnionAdSlot("gdt_web", 2));
		web.setInteractionListener(events);
		webAd.setAppStatus(1, 0);
		assertEquals(app.getString(R.string.feed_ad_action_landing), text(web.getDrawView(), R.id.ad_action));
	}

	@Test
	public void adx_rendersOnListenerAndStartsVideoOnRender() {
		LiquidDrawVideoAd liquidAd = new LiquidDrawVideoAd("adx-1", "Adx title", 12.5);
		DrawVideoAdImpl ad = new DrawVideoAdImpl(liquidAd, info("adx_pos", "adx"), new UnionAdSlot("adx_pos", 0));
		ad.setInteractionListener(events);
		assertSame(liquidAd.getView(), events.rendered);
		assertSame(liquidAd.getView(), ad.getDrawView());

		// render posts the video start to the main looper, so playback begins only once the looper
		// runs.
		ad.render();
		assertFalse(liquidAd.videoStarted);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(liquidAd.videoStarted);
	}

	@Test
	public void ttDrawRender_parksCardThenSlidesItIn_andCloseSlidesItOut() {
		DrawVideoAdImpl ad = new DrawVideoAdImpl(ttAd(3), info("tt_anim", "tt"), new UnionAdSlot("tt_anim", 0));
		ad.setInteractionListener(events);
		show(ad.getDrawView());
		// Render parks the detail card off screen at translationX -1000 and hides the action
		// button.
		ad.render();
		assertEquals(View.GONE, ad.holder.rl_ad_detail_card.getVisibility());
		assertEquals(View.GONE, ad.holder.btn_video_ad_action.getVisibility());
		assertEquals(-1000f, ad.holder.rl_ad_detail_card.getTranslationX(), 0f);

		// After 1 s the card has slid in to 0 while ll_ad_detail has moved out to -1000.
		idle(1000);
		assertEquals(View.VISIBLE, ad.holder.rl_ad_detail_card.getVisibility());
		assertEquals(0f, ad.holder.rl_ad_detail_card.getTranslationX(), 0f);
		assertEquals(-1000f, ad.holder.ll_ad_detail.getTranslationX(), 0f);
		// The button appears by 3.5 s after render and turns selected by 5.5 s.
		idle(2500);
		assertEquals(View.VISIBLE, ad.holder.btn_video_ad_action.getVisibility());
		assertFalse(ad.holder.btn_video_ad_action.isSelected());
		idle(2000);
		assertTrue(ad.holder.btn_video_ad_action.isSelected());

		// Close reverses the slide within 1 s.
		ad.holder.iv_close.performClick();
		idle(1000);
		assertEquals(-1000f, ad.holder.rl_ad_detail_card.getTranslationX(), 0f);
		assertEquals(0f, ad.holder.ll_ad_detail.getTranslationX(), 0f);
	}

	@Test
	public void release_dropsViewsCountdownAndListeners() {
		TTDrawFeedAd ttAd = ttAd(3);
		DrawVideoAdImpl ad = new DrawVideoAdImpl(ttAd, info("tt_rel", "tt"), new UnionAdSlot("tt_rel", 1));
		ad.setInteractionListener(events);
		ttAd.videoAdListener.onVideoAdStartPlay(ttAd);
		// The countdown timer is a static field shared by every ad and exists once play starts.
		assertNotNull(DrawVideoAdImpl.countDownTimer);

		ad.release();
		assertNull(DrawVideoAdImpl.countDownTimer);
		assertNull(ad.getDrawView());
		assertNull(ad.interactionListener);

		LiquidDrawVideoAd liquidAd = new LiquidDrawVideoAd("adx-2", "t", 10);
		DrawVideoAdImpl adx = new DrawVideoAdImpl(liquidAd, info("adx_rel", "adx"), new UnionAdSlot("adx_rel", 0));
		adx.setInteractionListener(events);
		adx.release();
		assertNull(liquidAd.interactionListener);
		assertNull(adx.getDrawView());

		DrawVideoAdImpl animated = new DrawVideoAdImpl(ttAd(3), info("tt_rel_anim", "tt"), new UnionAdSlot("tt_rel_anim", 0));
		animated.setInteractionListener(events);
		show(animated.getDrawView());
		animated.render();
		animated.release();
		// Animations still pending after release must run without failing.
		idle(6000);

		NativeUnifiedADData gdtAd = new NativeUnifiedADData("G", null, null, false, 2);
		DrawVideoAdImpl gdt = new DrawVideoAdImpl(gdtAd, info("gdt_rel", "gdt"), 1, new UnionAdSlot("gdt_rel", 1));
		gdt.setInteractionListener(events);
		// AdInfo survives release, so the completion callback still reports video_complete.
		gdt.release();
		gdtAd.nativeAdMediaListener.onVideoCompleted();
		assertReported("video_complete", gdt.getAdInfo());
	}

	@Test
	public void computedGetters() throws Exception {
		AdInfo info = info("get", "tt");
		DrawVideoAdImpl ad = new DrawVideoAdImpl(ttAd(3), info, new UnionAdSlot("get", 0));
		// validMillis 0 keeps the default lifetime, so a new ad is valid, and 10 s of video reads
		// as 10.0.
		assertTrue(ad.isValid());
		assertEquals(10.0, ad.getVideoDuration(), 0.0);
		assertEquals("0", ad.getCacheTime());
		// A 1 ms lifetime has expired after sleeping 5 ms.
		info.validMillis = 1;
		Thread.sleep(5);
		assertFalse(ad.isValid());
		// With no AdInfo the adx ad still gives its own duration.
		assertEquals(12.5, new DrawVideoAdImpl(new LiquidDrawVideoAd("a", "t", 12.5), null,
				new UnionAdSlot("get", 0)).getVideoDuration(), 0.0);

		// Without AdInfo the ad falls back to cpm "0", proType -1 and duration 0.0.
		ad.setAdInfo(null);
		assertEquals("0", ad.getCpm());
		assertEquals(-1, ad.getProType());
		assertEquals(0.0, ad.getVideoDuration(), 0.0);
	}

	@Test
	public void nullAdInfo_isReportedWithEmptyFields() {
		TTNativeExpressAd expressAd = new TTNativeExpressAd(activity, 3);
		new DrawVideoAdImpl(expressAd, null, new UnionAdSlot("none", 0)).setInteractionListener(events);
		// A click with a null AdInfo is still reported, with every field empty.
		expressAd.expressAdInteractionListener.onAdClicked(null, 1);
		assertEquals(List.of("event=click posId= source= id= cpm="), reports());
	}

	/**
	 * Every helper ad has 10 s of video and the action text Go; only the interaction type varies.
	 */
	private TTDrawFeedAd ttAd(int interactionType) {
		return new TTDrawFeedAd(activity, "Title", "Desc", "Go", null, null, 10, interactionType);
	}

	/**
	 * Ids take the form id- plus the source, cpm is 8.8 and duration 10000 ms, the base of the
	 * countdown numbers.
	 */
	private static AdInfo info(String posId, String source) {
		AdInfo info = new AdInfo();
		info.posId = posId;
		info.source = source;
		info.id = "id-" + source;
		info.cpm = "8.8";
		info.duration = 10000;
		return info;
	}

	/**
	 * Idling after setContentView lets posted work such as show reporting run.
	 */
	private void show(View view) {
		activity.setContentView(view);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Advances the paused main looper's clock, running every task due within the span.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static String text(View root, int id) {
		return ((android.widget.TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Reads back, in order, every message logged under AdEventReporter's tag.
	 */
	private static List<String> reports() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UAD_REPORT")) {
			lines.add(item.msg);
		}
		return lines;
	}

	/**
	 * Builds the exact line AdEventReporter writes with no extra text, so it cannot match
	 * play_duration lines.
	 */
	private static void assertReported(String event, AdInfo info) {
		String line = "event=" + event + " posId=" + info.posId + " source=" + info.source + " id=" + info.id
				+ " cpm=" + info.cpm;
		assertTrue(line + " in " + reports(), reports().contains(line));
	}

	/**
	 * Records each callback as a short string in call order, plus the rendered view and width.
	 */
	private static class Events implements UnionDrawVideoAd.InteractionListener,
			UnionDrawVideoAd.CustomItemClickListener {
		final List<String> list = new ArrayList<>();
		View rendered;
		float width;

		String last() {
			return list.get(list.size() - 1);
		}

		@Override
		public void onRenderSuccess(View view, float width, float height) {
			rendered = view;
			this.width = width;
			list.add("render");
		}

		@Override
		public void onRenderFail(View view, String msg, int code) {
			list.add("fail " + code + " " + msg);
		}

		@Override
		public void onAdShow(View view, int type) {
			list.add("show");
		}

		@Override
		public void onAdClick(View view, int type) {
			list.add("click");
		}

		@Override
		public void onCancel() {
			list.add("cancel");
		}

		@Override
		public void onDownload() {
			list.add("download");
		}

		@Override
		public void onTitleClick(int type) {
			list.add("title " + type);
		}
	}
}
