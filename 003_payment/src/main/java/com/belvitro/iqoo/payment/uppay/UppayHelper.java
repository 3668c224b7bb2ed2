/*
 * Ties the shared PaymentHelper to UnionPay by returning its plugin asset name and package name
 * from Constants; detectForUpdate returns null for any content.
 */
package com.belvitro.iqoo.payment.uppay;

import android.app.Activity;

import com.belvitro.iqoo.payment.payment.PaymentHelper;
import com.belvitro.iqoo.payment.util.Constants;

public class UppayHelper extends PaymentHelper {
 
	public UppayHelper(Activity context) {
		super(context);
	}

	@Override
	protected String getAssetsName() {
		return Constants.PLUGIN_NAME_UPPAY;
	}

	@Override
	protected String getAppPackageName() {
		return Constants.PLUGIN_NAME_UPPAY_PN;
	}

	@Override
	protected String detectForUpdate(String content) {
		return null;
	}
}
