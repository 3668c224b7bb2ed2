/*
 * Drives an Alipay payment under Robolectric. installAlipay makes an AlixPayServiceStandIn the
 * binder for the Alipay service intent, a fresh order is opened, and choosing the Alipay label
 * sends the order string to that service. The tests then check the server record, the order
 * string, the activity's result and the reports in heard.
 */
package com.belvitro.iqoo.payment.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.android.app.AlixPayServiceStandIn;
import com.alipay.android.app.IAlixPay;
import com.belvitro.iqoo.payment.PaymentActivity;
import com.belvitro.iqoo.payment.PaymentTestSupport;
import com.belvitro.iqoo.payment.alipay.ResultChecker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AlipayTest extends PaymentTestSupport {

    /** Installs the Alipay app, whose service the stand-in answers for. */
    private static AlixPayServiceStandIn installAlipay() {
        install("com.alipay.android.app");
        AlixPayServiceStandIn alipay = new AlixPayServiceStandIn();
        // Robolectric hands this binder only to a bindService call with an equal intent, so the
        // action must be IAlixPay's class name and the package must match.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(IAlixPay.class.getName()).setPackage("com.alipay.android.app"), new ComponentName("com.alipay.android.app", "AlixService"), alipay);
        return alipay;
    }

    @Test
    public void paysThroughAlipaysServiceAndReportsItsFailureCodes() throws Exception {
        AlixPayServiceStandIn alipay = installAlipay();
        // Each status runs on its own order and activity. All three are expected to end with the
        // same failure message, with the status passed through as result_code.
        for (String code : new String[] { "6002", "4012", "8000" }) {
            alipay.answer(code);
            Bundle params = order(30);
            PaymentActivity activity = open(params).get();
            waitForMinimums();
            choose(activity, "支付宝");
            waitUntil(() -> activity.isFinishing());

            String transNo = params.getString("transNo");
            assertEquals("1 " + transNo, server().order(transNo).get("orderFrom") + " " + server().order(transNo).get("vivoOrder"));
            // A price of 30 reaches the service as total_fee "30.00".
            assertTrue(alipay.orders().contains("partner=\"pay.example\"&out_trade_no=\"" + transNo + "\"&total_fee=\"30.00\""));
            Bundle info = shadowOf(activity).getResultIntent().getBundleExtra("pay_info");
            assertEquals(code, info.getString("result_code"));
            assertEquals("订单支付失败", info.getString("pay_msg"));
            assertTrue(heard.contains(transNo + " false " + code + " 订单支付失败"));
            // No callback may stay registered with the service once the activity has finished.
            assertTrue(alipay.callbacks().isEmpty());
        }
    }

    @Test
    public void aPaidAnswerWhoseSignatureFailsIsNoSuccess() throws Exception {
        AlixPayServiceStandIn alipay = installAlipay();
        alipay.answer("9000");
        PaymentActivity activity = open(order(30)).get();
        waitForMinimums();
        choose(activity, "支付宝");
        waitUntil(() -> alipay.orders().size() == 1 && alipay.callbacks().isEmpty());
        // The pause gives a late finish or report time to show up, so the negative checks below do
        // not pass merely by running early.
        Thread.sleep(200);
        waitUntil(() -> true);
        assertFalse(activity.isFinishing());
        assertTrue(heard.isEmpty());

        String otherSign = "resultStatus={9000};memo={};result={partner=\"pay.example\"&success=\"true\"&sign_type=\"DSA\"&sign=\"00\"}";
        // A hand-built result whose DSA sign is "00" is expected to give 1 from getResult_what.
        assertEquals(1, new ResultChecker(otherSign).alipayResponse(otherSign).getResult_what());
    }
}
