/*
 * Builds the confirm-download dialog for a draw ad: it fills the app icon and name, and each
 * button dismisses the dialog before calling back, so the caller only shows it and handles the
 * choice.
 */
package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

public final class UnionSDKDialog {

	private UnionSDKDialog() {
	}

	public interface OnDownloadDialogBtnClickListener {
		void onCancel();

		void onDownload();
	}

	/**
	 * Builds, without showing, the dialog that asks before the ad's app is downloaded. A dialog
	 * needs an activity to show, so it is built on the current one, else on the given context.
	 */
	public static Dialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener,
			AdInfo adInfo) {
		// Null when no activity has resumed yet or the last one was collected, hence the fallback
		// to the given context.
		Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
		final Dialog dialog = new Dialog(activity != null ? activity : context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_download_sure);
		ImageView icon = dialog.findViewById(R.id.iv_dialog_app_icon);
		TextView name = dialog.findViewById(R.id.tv_dialog_app_name);
		// With no AdInfo the icon and name keep whatever the layout defines.
		if (adInfo != null) {
			Glide.with(context).load(adInfo.iconUrl).into(icon);
			name.setText(adInfo.appName);
		}
		dialog.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first means the dialog is gone before the listener runs; the listener
				// is called on every press, so it must not be null.
				dialog.dismiss();
				listener.onCancel();
			}
		});
		dialog.findViewById(R.id.btn_dialog_download).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				listener.onDownload();
			}
		});
		return dialog;
	}
}
