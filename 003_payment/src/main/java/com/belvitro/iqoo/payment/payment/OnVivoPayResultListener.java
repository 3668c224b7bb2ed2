/*
 * Receives one call per payment outcome; a user cancel arrives as result false with code 6001.
 */
package com.belvitro.iqoo.payment.payment;

/**
 * Implemented by the embedding app and registered with VivoPaymentManager, which tells it the outcome
 * of each payment.
 */
public interface OnVivoPayResultListener {

	public void payResult(String tradeNo, boolean result, String code, String message);

}
