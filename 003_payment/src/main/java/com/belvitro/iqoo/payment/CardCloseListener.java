/*
 * Click listener that closes the card payment screen by finishing the CardActivity it was given.
 */
package com.belvitro.iqoo.payment;

import android.view.View;

final class CardCloseListener implements View.OnClickListener{
    private CardActivity activity;
    CardCloseListener(CardActivity activity){
        this.activity = activity;
    }
    public final void onClick(View v) {
        this.activity.finish();
    }
}
