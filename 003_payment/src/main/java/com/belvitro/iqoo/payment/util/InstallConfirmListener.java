/*
 * Built with the APK path and a Context, then attached to the confirm button of the install
 * dialog.
 */
package com.belvitro.iqoo.payment.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands the plugin APK to the system installer.
 */
final class InstallConfirmListener implements DialogInterface.OnClickListener {
	private String path;
	private Context context;

	InstallConfirmListener(String path, Context context) {
		this.path = path;
		this.context = context;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The APK MIME type lets the system installer take the file.
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		// Needed because the Context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
