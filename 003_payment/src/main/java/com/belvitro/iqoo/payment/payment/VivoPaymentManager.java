/*
 * Keeps one list of payment-result listeners for the whole process and passes each result to every
 * registered listener, in the order they were registered.
 */
package com.belvitro.iqoo.payment.payment;

import android.content.Context;

import java.util.ArrayList;

public class VivoPaymentManager {

	private static VivoPaymentManager instance;
	private ArrayList<OnVivoPayResultListener> listeners;

	/**
	 * Only the first call uses a context to create the instance. The constructor does not keep it,
	 * and later calls return the same object.
	 */
	public static VivoPaymentManager getInstance(Context context) {
		if (instance == null) {
			instance = new VivoPaymentManager(context);
		}
		return instance;
	}

	public VivoPaymentManager(Context context) {
		this.listeners = new ArrayList<OnVivoPayResultListener>();
	}

	public void registeListener(OnVivoPayResultListener listener) {
		// Null is ignored. A listener added twice is called twice, and each unregister call
		// removes one copy.
		if(listener != null) {
			listeners.add(listener);
		}
	}

	public void unRegistListener(OnVivoPayResultListener listener) {
		if(listener != null) {
			listeners.remove(listener);
		}
	}

	public void payResult(String tradeNO, boolean result, String code, String message) {
		for (OnVivoPayResultListener listener : listeners) {
			listener.payResult(tradeNO, result, code, message);
		}
	}
}
