/*
 * Pays through the UnionPay plugin. pay waits for the activity to start the plugin for result and
 * checks the request. It then sets the plugin's result and replays UPPayAssistEx.answer() into the
 * activity, which Robolectric would not do by itself. The plugin result is static, so @After puts
 * back cancel after each test.
 */
package com.belvitro.iqoo.payment.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvitro.iqoo.payment.PaymentActivity;
import com.belvitro.iqoo.payment.PaymentTestSupport;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.Test;

public class UppayTest extends PaymentTestSupport {

    @After
    public void unpaid() {
        UPPayAssistEx.setPayResult("cancel");
    }

    /** Pays by UnionPay and gives the plugin's result back to the activity. */
    private PaymentActivity pay(Bundle params, String pluginResult) throws Exception {
        install(UPPayAssistEx.PLUGIN_PACKAGE);
        PaymentActivity activity = open(params).get();
        waitForMinimums();
        choose(activity, "银联");
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent plugin = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("tn" + params.getString("transNo"), plugin.getStringExtra("paydata"));
        assertEquals("00", plugin.getStringExtra("mode"));
        UPPayAssistEx.setPayResult(pluginResult);
        // The result code here is RESULT_OK in every case, so the outcome rests only on the
        // answer's content.
        shadowOf(activity).receiveResult(plugin, Activity.RESULT_OK, UPPayAssistEx.answer());
        return activity;
    }

    @Test
    public void initialisesStartsThePluginAndReportsItsSuccess() throws Exception {
        Bundle params = order(30);
        PaymentActivity activity = pay(params, "success");
        String transNo = params.getString("transNo");
        // The server records UnionPay as orderFrom 2.
        assertEquals("2", server().order(transNo).get("orderFrom"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle info = shadowOf(activity).getResultIntent().getBundleExtra("pay_info");
        assertEquals("9000", info.getString("result_code"));
        // pay_result is a boolean, true on success.
        assertTrue(info.getBoolean("pay_result"));
        assertTrue(heard.contains(transNo + " true 9000 支付成功"));
    }

    @Test
    public void aFailedOrCancelledPluginPaymentReturns6002() throws Exception {
        // Both fail and cancel must end with RESULT_CANCELED and code 6002, each on its own order.
        for (String result : new String[] { "fail", "cancel" }) {
            PaymentActivity activity = pay(order(30), result);
            assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
            assertEquals("6002", shadowOf(activity).getResultIntent().getBundleExtra("pay_info").getString("result_code"));
        }
    }
}
