/*
 * Receives the bound IAlixPay binder. On connect it stores the interface in the payer and, under
 * lock, wakes the waiting AlipayPayTask. On disconnect it drops the interface, so the next pay
 * call binds again.
 */
package com.belvitro.iqoo.payment.alipay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

final class AlipayServiceConnection implements ServiceConnection {

	private AliSecurityPayer payer;

	AlipayServiceConnection(AliSecurityPayer payer) {
		this.payer = payer;
	}
	
	public final void onServiceConnected(ComponentName className,
			IBinder service) {
		synchronized (payer.lock) {
			payer.alixService = IAlixPay.Stub.asInterface(service);
			payer.lock.notify();
		}
	}

	public final void onServiceDisconnected(ComponentName className) {
		payer.alixService = null;
	}
	
}
