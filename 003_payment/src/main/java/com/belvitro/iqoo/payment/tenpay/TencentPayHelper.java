package com.belvitro.iqoo.payment.tenpay;

import android.app.Activity;

import com.belvitro.iqoo.payment.payment.PaymentHelper;

/**
 * Supplies the bundled Tenpay APK asset and package names to PaymentHelper; update detection
 * always yields null.
 */
public class TencentPayHelper extends PaymentHelper {

	public TencentPayHelper(Activity context) {
		super(context);
	}

	@Override
	protected String getAssetsName() {
		return "TenpayService.apk";
	}

	@Override
	protected String getAppPackageName() {
		return "com.tenpay.android.service";
	}

	@Override
	protected String detectForUpdate(String content) {
		return null;
	}

}
