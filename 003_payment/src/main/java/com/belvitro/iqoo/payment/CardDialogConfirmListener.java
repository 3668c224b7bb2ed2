/*
 * Click listener that dismisses the activity's backup_dialog and then starts the card payment. It
 * needs backup_dialog to be set, and it leaves the field set.
 */
package com.belvitro.iqoo.payment;

import android.view.View;

final class CardDialogConfirmListener implements View.OnClickListener{
    private CardActivity activity;
    CardDialogConfirmListener(CardActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.backup_dialog.dismiss();
        this.activity.startCardPayment();
    }
}
