/*
 * Keeps the AliSecurityPayer it was built with, set once in the constructor, so the callback stays
 * tied to that payer.
 */
package com.belvitro.iqoo.payment.alipay;

import com.alipay.android.app.IRemoteServiceCallback;

/**
 * The callback that AliSecurityPayer registers with Alipay's service while a payment runs.
 */
final class AlipayRemoteCallback implements IRemoteServiceCallback {
	private AliSecurityPayer payer;

	AlipayRemoteCallback(AliSecurityPayer payer) {
		this.payer = payer;
	}
}
