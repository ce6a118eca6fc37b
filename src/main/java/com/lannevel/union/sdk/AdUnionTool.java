/*
 * Wires the SDK into the app: init registers the activity tracker for lifecycle callbacks, then
 * hands the application context to the adx tool that later loads, reports and dialogs depend on.
 */
package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * The SDK's entry. The app calls {@link #init(Context)} once.
 */
public final class AdUnionTool {

	private AdUnionTool() {
	}

	public static void init(Context context) {
		// The cast below needs the application context to be an Application, or it throws
		// ClassCastException.
		Context appContext = context.getApplicationContext();
		((Application) appContext).registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
		AdTool.getAdTool().init(appContext);
	}

	/** The adx SDK's tool, which keeps the application context that init handed it. */
	public static AdTool getAdTool() {
		return AdTool.getAdTool();
	}
}
