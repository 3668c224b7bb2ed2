/*
 * Starts a Tenpay payment for an order and reports failures to the caller's Handler. startpayment
 * stores the activity, order and callback, marks the payment type as Tenpay and hands off to the
 * inherited prepareForPayment. doPayment passes a token id to TenpayServiceHelper together with
 * payHandler. That handler, a TencentPayResultHandler, later checks the result's signature and
 * forwards it to callback. An exception in either step sends callback a message with what 1 and
 * the system-error text plus "#9999".
 */
package com.belvitro.iqoo.payment.tenpay;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.belvitro.iqoo.payment.model.OrderInfo;
import com.belvitro.iqoo.payment.payment.PaymentType;
import com.belvitro.iqoo.payment.util.Constants;
import com.belvitro.iqoo.payment.util.ResourceGetter;
import com.belvitro.iqoo.payment.util.UtilTool;
import com.tenpay.android.service.TenpayServiceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 真正支付类,做订单前的信息整理和提交给财付通api
 * 
 */
public class TencentPay extends PaymentType {

	/**
	 * Receives the Tenpay result; TencentPayResultHandler only acts on messages whose what is RQF_TENCENT.
	 */
	protected Handler payHandler = new TencentPayResultHandler(this);

	public TencentPay(Activity context) {
		this.context = context;
		this.paymentHelper = new TencentPayHelper(context);
	}

	@Override
	public void startpayment(Activity context, Handler callback,
			OrderInfo orderInfo) {
		this.context = context;
		this.orderInfo = orderInfo;
		this.callback = callback;
		// Set before prepareForPayment runs, so that call already sees the Tenpay type.
		paymentType = Constants.PAY_TYPE_TENPAY;
		try {
			prepareForPayment();
		} catch (Exception e) {
			e.printStackTrace();
			UtilTool
					.handlerMessage(
							callback,
							1,
							context.getResources().getString(
									ResourceGetter.getStringResource(context
											.getApplication(),
											"bbk_pay_sys_error"))
									+ "#9999");
		}
	}

	/**
	 * 财付通支付方法
	 * 
	 */
	@Override
	public boolean doPayment(String tokenId) {
		boolean tenpayStarted = false;
		try {
			Map<String, String> tokenIdMap = new HashMap<String, String>();
			tokenIdMap.put("token_id", tokenId);
			tokenIdMap.put("bargainor_id", "YOUR_BARGAINOR_ID");
			TenpayServiceHelper helper = new TenpayServiceHelper(context);
			// payHandler receives the result later; the code passed here is the only message code
			// that handler processes.
			tenpayStarted = helper.pay(tokenIdMap, payHandler, Constants.RQF_TENCENT);
			Log.d("TencentPay", "call out tenpay activity result=" + tenpayStarted);
			// True only when pay reports the Tenpay activity started. A false return sends nothing
			// to callback, while an exception also sends the "#9999" error.
			if (tenpayStarted) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			UtilTool
					.handlerMessage(
							callback,
							1,
							context.getResources().getString(
									ResourceGetter.getStringResource(context
											.getApplication(),
											"bbk_pay_sys_error"))
									+ "#9999");
		}
		return false;
	}

}
