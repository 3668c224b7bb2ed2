/*
 * Card payment needs no plugin app: no package, asset or update URL is given, and
 * isMobileInstallApp always answers true.
 */
package com.belvitro.iqoo.payment.cardpay;

import android.app.Activity;
import android.content.Context;

import com.belvitro.iqoo.payment.payment.PaymentHelper;

public class CardPayHelper extends PaymentHelper {

	public CardPayHelper(Activity context) {
		super(context);
	}

	@Override
	protected String getAssetsName() {
		return null;
	}

	@Override
	protected String getAppPackageName() {
		return null;
	}

	@Override
	protected String detectForUpdate(String version) {
		return null;
	}
	
	@Override
	protected boolean isMobileInstallApp(Context context) {
		return true;
	}

}
