/*
 * Opens PaymentActivity with built orders and checks the chooser's rows, the remembered channel,
 * the refusal of incomplete orders and the two ways of cancelling. Results are read from the
 * activity's result Intent, under pay_info, and from what the registered listener heard.
 */
package com.belvitro.iqoo.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;

public class PaymentActivityTest extends PaymentTestSupport {

    @Test
    public void opensTheChooserForACompleteOrder() throws Exception {
        PaymentActivity activity = open(order(30)).get();
        assertEquals("选择支付方式", text(activity, "title"));
        assertEquals("金币礼包", text(activity, "order_title"));
        // A price of 30 is shown with two decimals.
        assertEquals("30.00", text(activity, "order_price"));
        String[] rows = { "first", "sec", "third", "four" };
        String[] channels = { "支付宝", "银联", "财付通", "充值卡" };
        String[] icons = { "bbk_icon_alipay", "bbk_icon_uppay", "bbk_icon_tenpay", "bbk_icon_card" };
        // Rows first to four show the channels and their icons in their default order.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(channels[i], text(activity, "pay_type_" + rows[i]));
            ImageView icon = activity.findViewById(id(activity, "pay_icon_" + rows[i]));
            assertEquals(activity.getResources().getIdentifier(icons[i], "drawable", activity.getPackageName()),
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void putsTheLastUsedChannelFirstNextTime() throws Exception {
        PaymentActivity first = open(order(30)).get();
        choose(first, "充值卡");
        // Choosing the card channel starts CardActivity.
        assertEquals(CardActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        PaymentActivity next = open(order(30)).get();
        // The next opening puts the last chosen channel first and moves the others down one row,
        // keeping their old order.
        assertEquals("充值卡", text(next, "pay_type_first"));
        assertEquals("支付宝", text(next, "pay_type_sec"));
        ImageView icon = next.findViewById(id(next, "pay_icon_first"));
        assertEquals(next.getResources().getIdentifier("bbk_icon_card", "drawable", next.getPackageName()),
                shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void returns1000AtOnceForAnIncompleteOrder() throws Exception {
        // Each pass removes one required key from a fresh order, so each missing key is checked on
        // its own.
        for (String missing : new String[] { "transNo", "signature", "useMode", "productName", "productDes", "userId", "price" }) {
            Bundle params = order(30);
            params.remove(missing);
            assertRefused(open(params).get());
        }
        // A price of 0 is refused in the same way.
        assertRefused(open(order(0)).get());
    }

    /**
     * A refused order finishes at once with RESULT_CANCELED, code 1000 and pay_result false.
     */
    private void assertRefused(PaymentActivity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        Bundle info = shadowOf(activity).getResultIntent().getBundleExtra("pay_info");
        assertEquals("1000", info.getString("result_code"));
        assertFalse(info.getBoolean("pay_result"));
        assertEquals("支付参数不全，不能进行支付", info.getString("pay_msg"));
    }

    @Test
    public void backOrTheTitleBackButtonCancels() throws Exception {
        Bundle params = order(30);
        PaymentActivity byKey = open(params).get();
        // onKeyDown returns true: the back key is consumed, not passed on.
        assertTrue(byKey.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertCancelled(byKey, params.getString("transNo"));

        Bundle again = order(30);
        PaymentActivity byButton = open(again).get();
        click(byButton, "title_back");
        assertCancelled(byButton, again.getString("transNo"));
        // Two cancels happen in this test, and each is heard once.
        assertEquals(2, heard.size());
    }

    /**
     * A cancel carries code 6001 and reaches the listener as "transNo false 6001 message".
     */
    private void assertCancelled(PaymentActivity activity, String transNo) {
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("6001", result.getBundleExtra("pay_info").getString("result_code"));
        assertTrue(heard.contains(transNo + " false 6001 用户取消支付"));
    }
}
