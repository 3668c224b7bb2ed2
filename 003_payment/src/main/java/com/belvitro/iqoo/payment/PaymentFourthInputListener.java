/*
 * Click listener for the fourth pay-type entry. It stores that view's text as the activity's
 * payType and then starts the payment.
 */
package com.belvitro.iqoo.payment;

import android.view.View;

final class PaymentFourthInputListener  implements View.OnClickListener{
    private PaymentActivity activity;
    PaymentFourthInputListener(PaymentActivity activity) {
        this.activity = activity;
    }
    public final void onClick(View v) {
        this.activity.payType = (String) this.activity.payTypeFour.getText();
        this.activity.startPayment();
    }
}
