/*
 * Dialog item listener for the card amount list. It parses the chosen amount and compares it with
 * the order price to decide whether the submit button is enabled. In both branches the chosen
 * label is shown in gameCardAmount.
 */
package com.belvitro.iqoo.payment;

import android.content.DialogInterface;

import com.belvitro.iqoo.payment.util.ResourceGetter;

final class CardPriceSelectListener implements DialogInterface.OnClickListener{

    private CardActivity activity;
    private  final String[] amounts;

    CardPriceSelectListener(CardActivity activity, String[] amounts) {
        this.activity = activity;
        this.amounts = amounts;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        // Strips the yuan sign before parsing, so "50元" gives 50.0. A label that is still not a
        // number throws NumberFormatException out of onClick.
        double amount = Double.valueOf(amounts[i].replace("元", ""));

        // A card worth less than the price cannot cover the order. With price 60 and a 50 card,
        // the red warning shows and submit is disabled, while a 60 or 100 card passes.
        if (this.activity.orderInfo.getPrice() > amount){
            this.activity.payAmountTip.setText(ResourceGetter.getStringResource(this.activity.getApplication(), "bbk_card_le_price"));
            this.activity.payAmountTip.setTextColor(this.activity.getResources().getColor(ResourceGetter.getColorResource(this.activity.getApplication(), "TextColorRed")));
            this.activity.gameCardAmount.setText(amounts[i]);
            this.activity.submitButton.setBackgroundResource(ResourceGetter.getDrawableResource(this.activity.getApplication(), "bbk_btn_disable"));
            // Both the disabled drawable and setClickable(false) are applied, and the else branch
            // restores both, so the button's look and behaviour stay in step.
            this.activity.submitButton.setClickable(false);
        } else {
            this.activity.payAmountTip.setText(ResourceGetter.getStringResource(this.activity.getApplication(),"bbk_card_tip"));
            this.activity.payAmountTip.setTextColor(this.activity.getResources().getColor(ResourceGetter.getColorResource(this.activity.getApplication(), "card_text_tip")));
            this.activity.submitButton.setClickable(true);
            this.activity.submitButton.setBackgroundResource(ResourceGetter.getDrawableResource(this.activity.getApplication(), "bbk_btn_default"));
            this.activity.gameCardAmount.setText(amounts[i]);
        }
    }
}
