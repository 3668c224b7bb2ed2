package com.belvitro.iqoo.payment;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, not the UI thread, and passes false to onTimeout.
 */
final class PaymentTimeoutTask extends TimerTask {
    private PaymentActivity activity;
    PaymentTimeoutTask(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.onTimeout(false);
    }
}
