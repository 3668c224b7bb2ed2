package com.belvitro.iqoo.payment;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, not the UI thread, and passes false to onTimeout.
 */
final class CardTimeoutTask extends TimerTask {
    private CardActivity  activity;
    CardTimeoutTask(CardActivity activity) {
       this.activity = activity;
    }

    public final void run() {
        this.activity.onTimeout(false);
    }
}
