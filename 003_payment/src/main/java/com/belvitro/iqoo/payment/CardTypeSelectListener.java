/*
 * Click listener for one of the four card type tabs on CardActivity. Each instance is bound to one
 * tab index. A click clears the card entry fields and resets the amount tip, then records the
 * chosen tab and card type on the activity and marks only that tab's view as selected.
 */
package com.belvitro.iqoo.payment;

import android.view.View;

import com.belvitro.iqoo.payment.util.ResourceGetter;

final class CardTypeSelectListener  implements View.OnClickListener{
    private CardActivity activity;
    private int tabIndex = 0;

    /**
     * tabIndex is fixed at construction and picks the branch taken in onClick.
     */
    CardTypeSelectListener(CardActivity activity,int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    /**
     * The clearing runs for every tab index. Values outside 0-3 change nothing beyond it.
     */
    public final void onClick(View v) {
        // Clearing the number, password and amount makes the user enter them again for the new
        // card type. It also empties the support text, which only tab 3 fills again.
        this.activity.gameCardSupport.setText("");
        this.activity.gameCardAmount.setText("");
        this.activity.cardNumber.setText("");
        this.activity.cardPassword.setText("");

        // Resets the amount tip to its normal text and colour, which undoes a red warning left by
        // CardPriceSelectListener.
        this.activity.payAmountTip.setText(ResourceGetter.getStringResource(this.activity.getApplication(),"bbk_card_tip"));
        this.activity.payAmountTip.setTextColor(this.activity.getResources().getColor(ResourceGetter.getColorResource(this.activity.getApplication(), "card_text_tip")));
        // Tab index 0-3 maps to selectedCardTab 1-4 and cardType "100001" to "100004".
        if(this.tabIndex == 0) {
            this.activity.selectedCardTab = 1;
            this.activity.cardType = "100001";
            this.activity.ydTypeView.setSelected(true);
            this.activity.ltTypeView.setSelected(false);
            this.activity.dxTypeView.setSelected(false);
            // In each branch exactly one of the four type views is selected, which keeps the
            // highlight in step with cardType.
            this.activity.gameTypeView.setSelected(false);
        } else if(this.tabIndex == 1) {
            this.activity.selectedCardTab = 2;
            this.activity.cardType = "100002";
            this.activity.ydTypeView.setSelected(false);
            this.activity.ltTypeView.setSelected(true);
            this.activity.dxTypeView.setSelected(false);
            this.activity.gameTypeView.setSelected(false);
        } else if(this.tabIndex == 2) {
            this.activity.selectedCardTab = 3;
            this.activity.cardType = "100003";
            this.activity.ydTypeView.setSelected(false);
            this.activity.ltTypeView.setSelected(false);
            this.activity.dxTypeView.setSelected(true);
            this.activity.gameTypeView.setSelected(false);
        } else if(this.tabIndex == 3) {
            this.activity.selectedCardTab = 4;
            this.activity.cardType = "100004";
            this.activity.ydTypeView.setSelected(false);
            this.activity.ltTypeView.setSelected(false);
            this.activity.dxTypeView.setSelected(false);
            this.activity.gameTypeView.setSelected(true);
            // Only the game card tab shows extra support text. The other tabs leave it empty after
            // the clearing above.
            this.activity.gameCardSupport.setText(ResourceGetter.getStringResource(this.activity.getApplication(), "bbk_game_card_support"));
        }

    }
}
