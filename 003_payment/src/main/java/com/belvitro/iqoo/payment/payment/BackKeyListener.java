/*
 * Lets the back key cancel the alert dialog stored in the shared PaymentType, and consumes that
 * key. Any other key returns false, so the dialog handles it in its usual way.
 */
package com.belvitro.iqoo.payment.payment;

import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.view.KeyEvent;

final class BackKeyListener implements OnKeyListener {
   
    private PaymentType paymentType;

    BackKeyListener(PaymentType paymentType) {
        this.paymentType = paymentType;
    }
    
    public final boolean onKey(DialogInterface dialog, int keyCode,
            KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            paymentType.backup_dialog.cancel();
            return true;
        }
        return false;
    }

}
