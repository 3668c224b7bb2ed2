/*
 * Pays by prepaid card. fillCard opens the chooser on a new order, moves to the card screen, picks
 * an amount and types a number and password; each test then submits and checks the server record,
 * the dialogs, the toasts or the result. The card screen and the chooser are separate activities,
 * so backToChooser carries the card's result across by hand before the chooser's own result can be
 * read.
 */
package com.belvitro.iqoo.payment.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belvitro.iqoo.payment.CardActivity;
import com.belvitro.iqoo.payment.PaymentActivity;
import com.belvitro.iqoo.payment.PaymentActivityController;
import com.belvitro.iqoo.payment.PaymentTestSupport;

import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CardPayTest extends PaymentTestSupport {

    /**
     * payment, card and transNo are set by fillCard and read by the helpers below, so fillCard
     * must run first in each test or loop pass.
     */
    private PaymentActivity payment;

    private CardActivity card;

    private String transNo;

    /** Opens the card screen for a new order and fills in a card of the amount at this index. */
    private void fillCard(double price, int amountIndex) throws Exception {
        Bundle params = order(price);
        transNo = params.getString("transNo");
        payment = open(params).get();
        waitForMinimums();
        card = cardScreen(payment);
        // Index 2 is a card of 30, as the first test's cardAmt shows. Index 3 leaves a balance of
        // 20 on an order of 30.
        pickAmount(card, amountIndex);
        enter(card, "card_number", "12345678");
        enter(card, "card_passwd", "87654321");
    }

    private static String dialogText(Dialog dialog, CardActivity card, String id) {
        return ((TextView) dialog.findViewById(id(card, id))).getText().toString();
    }

    /** Gives the card screen's result back to the chooser, as the system does. */
    private Bundle backToChooser() {
        // Robolectric does not pass results between activities by itself. This takes the intent
        // the chooser started for result, which can be taken only once, and replays the card
        // screen's code and intent into the chooser.
        Intent request = shadowOf(payment).getNextStartedActivityForResult().intent;
        shadowOf(payment).receiveResult(request, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        return shadowOf(payment).getResultIntent().getBundleExtra("pay_info");
    }

    @Test
    public void sendsTheCardAndReportsAPaidOrderToTheChooser() throws Exception {
        fillCard(30, 2);
        server().setPaid(transNo);
        submit(card);
        waitUntil(() -> card.isFinishing());

        Map<String, String> sent = server().order(transNo);
        // The server should record the card channel as orderFrom 4, together with the amount,
        // number, password and frpid.
        assertEquals("4 30 12345678 87654321 100001", sent.get("orderFrom") + " " + sent.get("cardAmt") + " " + sent.get("cardNo") + " "
                + sent.get("cardPwd") + " " + sent.get("frpid"));
        assertTrue(server().requests().contains("/payment/card/submitOrder " + transNo));
        // Result code 4 from the card screen is what the chooser turns into 9000 and RESULT_OK
        // below.
        assertEquals(4, shadowOf(card).getResultCode());
        assertEquals("9000", backToChooser().getString("result_code"));
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        assertTrue(heard.contains(transNo + " true 9000 支付成功"));
    }

    @Test
    public void sendsAmountsWithAPointWhereTheLocaleWritesAComma() throws Exception {
        Locale locale = Locale.getDefault();
        // German formatting writes 30 as "30,00", but the server must still receive "30.00". The
        // finally block restores the default locale so that later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            server().setMinimum("cardpay", "0.50");
            fillCard(30, 2);
            // 0.3 lies below the 0.50 minimum of channel 4, so the check must give false.
            assertFalse(PaymentActivityController.detectMinPayAmount(4, 0.3));
            server().setPaid(transNo);
            submit(card);
            waitUntil(() -> card.isFinishing());
            assertEquals("30.00", server().order(transNo).get("orderAmount"));
            assertEquals("9000", backToChooser().getString("result_code"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void showsTheBalanceWhenTheCardIsWorthMore() throws Exception {
        fillCard(30, 3);
        server().setPaid(transNo);
        submit(card);
        // A card worth more than the order first asks whether to go on, and continue_pay accepts.
        ShadowDialog.getLatestDialog().findViewById(id(card, "continue_pay")).performClick();
        waitUntil(() -> dialogShowing("pay_fail_msg"));
        Dialog balance = ShadowDialog.getLatestDialog();
        assertEquals("支付成功", dialogText(balance, card, "pay_dialog_title"));
        assertEquals("支付成功，充值卡余额20元已存入您的账户", dialogText(balance, card, "pay_fail_msg"));
        balance.findViewById(id(card, "pf_submit")).performClick();
        waitUntil(() -> card.isFinishing());
        assertEquals("success", shadowOf(card).getResultIntent().getStringExtra("pay_result"));
    }

    private boolean dialogShowing(String view) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Looking for the view tells the wanted dialog apart from an earlier one that may still be
        // the latest.
        return dialog != null && dialog.isShowing() && dialog.findViewById(id(card, view)) != null;
    }

    @Test
    public void showsTheRefusedAndInvalidBalanceDialogs() throws Exception {
        // Answers 1 and 2 map to fixed messages. Any other answer is expected to be shown as it
        // stands.
        String[][] answers = { { "1", "充值卡支付请求被拒绝" }, { "2", "充值卡余额无效" }, { "卡号不存在", "卡号不存在" } };
        for (String[] answer : answers) {
            server().answerCardSubmit(answer[0]);
            fillCard(30, 2);
            submit(card);
            waitUntil(() -> dialogShowing("pay_fail_msg"));
            assertEquals(answer[1], dialogText(ShadowDialog.getLatestDialog(), card, "pay_fail_msg"));
        }
    }

    @Test
    public void showsTheServersRefusalMessage() throws Exception {
        server().refuseCard("充值卡密码错误");
        fillCard(30, 2);
        submit(card);
        waitUntil(() -> "充值卡密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pollsAnUnpaidCardThreeTimesAndCancels() throws Exception {
        fillCard(30, 2);
        submit(card);
        waitUntil(() -> card.isFinishing());
        // While the server never marks the order paid, queryStatus is polled exactly three times
        // before the card screen gives up with 6002.
        assertEquals(3, requests("/payment/card/queryStatus", transNo));
        assertEquals("6002", backToChooser().getString("result_code"));
        assertTrue(heard.contains(transNo + " false 6002 订单支付失败"));
    }
}
