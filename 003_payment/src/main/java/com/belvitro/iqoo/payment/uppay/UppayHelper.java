package com.belvitro.iqoo.payment.uppay;

import android.app.Activity;

import com.belvitro.iqoo.payment.payment.PaymentHelper;

/**
 * Supplies the bundled UnionPay plugin APK asset and package names; update detection always yields
 * null.
 */
public class UppayHelper extends PaymentHelper {
 
	public UppayHelper(Activity context) {
		super(context);
	}

	@Override
	protected String getAssetsName() {
		return "UPPayPluginEx.apk";
	}

	@Override
	protected String getAppPackageName() {
		return "com.unionpay.uppay";
	}

	@Override
	protected String detectForUpdate(String content) {
		return null;
	}
}
