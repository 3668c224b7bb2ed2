/*
 * Drives the card screen reached from the chooser and checks its tabs, amount lists and price
 * checks, and the order of its input checks. Each test opens a new order at a given price, picks
 * amounts by index in the current tab's list, and reads the toasts, tips and dialog the screen
 * shows.
 */
package com.belvitro.iqoo.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CardActivityTest extends PaymentTestSupport {

    @Test
    public void showsFourCardTabsEachWithItsAmounts() throws Exception {
        CardActivity card = cardScreen(open(order(5)).get());
        assertEquals("充值卡", text(card, "title"));
        // One amount list per tab, in tab order; at price 5 no listed amount is below the price.
        String[][] expected = { { "10元", "20元", "30元", "50元", "100元", "300元", "500元" }, { "20元", "30元", "50元", "100元", "300元", "500元" },
                { "50元", "100元" }, { "5元", "10元", "15元", "30元", "50元", "100元" } };
        String[] tabs = { "order_by_yd", "order_by_lt", "order_by_dx", "order_by_jw" };
        String[] labels = { "移动", "联通", "电信", "骏网" };
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(labels[i], text(card, tabs[i]));
            click(card, tabs[i]);
            assertTrue(card.findViewById(id(card, tabs[i])).isSelected());
            assertEquals(Arrays.asList(expected[i]), Arrays.asList(pickAmount(card, 0)));
            // Picking index 0 fills the amount field with the first entry, and each tab sets its
            // own card type, 100001 to 100004.
            assertEquals(expected[i][0], text(card, "sp_game_card_amount"));
            assertEquals("10000" + (i + 1), card.cardType);
        }
        // The support line shows only on the last tab; back on the first tab it is empty and the
        // picked amount is cleared.
        assertEquals("支持骏网一卡通", text(card, "game_card_support"));
        click(card, "order_by_yd");
        assertEquals("", text(card, "game_card_support"));
        assertEquals("", text(card, "sp_game_card_amount"));
    }

    @Test
    public void anAmountBelowThePriceDisablesSubmit() throws Exception {
        CardActivity card = cardScreen(open(order(30)).get());
        Button submit = card.findViewById(id(card, "submit_game_card"));
        // On the first tab, index 1 is 20, below the price of 30; index 2 is 30, equal to the
        // price, which enables submit again with a different tip.
        pickAmount(card, 1);
        assertEquals("充值卡面额低于订单金额，请重新选择", text(card, "card_pay_amount_tip"));
        assertFalse(submit.isClickable());
        assertEquals(card.getResources().getIdentifier("bbk_btn_disable", "drawable", card.getPackageName()),
                shadowOf(submit.getBackground()).getCreatedFromResId());
        pickAmount(card, 2);
        assertTrue(submit.isClickable());
        assertEquals("请选择与订单金额相符的充值卡面额", text(card, "card_pay_amount_tip"));
    }

    @Test
    public void eachMissingOrShortFieldShowsItsMessage() throws Exception {
        CardActivity card = cardScreen(open(order(30)).get());
        // Presence checks run in the order amount, number, password, all before any length check,
        // so the seven-character number is only reported once the password is filled; eight
        // characters is the minimum for both.
        assertEquals("请选择充值卡面额", submit(card));
        pickAmount(card, 2);
        assertEquals("请输入充值卡卡号", submit(card));
        enter(card, "card_number", "1234567");
        assertEquals("请输入充值卡密码", submit(card));
        enter(card, "card_passwd", "7654321");
        assertEquals("充值卡卡号不能少于8位", submit(card));
        enter(card, "card_number", "12345678");
        assertEquals("充值卡密码不能少于8位", submit(card));
        // backup_dialog is still null after every refused submit.
        assertEquals(null, card.backup_dialog);
    }

    @Test
    public void aCardWorthMoreThanThePriceAsksToContinue() throws Exception {
        CardActivity card = cardScreen(open(order(30)).get());
        // Index 3 is 50, above the price, so submit asks before paying; cancelling closes the
        // dialog but keeps the amount and type already set on the order.
        pickAmount(card, 3);
        enter(card, "card_number", "12345678");
        enter(card, "card_passwd", "87654321");
        submit(card);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("充值卡面额大于订单金额，多出的金额将存为余额，是否继续支付？",
                ((TextView) dialog.findViewById(id(card, "continue_pay_text"))).getText().toString());
        dialog.findViewById(id(card, "pay_cancel")).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("50", card.orderInfo.getCard_amount());
        assertEquals("100001", card.orderInfo.getCard_type());
    }

    @Test
    public void theTitleBackButtonClosesTheCardScreen() throws Exception {
        CardActivity card = cardScreen(open(order(30)).get());
        click(card, "title_back");
        assertTrue(card.isFinishing());
    }
}
