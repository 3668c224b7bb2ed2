/*
 * Pays through the Tenpay service helper. pay installs the helper's package, chooses the Tenpay
 * label, waits for a new request to the helper and checks its token and the server record; the
 * tests then read the outcome. The helper's answers are static, so @After resets them to the
 * unpaid pair after each test.
 */
package com.belvitro.iqoo.payment.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.belvitro.iqoo.payment.PaymentActivity;
import com.belvitro.iqoo.payment.PaymentTestSupport;
import com.tenpay.android.service.TenpayServiceHelper;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class TenpayTest extends PaymentTestSupport {

    @After
    public void unpaid() {
        TenpayServiceHelper.answer("1", "1");
    }

    private PaymentActivity pay(Bundle params) throws Exception {
        install("com.tenpay.android.service");
        PaymentActivity activity = open(params).get();
        waitForMinimums();
        // Requests pile up across calls within one test, so the count taken before choosing marks
        // where this payment's request sits.
        int asked = TenpayServiceHelper.requests().size();
        choose(activity, "财付通");
        waitUntil(() -> TenpayServiceHelper.requests().size() > asked);
        waitUntil(() -> true);
        assertEquals("token" + params.getString("transNo"), TenpayServiceHelper.requests().get(asked).get("token_id"));
        // The server records Tenpay as orderFrom 3.
        assertEquals("3", server().order(params.getString("transNo")).get("orderFrom"));
        assertTrue(server().requests().contains("/payment/tenpay/submitOrder " + params.getString("transNo")));
        return activity;
    }

    @Test
    public void aPaidResultIsASuccess() throws Exception {
        TenpayServiceHelper.answer("0", "0");
        Bundle params = order(30);
        PaymentActivity activity = pay(params);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("9000", shadowOf(activity).getResultIntent().getBundleExtra("pay_info").getString("result_code"));
        assertTrue(heard.contains(params.getString("transNo") + " true 9000 支付成功"));
    }

    @Test
    public void anyOtherResultIsTheCancelMessageWithItsCode() throws Exception {
        PaymentActivity cancelled = pay(order(30));
        // The unpaid pair and a "0" status with "1" both leave the activity open. Only a status
        // such as 66200000 finishes it with that code, which makes it the single report in heard.
        assertFalse(cancelled.isFinishing());

        TenpayServiceHelper.answer("0", "1");
        assertFalse(pay(order(30)).isFinishing());

        TenpayServiceHelper.answer("66200000", "1");
        PaymentActivity networkError = pay(order(30));
        assertTrue(networkError.isFinishing());
        assertEquals("66200000", shadowOf(networkError).getResultIntent().getBundleExtra("pay_info").getString("result_code"));
        assertEquals(1, heard.size());
    }

    @Test
    public void aResultWithoutItsStatusCodeIsASystemError() throws Exception {
        // A null status makes payThrough be told of a system error with code 9999.
        TenpayServiceHelper.answer(null, "0");
        install("com.tenpay.android.service");
        PaymentActivity activity = open(order(30)).get();
        waitForMinimums();
        List<String> told = payThrough(activity, "财付通");
        waitUntil(() -> !told.isEmpty());
        assertEquals(Arrays.asList("1 系统错误，请稍后再试#9999"), told);
    }
}
