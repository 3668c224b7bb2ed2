package com.belvitro.iqoo.payment;

import android.view.View;

/**
 * This click cancels the payment rather than starting it.
 */
final class PaymentSubmitListener implements View.OnClickListener{
    private PaymentActivity activity;
    PaymentSubmitListener(PaymentActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.cancelPayment();
    }
}
