/*
 * Ties the shared PaymentHelper to Tenpay by returning its plugin asset name and package name from
 * Constants; detectForUpdate returns null for any content.
 */
package com.belvitro.iqoo.payment.tenpay;

import android.app.Activity;

import com.belvitro.iqoo.payment.payment.PaymentHelper;
import com.belvitro.iqoo.payment.util.Constants;

public class TencentPayHelper extends PaymentHelper {

	public TencentPayHelper(Activity context) {
		super(context);
	}

	@Override
	protected String getAssetsName() {
		return Constants.PLUGIN_NAME_TENPAY;
	}

	@Override
	protected String getAppPackageName() {
		return Constants.PLUGIN_NAME_TENPAY_PN;
	}

	@Override
	protected String detectForUpdate(String content) {
		return null;
	}

}
