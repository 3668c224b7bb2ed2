/*
 * Shows an order's product name and price next to four payment channels, starts payment on the
 * channel the user taps, and hands the outcome back to the caller. onCreate has
 * PaymentActivityController check and prepare orderInfo, fetches minimum amounts on a background
 * thread, restores the last saved channel and labels the rows. The card channel goes through
 * CardActivity for a result. Other channels call PaymentGW.payment with PaymentResultHandler.
 * Success, failure and cancel all report through vivoPaymentManager.payResult, then set a
 * "pay_info" result bundle and finish.
 */
package com.belvitro.iqoo.payment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.iqoo.payment.model.OrderInfo;
import com.belvitro.iqoo.payment.payment.PaymentGW;
import com.belvitro.iqoo.payment.payment.VivoPaymentManager;
import com.belvitro.iqoo.payment.util.Constants;
import com.belvitro.iqoo.payment.util.ResourceGetter;

import java.text.DecimalFormat;
import java.util.Timer;

public class PaymentActivity extends BaseActivity {
	private TextView orderTitle, orderPrice;
	TextView payTypeFirst;
	TextView payTypeSec;
	TextView payTypeThird;
	TextView payTypeFour;
	private ImageView payIconFirst, payIconSec, payIconThird, payIconFour;
	private View payLayoutFirst, payLayoutSec, payLayoutThird, payLayoutFour;
	PaymentActivityController controller;

	/**
	 * Starts empty and goes to controller.detectPayConditions in onCreate. The displayed title and
	 * price and every later payment read it afterwards.
	 */
	OrderInfo orderInfo = new OrderInfo();

	/**
	 * 付款ID
	 */
	String payType;
	PaymentGW paymentGW;
	VivoPaymentManager vivoPaymentManager;
	/**
	 * Set by startPayment and cleared through onTimeout, so taps within one second of a start are
	 * ignored.
	 */
	boolean paying = false;
	Handler handler = new PaymentResultHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceGetter.getLayoutResource(this.getApplication(), "bbk_activity_payment"));
		controller = new PaymentActivityController(this);
		vivoPaymentManager = VivoPaymentManager.getInstance(this);
		// When the check fails, failForPay reports code "1000" and finishes at once. None of the
		// views below are looked up in that case.
		boolean validInput = controller.detectPayConditions(orderInfo);
		if (validInput) {
			// The channels' minimum amounts come from the server, off the main thread.
			new Thread(() -> controller.detectForMinPayAmount()).start();
			this.showTitleMessage(ResourceGetter.getStringResource(this.getApplication(), "bbk_paytype_title"));
			this.showTitleLeftButton(ResourceGetter.getStringResource(this.getApplication(), "bbk_back"));// 显示左侧按钮
			this.onTitleLeftButtonPressed(new PaymentCancelListener(this));// 左侧按钮盘按下监听

			orderTitle = (TextView) findViewById(ResourceGetter.getIdResource(this.getApplication(), "order_title"));
			orderPrice = (TextView) findViewById(ResourceGetter.getIdResource(this.getApplication(), "order_price"));
			payTypeFirst = (TextView) findViewById(ResourceGetter.getIdResource(this.getApplication(), "pay_type_first"));
			payTypeSec = (TextView) findViewById(ResourceGetter.getIdResource(this.getApplication(), "pay_type_sec"));
			payTypeThird = (TextView) findViewById(ResourceGetter.getIdResource(this.getApplication(), "pay_type_third"));
			payTypeFour = (TextView) findViewById(ResourceGetter.getIdResource(this.getApplication(), "pay_type_four"));
			payIconFirst = (ImageView) findViewById(ResourceGetter.getIdResource(this.getApplication(), "pay_icon_first"));
			payIconSec = (ImageView) findViewById(ResourceGetter.getIdResource(this.getApplication(), "pay_icon_sec"));
			payIconThird = (ImageView) findViewById(ResourceGetter.getIdResource(this.getApplication(), "pay_icon_third"));
			payIconFour = (ImageView) findViewById(ResourceGetter.getIdResource(this.getApplication(), "pay_icon_four"));
			payLayoutFirst = findViewById(ResourceGetter.getIdResource(this.getApplication(), "pay_layout_first"));
			// Each row has its own listener class bound to this activity.
			payLayoutFirst.setOnClickListener(new PaymentFirstInputListener(this));
			payLayoutSec = findViewById(ResourceGetter.getIdResource(this.getApplication(), "pay_layout_sec"));
			payLayoutSec.setOnClickListener(new PaymentSecondInputListener(this));
			payLayoutThird = findViewById(ResourceGetter.getIdResource(this.getApplication(), "pay_layout_third"));
			payLayoutThird.setOnClickListener(new PaymentThirdInputListener(this));
			payLayoutFour = findViewById(ResourceGetter.getIdResource(this.getApplication(), "pay_layout_four"));
			payLayoutFour.setOnClickListener(new PaymentFourthInputListener(this));

			// The pattern always prints two decimals, so 5 shows as "5.00" and 0.5 as "0.50".
			DecimalFormat df = new DecimalFormat("#0.00");
			// A saved channel is restored and marked through updateSelectItem. Without one, the
			// first row's channel is the default.
			payType = controller.loadPaymentType();
			if (payType != null) {
				controller.updateSelectItem(payType, 1);
			} else {
				payType = controller.getPayType(0);
			}
			// Created here so that cancelPayment has a gateway even before any payment has
			// started.
			paymentGW = new PaymentGW(this, payType);
			// Rows are labeled by index 0 to 3, and each icon is chosen from both the type label
			// and its index.
			String type1 = controller.getPayType(0);
			payTypeFirst.setText(type1);
			payIconFirst.setImageResource(controller.getPayIconId(type1, 0));
			String type2 = controller.getPayType(1);
			payTypeSec.setText(type2);
			payIconSec.setImageResource(controller.getPayIconId(type2, 1));
			String type3 = controller.getPayType(2);
			payTypeThird.setText(type3);
			payIconThird.setImageResource(controller.getPayIconId(type3, 2));
			String type4 = controller.getPayType(3);
			payTypeFour.setText(type4);
			payIconFour.setImageResource(controller.getPayIconId(type4, 3));
			orderTitle.setText(orderInfo.getProductName());
			orderPrice.setText(df.format(orderInfo.getPrice()));
		} else {
			failForPay("1000", this.getString(ResourceGetter.getStringResource(this.getApplication(), "bbk_pay_invalid_param")));
		}
		Log.d("PaymentActivity1", "payment onCreate");

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Consumes the back key so that leaving this screen always reports a cancel to the
			// caller.
			cancelPayment();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked, so any returning activity's "pay_result" is handled. A null
		// intent or an unmatched string leaves this screen open.
		if (data != null) {
			Bundle result_bundle = data.getExtras();
			String payTypeCallbackStr = result_bundle.getString("pay_result");
			Log.d("PaymentActivity", "paytype[" + payType + "] result=" + payTypeCallbackStr);
			Bundle bundle = new Bundle();
			// "success" maps to code "9000" and RESULT_OK. "fail" and "cancel" both take the same
			// failure path with code "6002". The comparison ignores case.
			if (payTypeCallbackStr.equalsIgnoreCase("success")) {
				String payMsg = PaymentActivity.this.getString(ResourceGetter.getStringResource(this.getApplication(), "bbk_pay_succ"));
				bundle.putString("transNo", orderInfo.getTransNo());
				bundle.putString("result_code", "9000");
				bundle.putString("pay_msg", payMsg);
				bundle.putBoolean("pay_result", true);
				// The manager is told before setResult and finish, matching the order in
				// failForPay.
				vivoPaymentManager.payResult(orderInfo.getTransNo(),true,"9000", payMsg);
				returnPayResult(RESULT_OK, bundle);
				return;
			} else if (payTypeCallbackStr.equalsIgnoreCase("fail")) {
				this.failForPay("6002", Constants.getErrorMsg("4006"));
				return;

			} else if (payTypeCallbackStr.equalsIgnoreCase("cancel")) {
				this.failForPay("6002", Constants.getErrorMsg("4006"));
				return;
			}
		}

	}

	/**
	 * 订单付款失败，通知付款结果并返回
	 * 
	 * @param rescode
	 *            结果码
	 * @param pay_msg
	 *            提示信息
	 */
	public void failForPay(String rescode, String pay_msg) {
		// Builds the same bundle keys as the success path, but with pay_result false. The result
		// is always RESULT_CANCELED and the screen closes.
		Log.d("PaymentActivity", "failForPay pay_msg=" + pay_msg + ",rescode=" + rescode);
		Bundle bundle = new Bundle();
		bundle.putString("transNo", orderInfo.getTransNo());
		bundle.putString("result_code", rescode);
		bundle.putBoolean("pay_result", false);
		bundle.putString("pay_msg", pay_msg);
		vivoPaymentManager.payResult(orderInfo.getTransNo() ,false,rescode, pay_msg);
		returnPayResult(RESULT_CANCELED, bundle);
	}

	/**
	 * Wraps the bundle under "pay_info" for the caller. finish() means every caller of this method
	 * ends the activity.
	 */
	final void returnPayResult(int result_code, Bundle bundle) {
		Log.d("PaymentActivity", "returnPayResult result_code=" + result_code);
		Intent intent = new Intent();
		intent.putExtra("pay_info", bundle);
		setResult(result_code, intent);
		finish();
	}

	/**
	 * 用户手动取消付款
	 */
	final void cancelPayment() {
		// The gateway is told about the cancel first, then the caller gets code "6001". That code
		// is separate from "6002", which is used for channel fail or cancel results.
		paymentGW.failPayment(orderInfo, this.getString(ResourceGetter.getStringResource(this.getApplication(), "bbk_pay_cancel")));
		failForPay("6001", this.getString(ResourceGetter.getStringResource(this.getApplication(), "bbk_pay_cancel")));
	}

	/**
	 * 使用当前选中的付款方式开始付款，短时间内的重复点击被忽略
	 */
	void startPayment() {
		if (!paying) {
			Timer timer = new Timer();
			// The timer is scheduled before the try block, so even a start that throws blocks
			// repeat taps for one second.
			timer.schedule(new PaymentTimeoutTask(this, timer), 1000);
			paying = true;
			try {
				// Saved before starting, so the next onCreate restores this channel.
				controller.savePaymentType(payType);
				paymentGW = new PaymentGW(this, payType);
				// The card channel opens CardActivity with request code 4 and returns early. Its
				// outcome comes back through onActivityResult instead of the handler.
				if (this.getString(ResourceGetter.getStringResource(this.getApplication(), "bbk_card")).equalsIgnoreCase(payType)) {
					Intent intent = new Intent(this, CardActivity.class);
					intent.putExtra("orderInfo", orderInfo);
					startActivityForResult(intent, 4);
					return;
				}
				paymentGW.payment(this, handler, orderInfo);
			} catch (Exception e) {
				Log.e("PaymentActivity", "occur exception in starting payment", e);
				e.printStackTrace();
				failForPay("4000", this.getString(ResourceGetter.getStringResource(this.getApplication(), "bbk_pay_sys_error")));
			}
		}
	}

	/**
	 * PaymentTimeoutTask calls this a second after a click, so that the next click gets through.
	 */
	void onTimeout(boolean paying) {
		this.paying = paying;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
