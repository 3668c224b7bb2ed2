/*
 * Handles the button on the card success-with-balance dialog. It closes and clears the dialog,
 * then sends what 0 with the server's JSON reply to the CardPay callback, so success is reported
 * only after the user confirms.
 */
package com.belvitro.iqoo.payment.cardpay;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

final class CardPayResultClickListener implements OnClickListener {

	private CardPay pay;

	private final String messageText;

	CardPayResultClickListener(CardPay pay, String messageText) {
		this.pay = pay;
		this.messageText = messageText;
	}

	public final void onClick(View v) {
		if (this.pay.backup_dialog != null) {
			this.pay.backup_dialog.dismiss();
			this.pay.backup_dialog = null;
		}

		Message msg = new Message();
		msg.what = 0;
		msg.obj = this.messageText;
		this.pay.callback.sendMessage(msg);

	}
}
