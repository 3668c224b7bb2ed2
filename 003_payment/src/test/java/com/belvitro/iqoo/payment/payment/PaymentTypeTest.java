/*
 * Runs the steps that all channels have in common, mostly through UnionPay. These cover offering a
 * plugin install when the app is missing, an install that fails, channel minimums, a missing
 * network, the server's init answers 201, 202 and others, no answer at all, and telling the server
 * of a cancel. chooseUnionPay sets transNo for the request counts. dialogText returns null until a
 * showing dialog holds the view, so it can be polled.
 */
package com.belvitro.iqoo.payment.payment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.belvitro.iqoo.payment.PaymentActivity;
import com.belvitro.iqoo.payment.PaymentActivityController;
import com.belvitro.iqoo.payment.PaymentTestSupport;
import com.belvitro.iqoo.payment.util.InstallHelper;
import com.unionpay.UPPayAssistEx;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The flow that every channel shares, run through UnionPay where one channel stands for all.
 */
public class PaymentTypeTest extends PaymentTestSupport {

    private String transNo;

    private PaymentActivity chooseUnionPay(double price) throws Exception {
        install(UPPayAssistEx.PLUGIN_PACKAGE);
        Bundle params = order(price);
        transNo = params.getString("transNo");
        PaymentActivity activity = open(params).get();
        waitForMinimums();
        choose(activity, "银联");
        return activity;
    }

    private static String dialogText(Activity activity, String id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(id(activity, id));
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void offersToInstallTheChannelsPluginWhenItsAppIsMissing() throws Exception {
        // No channel app is installed here, so choosing each label should offer its plugin, copied
        // from the named asset into one cache file.
        String[][] channels = { { "支付宝", "alipay_plugin.apk" }, { "银联", "UPPayPluginEx.apk" }, { "财付通", "TenpayService.apk" } };
        for (String[] channel : channels) {
            // The reset makes the latest alert dialog this pass's, not the previous channel's.
            ShadowAlertDialog.reset();
            PaymentActivity activity = open(order(30)).get();
            waitForMinimums();
            choose(activity, channel[0]);
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "安装提示".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("需要安装支付宝安全支付服务才能付款，是否安装？", shadowOf(dialog).getMessage());
            File plugin = new File(activity.getCacheDir(), "pay_plugin.apk");
            // All channels share the name pay_plugin.apk, so each pass overwrites the previous
            // copy.
            assertArrayEquals(activity.getAssets().open(channel[1]).readAllBytes(), Files.readAllBytes(plugin.toPath()));

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitUntil(() -> true);
            // The positive button should open the package installer view on that cache file.
            Intent installer = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals("application/vnd.android.package-archive", installer.getType());
            assertEquals(plugin.getAbsolutePath(), installer.getData().getPath());
        }
    }

    @Test
    public void anInstallStepThatFailsIsReportedAsAFailure() throws Exception {
        PaymentActivity activity = open(order(30)).get();
        File plugin = new File(activity.getCacheDir(), "pay_plugin.apk");
        // A directory in the plugin's place makes the copy fail, which is reported with 2000. It
        // is removed afterwards so that other tests can write the file.
        plugin.mkdirs();
        waitForMinimums();
        List<String> told = payThrough(activity, "银联");
        waitUntil(() -> !told.isEmpty());
        plugin.delete();
        assertEquals(Arrays.asList("1 安装支付插件失败#2000"), told);
        // The test expects false for a command that fails.
        assertFalse(InstallHelper.runRootCommand("false"));
    }

    @Test
    public void stopsWithAMessageAtOrBelowTheChannelsMinimum() throws Exception {
        server().setMinimum("unionpay", "30.00");
        install(UPPayAssistEx.PLUGIN_PACKAGE);
        PaymentActivity activity = open(order(30)).get();
        // The check turns false once the 30.00 minimum is known. 30 is not above it while 30.01
        // is, so an amount equal to the minimum is stopped.
        waitUntil(() -> !PaymentActivityController.detectMinPayAmount(2, 30));
        choose(activity, "银联");
        assertEquals("订单金额低于该支付方式的最低金额", ShadowToast.getTextOfLatestToast());
        assertTrue(PaymentActivityController.detectMinPayAmount(2, 30.01));
        // Being stopped means no submitOrder request reaches the server.
        assertFalse(server().requests().stream().anyMatch(r -> r.startsWith("/payment/submitOrder")));
    }

    @Test
    public void showsTheNetworkSettingsWithoutANetwork() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the chooser show its network dialog instead of submitting.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PaymentActivity activity = chooseUnionPay(30);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id(activity, "net_work_setting")).performClick();
        assertEquals("android.settings.NETWORK_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        // The settings button both opens the network settings and dismisses the dialog, and no
        // submitOrder was sent for the order.
        assertFalse(dialog.isShowing());
        assertEquals(0, requests("/payment/submitOrder", transNo));
    }

    @Test
    public void answer201IsASuccessWithoutPaying() throws Exception {
        // Init answer 201 counts as paid: success is reported and the plugin is never started.
        server().answerInit("201", "");
        PaymentActivity activity = chooseUnionPay(30);
        waitUntil(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(heard.contains(transNo + " true 9000 支付成功"));
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void answer202PaysWithoutTheServersPayInfo() throws Exception {
        server().answerInit("202", "");
        PaymentActivity activity = chooseUnionPay(30);
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // With 202, the plugin gets paydata "0" in place of the server's pay info.
        assertEquals("0", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("paydata"));
    }

    @Test
    public void anotherAnswerFailsWith4012() throws Exception {
        // Any other init answer fails with 4012, whatever its message.
        server().answerInit("500", "订单已关闭");
        PaymentActivity activity = chooseUnionPay(30);
        waitUntil(() -> activity.isFinishing());
        assertEquals("4012", shadowOf(activity).getResultIntent().getBundleExtra("pay_info").getString("result_code"));
        assertTrue(heard.contains(transNo + " false 4012 订单支付失败"));
    }

    @Test
    public void noAnswerShowsTheFailureDialog() throws Exception {
        // With no answer at all, a dialog shows the connection failure. pf_submit closes it and
        // the activity stays open for another try.
        server().answerNothing();
        PaymentActivity activity = chooseUnionPay(30);
        waitUntil(() -> "连接服务器失败，请稍后再试".equals(dialogText(activity, "pay_fail_msg")));
        ShadowDialog.getLatestDialog().findViewById(id(activity, "pf_submit")).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancellingTellsTheServerUpToThreeTimes() throws Exception {
        // A 200 answer to voidOrder ends the calls after one request. A 500 is retried until three
        // requests have gone.
        for (String answer : new String[] { "200", "500" }) {
            server().answerVoid(answer);
            Bundle params = order(30);
            transNo = params.getString("transNo");
            PaymentActivity activity = open(params).get();
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            long tries = "200".equals(answer) ? 1 : 3;
            waitUntil(() -> requests("/payment/voidOrder", transNo) == tries);
            // The pause lets any extra retry arrive, so the count is shown to be exact and not
            // just reached.
            Thread.sleep(300);
            assertEquals(tries, requests("/payment/voidOrder", transNo));
        }
    }
}
