/*
 * Closes the payer's current dialog on click and clears backup_dialog, so a second click does
 * nothing.
 */
package com.belvitro.iqoo.payment.cardpay;

import android.view.View;
import android.view.View.OnClickListener;

final class CardPayDismissClickListener implements OnClickListener {

	private CardPay pay;

	CardPayDismissClickListener(CardPay pay) {
		this.pay = pay;
	}

	public final void onClick(View v) {
		if (this.pay.backup_dialog != null) {
			this.pay.backup_dialog.dismiss();
			this.pay.backup_dialog = null;
		}
	}
}
