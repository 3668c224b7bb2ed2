/*
 * Click handler that cancels the PaymentType's current alert dialog. The backup_dialog field still
 * points to that dialog afterwards.
 */
package com.belvitro.iqoo.payment.payment;

import android.view.View;
import android.view.View.OnClickListener;

final class CancelDialogListener implements OnClickListener {
  
    private PaymentType paymentType;
    
    CancelDialogListener(PaymentType paymentType) {
        this.paymentType = paymentType;
    }
    
    public final void onClick(View v) {
        paymentType.backup_dialog.cancel();
    }
}
