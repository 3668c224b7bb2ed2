/*
 * Alipay variant of PaymentType. startpayment stores the activity, callback handler and order,
 * then runs the inherited prepareForPayment. doPayment passes the order string to a new
 * AliSecurityPayer, and results come back through payHandler, which forwards them to callback. An
 * exception in either step is reported to callback as message 1, with the system-error text
 * followed by "#9999".
 */
package com.belvitro.iqoo.payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.belvitro.iqoo.payment.model.OrderInfo;
import com.belvitro.iqoo.payment.payment.PaymentType;
import com.belvitro.iqoo.payment.util.Constants;
import com.belvitro.iqoo.payment.util.ResourceGetter;
import com.belvitro.iqoo.payment.util.UtilTool;

public class Alipay extends PaymentType {

	protected Handler payHandler = new AlipayHandler(this);
	
	public Alipay(Activity context) {
		this.context = context;
		paymentHelper = new AlipayHelper(context);
	}
	
	@Override
	public void startpayment(Activity context, Handler callback, OrderInfo orderInfo) {
		this.context = context;
		this.callback = callback;
		this.orderInfo = orderInfo;
		
		try {
			paymentType = Constants.PAY_TYPE_ALIPAY;
			prepareForPayment();

		} catch(Exception e) {
			e.printStackTrace();
			UtilTool.handlerMessage(callback, 1,
									context.getResources().getString(
											ResourceGetter.getStringResource(
											context.getApplication(), "bbk_pay_sys_error")) + "#9999");
		}
		
	}

	@Override
	public boolean doPayment(String orderInfo) {
		boolean payResult = false;
		try {
		      
			Log.d("AliPay","orderInfo=" + orderInfo);
			// A fresh payer on every call, so its busy flag and service binding never carry over
			// from an earlier payment.
			AliSecurityPayer aliPayer = new AliSecurityPayer();
			// True only means the worker thread started; the payment outcome arrives later on
			// payHandler.
			payResult = aliPayer.pay(orderInfo, payHandler, 1, context);

		} catch(Exception e) {
			e.printStackTrace();
			UtilTool.handlerMessage(callback, 1,
									context.getResources().getString(
											ResourceGetter.getStringResource(
											context.getApplication(), "bbk_pay_sys_error")) + "#9999");
		}
		return payResult;
	}
	
}
