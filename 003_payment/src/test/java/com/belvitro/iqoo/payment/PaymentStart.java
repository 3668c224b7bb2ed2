/*
 * Runs one order through the chooser and back out, printing each step instead of asserting, so the
 * flow can be read from the output.
 */
package com.belvitro.iqoo.payment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import org.junit.Test;

/**
 * The start of the payment part: an app opens PaymentActivity with a sample order, under Robolectric,
 * with the payment server stand-in answering for https://pay.example/ on this machine. It prints what
 * the chooser shows, then presses back and prints what the activity returns.
 */
public class PaymentStart extends PaymentTestSupport {

    @Test
    public void start() throws Exception {
        Bundle params = order(30);
        PaymentActivity activity = open(params).get();
        // The activity asks the server for the channels' minimum amounts; waiting makes that
        // request show in the printed log.
        waitForMinimums();
        System.out.println("== " + text(activity, "title") + " ==");
        System.out.println("order " + params.getString("transNo") + ": " + text(activity, "order_title") + ", " + params.getString("productDes")
                + ", price " + text(activity, "order_price"));
        String[] rows = { "first", "sec", "third", "four" };
        for (int i = 0; i < rows.length; i++) {
            System.out.println("channel " + (i + 1) + ": " + text(activity, "pay_type_" + rows[i]));
        }
        // Each request is logged as "path transNo".
        System.out.println("payment server asked: " + server().requests());

        // Back cancels, so the result holds code 6001 and pay_result false, and the listener hears
        // the cancel.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent result = shadowOf(activity).getResultIntent();
        Bundle payInfo = result.getBundleExtra("pay_info");
        System.out.println("back pressed: result code " + shadowOf(activity).getResultCode() + ", pay_info {transNo=" + payInfo.getString("transNo")
                + ", result_code=" + payInfo.getString("result_code") + ", pay_result=" + payInfo.getBoolean("pay_result")
                + ", pay_msg=" + payInfo.getString("pay_msg") + "}");
        // heard holds one entry, for this order's transNo.
        System.out.println("listeners heard: " + heard);
    }
}
