/*
 * Queries the server for a card payment's result off the UI thread and reports it. onPreExecute
 * shows a progress dialog unless one is already open. doInBackground calls the helper's
 * detectCardPayResult with the order and payment type. onPostExecute closes the dialog and acts on
 * the reply's payResult: 0 succeeds, 1 fails, and anything else shows the server's errorMsg as a
 * toast. Results reach the CardPay callback as Messages with what 0 or 1.
 */
package com.belvitro.iqoo.payment.cardpay;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.belvitro.iqoo.payment.util.ResourceGetter;
import com.belvitro.iqoo.payment.util.UtilTool;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

final class CardPayQueryTask extends AsyncTask<URL, Void, String> {
	private CardPay pay;

	CardPayQueryTask(CardPay pay) {
		this.pay = pay;
	}

	protected final void onPreExecute() {
		// An existing dialog is reused so repeated queries do not stack spinners; onPostExecute
		// closes it first through closeDialog.
		if (this.pay.progressDialog == null) {
			this.pay.progressDialog = UtilTool.showProgress(
					this.pay.context,
					null,
					this.pay.context.getString(ResourceGetter
							.getStringResource(pay.context.getApplication(),
									"bbk_detect_pay_result")), false, false);
		}
	}

	private String queryPayResult() {
		// Stays null when the helper throws, and onPostExecute then treats it like an unreachable
		// server.
		String result = null;
		try {
			result = this.pay.paymentHelper.detectCardPayResult(
					this.pay.orderInfo, this.pay.paymentType);

			Log.d("CardPay", "card payment result=" + result);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	protected final void onPostExecute(String result) {
		try {
			this.pay.closeDialog();

			if (UtilTool.checkStringNull(result)) {
				// Failed to connect the server
				String failMsg = this.pay.context.getString(ResourceGetter
						.getStringResource(pay.context.getApplication(),
								"bbk_msg_server_failed"));
				pay.showFailDialog(failMsg);
				return;
			}

			JSONObject json = new JSONObject(result);
			String payResult = json.getString("payResult");
			if ("0".equals(payResult)) {// success
				String balance = json.getString("balanceAmt");
				// A non-zero balance needs the user's acknowledgement first, and the dialog's
				// button sends what 0 only when it is pressed. For example, balanceAmt 20 replaces
				// ### in the success text with 20.
				if (!"0".equals(balance)) {// has balance
					String success = this.pay.context
							.getString(
									ResourceGetter
											.getStringResource(
													pay.context
															.getApplication(),
													"bbk_card_succ_balance"))
							.replace("###", balance);
					View dialogView = ViewGroup
							.inflate(
									this.pay.context,
									ResourceGetter
											.getLayoutResource(
													pay.context
															.getApplication(),
													"bbk_alert_dialog_payfail"),
									null);
					AlertDialog.Builder builder;
					Button mSubmitButton = (Button) dialogView
							.findViewById(ResourceGetter.getIdResource(
									pay.context.getApplication(), "pf_submit"));
					TextView titleText = (TextView) dialogView
							.findViewById(ResourceGetter.getIdResource(
									pay.context.getApplication(),
									"pay_dialog_title"));
					titleText
							.setText(ResourceGetter.getStringResource(
									pay.context.getApplication(),
									"bbk_card_succ"));
					TextView text = (TextView) dialogView
							.findViewById(ResourceGetter.getIdResource(
									pay.context.getApplication(),
									"pay_fail_msg"));
					text.setText(success);
					mSubmitButton
							.setOnClickListener(new CardPayResultClickListener(
									this.pay, result));
					builder = new AlertDialog.Builder(this.pay.context);
					builder.setView(dialogView);
					// Not cancelable, so the user can only leave through the button that reports
					// success.
					builder.setCancelable(false);
					this.pay.backup_dialog = builder.create();
					this.pay.backup_dialog.show();
				} else {
					// With no balance left, success is reported at once, and msg.obj carries the
					// raw JSON reply.
					Message msg = new Message();
					msg.what = 0;
					msg.obj = result;
					this.pay.callback.sendMessage(msg);
				}
			} else if ("1".equals(payResult)) {// failed
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				this.pay.callback.sendMessage(msg);
			} else {// server refuse
				// Any other payResult sends no Message, so callback hears nothing in this case.
				String refuse = json.getString("errorMsg");
				Toast.makeText(this.pay.context, refuse, Toast.LENGTH_LONG)
						.show();
			}

		} catch (JSONException e) {
			// A reply without the fields read above fails as no reply does.
			e.printStackTrace();
			pay.showFailDialog(this.pay.context.getString(ResourceGetter
					.getStringResource(pay.context.getApplication(),
							"bbk_msg_server_failed")));
		} catch (Exception e) {
			// Other errors, such as a missing view in the dialog layout, are only printed, and no
			// result is sent.
			e.printStackTrace();
		}

	}

	protected final String doInBackground(URL... params) {
		return queryPayResult();
	}
}
