/*
 * Drives a tt draw ad through DrawVideoAdImpl under Robolectric. It sets up the SDK and an
 * activity, builds the network ad and its AdInfo, and shows the ad's draw view in the activity. It
 * then renders the ad, lets the main looper run pending work, and taps the action button, printing
 * each callback to standard output.
 */
package com.lannevel.union.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Shows one tt draw ad through the SDK, under Robolectric as its Android host, and prints what
 * comes back. Run it with: mvn -q test -Dtest=DrawVideoAdExample
 */
@RunWith(RobolectricTestRunner.class)
public class DrawVideoAdExample {

	@Test
	public void showDrawVideoAd() {
		// Android Log output goes to standard output from here on, so the SDK's log lines appear
		// beside the printed callbacks; set it before init so init's own logs are caught too.
		ShadowLog.stream = System.out;
		AdUnionTool.init(RuntimeEnvironment.getApplication());
		// setup() takes the activity through create, start and resume, so views set as its content
		// are attached to a live window.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// A stand-in tt ad; a real app gets it from the tt network's loader.
		TTDrawFeedAd ttAd = new TTDrawFeedAd(activity, "Demo App", "A draw video ad", "Download", null, null, 15.0, 3);
		AdInfo info = new AdInfo();
		info.posId = "demo_draw";
		info.source = "tt";
		info.id = "demo-ad-1";
		info.cpm = "12.5";
		info.duration = 15000;
		// The slot's position id matches info.posId, so the slot and the ad info name the same
		// position.
		DrawVideoAdImpl ad = new DrawVideoAdImpl(ttAd, info, new UnionAdSlot("demo_draw", 0));

		// Each callback only prints, so the output shows which of them fired and in what order.
		ad.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
			@Override
			public void onRenderSuccess(View view, float width, float height) {
				System.out.println("render success: " + view.getClass().getSimpleName());
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
				System.out.println("render fail: " + code + " " + msg);
			}

			@Override
			public void onAdShow(View view, int type) {
				System.out.println("show");
			}

			@Override
			public void onAdClick(View view, int type) {
				System.out.println("click");
			}
		});
		activity.setContentView(ad.getDrawView());
		ad.render();
		// Robolectric's main looper runs posted work only when told to, so this advances its clock
		// five seconds and runs everything queued for that span before the click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		// The click runs synchronously on this thread. If the draw view holds no view with this
		// id, findViewById returns null and the call throws.
		activity.findViewById(R.id.btn_video_ad_action).performClick();
	}
}
