/*
 * Click listener that cancels the payment of the PaymentActivity it was created for.
 */
package com.belvitro.iqoo.payment;

import android.view.View;

final class PaymentCancelListener implements View.OnClickListener{
    private PaymentActivity activity;
    PaymentCancelListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.cancelPayment();
    }
}
