package com.belvitro.iqoo.payment;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs on the Timer thread, not the UI thread, and passes false to onTimeout. The timer then ends
 * its thread.
 */
final class CardTimeoutTask extends TimerTask {
    private CardActivity  activity;
    private Timer timer;
    CardTimeoutTask(CardActivity activity, Timer timer) {
       this.activity = activity;
       this.timer = timer;
    }

    public final void run() {
        this.activity.onTimeout(false);
        this.timer.cancel();
    }
}
