/*
 * Reads what the payment requests report about the device and the package, each from its own
 * source: the telephony service, the Build constants and the package manager. Reads that can fail
 * give null instead of throwing.
 */
package com.belvitro.iqoo.payment.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * What the payment requests tell of the device and of this payment package.
 */
public class DeviceInfo {

	private Context context;

	public DeviceInfo(Context context) {
		this.context = context;
	}

	/**
	 * The IMEI, or null when the device does not give it (no phone, or no permission to read it).
	 */
	public String getDeviceId() {
		try {
			TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getSystemService may give null where no telephony service exists, so that case is
			// handled before the call.
			return telephony == null ? null : telephony.getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}

	public String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * The version name of the package, or null when the package manager does not know it.
	 */
	public String getVersionNeme() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
