package com.belvitro.iqoo.payment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

public class PaymentActivityTest extends PaymentTestSupport {

    private static String text(PaymentActivity activity, String id) {
        return ((TextView) activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()))).getText().toString();
    }

    @Test
    public void opensTheChooserForACompleteOrder() throws Exception {
        PaymentActivity activity = open(order(30)).get();
        assertEquals("选择支付方式", text(activity, "title"));
        assertEquals("金币礼包", text(activity, "order_title"));
        assertEquals("30.00", text(activity, "order_price"));
        assertEquals("支付宝", text(activity, "pay_type_first"));
        assertEquals("银联", text(activity, "pay_type_sec"));
        assertEquals("财付通", text(activity, "pay_type_third"));
        assertEquals("充值卡", text(activity, "pay_type_four"));
        ImageView icon = activity.findViewById(activity.getResources().getIdentifier("pay_icon_four", "id", activity.getPackageName()));
        assertEquals(activity.getResources().getIdentifier("bbk_icon_card", "drawable", activity.getPackageName()),
                shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
