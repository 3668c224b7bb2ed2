/*
 * Click listener that dismisses the activity's backup_dialog if one is showing, then clears the
 * field.
 */
package com.belvitro.iqoo.payment;

import android.view.View;

final class CardDialogCancelListener implements View.OnClickListener{
    private CardActivity activity;
    CardDialogCancelListener(CardActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if(this.activity.backup_dialog != null) {
            this.activity.backup_dialog.dismiss();
            // Clearing the field makes a second click find null and do nothing, instead of
            // dismissing a stale dialog.
            this.activity.backup_dialog = null;
        }
    }
}
