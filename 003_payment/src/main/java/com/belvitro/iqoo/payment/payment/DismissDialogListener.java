/*
 * Click handler that dismisses the PaymentType's alert dialog and then clears the field. A second
 * click, or a click after the field was cleared, does nothing.
 */
package com.belvitro.iqoo.payment.payment;

import android.view.View;
import android.view.View.OnClickListener;

final class DismissDialogListener implements OnClickListener {
   
    private PaymentType paymentType;

    DismissDialogListener(PaymentType paymentType) {
        this.paymentType = paymentType;
    }
    
    public final void onClick(View v) {
        if (paymentType.backup_dialog != null) {
            paymentType.backup_dialog.dismiss();
            paymentType.backup_dialog = null;
        }
    }
    
}
