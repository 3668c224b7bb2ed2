/*
 * Card variant of PaymentType. startpayment stores the activity, callback and order and runs the
 * inherited prepareForPayment, and later a response code arrives through doPayment. Code 0 starts
 * a CardPayQueryTask that asks the server for the outcome. Codes 1 and 2, and any other value,
 * show a failure dialog through showFailDialog. Errors reach callback as what 2 with the
 * system-error text plus "#9999".
 */
package com.belvitro.iqoo.payment.cardpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belvitro.iqoo.payment.model.OrderInfo;
import com.belvitro.iqoo.payment.payment.PaymentType;
import com.belvitro.iqoo.payment.util.Constants;
import com.belvitro.iqoo.payment.util.ResourceGetter;
import com.belvitro.iqoo.payment.util.UtilTool;

import java.net.URL;

/**
 * card payment
 * 
 *
 */
public class CardPay extends PaymentType {

	public CardPay(Activity context) {
		this.context = context;
		
		paymentHelper = new CardPayHelper(context);
	}
	
	@Override
	public void startpayment(Activity context, Handler callback, OrderInfo orderInfo) {
		
		this.context = context;
		this.callback = callback;
		this.orderInfo = orderInfo;
		
		try {
			paymentType = Constants.PAY_TYPE_CARD;
			prepareForPayment();
			
		} catch (Exception e) {
			e.printStackTrace();
			UtilTool.handlerMessage(callback, 2,
										context.getResources().getString(
												ResourceGetter.getStringResource(
												context.getApplication(), "bbk_pay_sys_error")) + "#9999");
		}
	}

	@Override
	public boolean doPayment(String respCode) {
		Log.d("CardPay", "initial card pay result=" + respCode);
		try {
			//called back by the cardPayActivity, query the payment result
			if("0".equals(respCode)) {
				// The query runs off the UI thread, and doInBackground ignores its URL arguments,
				// so a single null is passed.
				new CardPayQueryTask(this).execute(new URL[]{null});
			} else if("1".equals(respCode)) {
				String failMsg = context.getString(
							ResourceGetter.getStringResource(
									context.getApplication(), "bbk_card_service_refuse"));
				showFailDialog(failMsg);
			} else if("2".equals(respCode)) {
				String failMsg = context.getString(
						ResourceGetter.getStringResource(
							context.getApplication(), "bbk_balance_invalid"));
				showFailDialog(failMsg);
			} else {
				// Any unrecognised code is shown to the user as the message text itself.
				showFailDialog(respCode);
			}
		} catch(Exception e) {
			e.printStackTrace();
			UtilTool.handlerMessage(callback, 2,
									context.getResources().getString(
											ResourceGetter.getStringResource(
											context.getApplication(), "bbk_pay_sys_error")) + "#9999");
		}
		

		// Always false, because the outcome is delivered later through the dialogs or callback,
		// not through this return value.
		return false;
	}
	
	/**
	 * show payment fail message dialog
	 * @param message fail message
	 */
	final void showFailDialog(String message) {
		// Builds the dialog from resources looked up by name at runtime, so pf_submit and
		// pay_fail_msg must exist in the bbk_alert_dialog_payfail layout.
		View dialogView = ViewGroup.inflate(context,
				ResourceGetter.getLayoutResource(context.getApplication(), "bbk_alert_dialog_payfail"), null);
		AlertDialog.Builder builder;
		Button mSubmitButton =(Button)dialogView.findViewById(ResourceGetter.getIdResource(context.getApplication(), "pf_submit"));
		TextView text = (TextView)dialogView.findViewById(ResourceGetter.getIdResource(context.getApplication(), "pay_fail_msg"));
		text.setText(message);
		
		mSubmitButton.setOnClickListener(new CardPayDismissClickListener(this));
		builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        backup_dialog = builder.create();
        backup_dialog.show();
	}
}
