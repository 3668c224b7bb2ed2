/*
 * Handler that turns message codes from the card payment flow into an outcome on CardActivity.
 * Codes 0 and 1 finish the activity with result code 4 and a pay_result extra of success or
 * cancel. Code 2 shows the server-failure dialog.
 */
package com.belvitro.iqoo.payment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.belvitro.iqoo.payment.util.ResourceGetter;

final class CardMessageHandler  extends Handler {
    private CardActivity activity;
    CardMessageHandler(CardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            // Any other what value is ignored.
            switch (message.what) {
                case 0:
                    Intent intent = new Intent();
                    intent.putExtra("pay_result", "success");
                    // Success and cancel both use result code 4, so the caller can tell them apart
                    // only by the pay_result extra.
                    this.activity.setResult(4, intent);
                    this.activity.finish();
                    break;
                case 1:
                    Intent intent1 = new Intent();
                    intent1.putExtra("pay_result", "cancel");
                    this.activity.setResult(4, intent1);
                    this.activity.finish();
                    break;
                case 2:
                    // The activity stays open here so the user can read the failure dialog.
                    this.activity.showFailInitailDialog(this.activity.getString(ResourceGetter.getStringResource(this.activity.getApplication(), "bbk_msg_server_failed")));
                    return;
            }
        } catch (Exception e) {
            // Exceptions are printed and dropped, which leaves the activity as it was.
            e.printStackTrace();
        }
    }
}
