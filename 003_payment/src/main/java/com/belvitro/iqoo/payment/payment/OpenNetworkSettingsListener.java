/*
 * Click handler that opens the system network settings screen through the PaymentType's activity.
 * It then cancels the no-network dialog, so that dialog is gone when the user returns.
 */
package com.belvitro.iqoo.payment.payment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class OpenNetworkSettingsListener implements OnClickListener {
    private PaymentType paymentType;
    
    OpenNetworkSettingsListener(PaymentType paymentType) {
        this.paymentType = paymentType;
    }
    
    public final void onClick(View v) {
        Intent intent = new Intent("android.settings.NETWORK_SETTINGS");
        paymentType.context.startActivity(intent);
        paymentType.backup_dialog.cancel();
    }
}
