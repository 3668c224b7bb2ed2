/*
 * Starts a UnionPay payment for an order and reports failures to the caller's Handler.
 * startpayment stores the activity, order and callback, marks the type as UnionPay and calls the
 * inherited prepareForPayment. doPayment hands the given transaction string and the order's use
 * mode to UPPayAssistEx.startPay. When either step throws, it sends callback what 1 with the
 * system-error text plus "#9999".
 */
package com.belvitro.iqoo.payment.uppay;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.belvitro.iqoo.payment.model.OrderInfo;
import com.belvitro.iqoo.payment.payment.PaymentType;
import com.belvitro.iqoo.payment.util.Constants;
import com.belvitro.iqoo.payment.util.ResourceGetter;
import com.belvitro.iqoo.payment.util.UtilTool;
import com.unionpay.UPPayAssistEx;

/**
 * 
 * 真正支付类,做订单前的信息整理和提交给银联api
 * 
 */
public class Uppay extends PaymentType {

	public Uppay(Activity context) {
		this.context = context;
		this.paymentHelper = new UppayHelper(context);
	}

	@Override
	public void startpayment(Activity context, Handler callback,
			OrderInfo orderInfo) {
		// 初始化相应变量
		this.context = context;
		this.orderInfo = orderInfo;
		this.callback = callback;

		// Set before prepareForPayment runs, so that call already sees the UnionPay type.
		paymentType = Constants.PAY_TYPE_UPPAY;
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
	 * 银联支付
	 * 
	 */
	@Override
	public boolean doPayment(String uppayTranIdAndResId) {
		boolean uppayStarted = false;
		try {
			Log.d("Uppay", "order_sign=" + uppayTranIdAndResId
					+ ",useMode=" + orderInfo.getUseMode());

			int uppayRet = UPPayAssistEx.startPay(context, null, null,
					uppayTranIdAndResId, orderInfo.getUseMode());

			Log.d("Uppay", "startPay result=" + uppayRet);
			
			// Only a return of 0 counts as started; any other code yields false without a callback
			// message.
			if (uppayRet == 0) {
				uppayStarted = true;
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
		return uppayStarted;
	}

}
