/*
 * Relays each payment result Message from AlipayPayTask to the owning Alipay's callback handler,
 * logging msg.obj first; any exception, such as a null obj, is only printed.
 */
package com.belvitro.iqoo.payment.alipay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class AlipayHandler extends Handler {
		
	private Alipay payment;
	
	AlipayHandler(Alipay payment) {
		this.payment = payment;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try {
			
			Log.d("AliPay", msg.obj.toString());
			
			payment.callback.handleMessage(msg);
			super.handleMessage(msg);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
