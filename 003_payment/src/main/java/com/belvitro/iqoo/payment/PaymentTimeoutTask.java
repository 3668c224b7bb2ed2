package com.belvitro.iqoo.payment;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs on the Timer thread, not the UI thread, and passes false to onTimeout. The timer then ends
 * its thread.
 */
final class PaymentTimeoutTask extends TimerTask {
    private PaymentActivity activity;
    private Timer timer;
    PaymentTimeoutTask(PaymentActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public final void run() {
        this.activity.onTimeout(false);
        this.timer.cancel();
    }
}
