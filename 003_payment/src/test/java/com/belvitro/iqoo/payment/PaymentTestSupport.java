/*
 * Base for the payment tests, run under Robolectric. Before each test the shared server is started
 * if needed and its request log cleared, and the test instance is registered with
 * VivoPaymentManager so that payResult records outcomes in heard; after each test it is
 * unregistered. The static helpers open the chooser through an Intent carrying payment_params,
 * find views by resource name, drive the card screen, and run the main looper while background
 * requests finish.
 */
package com.belvitro.iqoo.payment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.belvitro.iqoo.payment.model.OrderInfo;
import com.belvitro.iqoo.payment.payment.OnVivoPayResultListener;
import com.belvitro.iqoo.payment.payment.PaymentGW;
import com.belvitro.iqoo.payment.payment.VivoPaymentManager;
import com.belvitro.iqoo.payment.stub.PayServerStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Opens PaymentActivity as an embedding app does, with the payment server stand-in answering on this
 * machine, and hears the payment manager's listeners. TLS runs on the JVM's own provider, which
 * trusts the stand-in through javax.net.ssl.trustStore: with Conscrypt installed, the JVM's TLS
 * server cannot start.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class PaymentTestSupport implements OnVivoPayResultListener {

    /**
     * Static, so one server serves every test that runs after it starts; reset gives each test an
     * empty log.
     */
    private static PayServerStandIn server;

    /** What the registered listener heard, as "tradeNo result code message". */
    protected final List<String> heard = new ArrayList<String>();

    protected PayServerStandIn server() {
        return server;
    }

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = PayServerStandIn.start();
        }
        server.reset();
        VivoPaymentManager.getInstance(RuntimeEnvironment.getApplication()).registeListener(this);
    }

    @After
    public void stopListening() {
        // Unregistering keeps a finished test's instance from hearing the payments of later tests.
        VivoPaymentManager.getInstance(RuntimeEnvironment.getApplication()).unRegistListener(this);
    }

    public void payResult(String tradeNo, boolean result, String code, String message) {
        heard.add(tradeNo + " " + result + " " + code + " " + message);
    }

    /** How many times the order was sent to this path of the payment server. */
    protected long requests(String path, String transNo) {
        // Entries look like "/payApi/queryMinFee null", so this counts exact path-and-number
        // matches.
        return server.requests().stream().filter(r -> r.equals(path + " " + transNo)).count();
    }

    /** A complete order as an app hands it over. */
    protected static Bundle order(double price) {
        Bundle params = new Bundle();
        // nanoTime gives each order its own transNo, so listener entries and server counts can be
        // told apart between orders.
        params.putString("transNo", "T" + System.nanoTime());
        params.putString("signature", "sig");
        params.putString("useMode", "00");
        params.putString("productName", "金币礼包");
        params.putString("productDes", "100枚金币");
        params.putString("userId", "user1");
        params.putDouble("price", price);
        return params;
    }

    protected static ActivityController<PaymentActivity> open(Bundle params) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class);
        intent.putExtra("payment_params", params);
        // setup takes the activity through create, start and resume, so it is on screen when
        // returned.
        return Robolectric.buildActivity(PaymentActivity.class, intent).setup();
    }

    protected static int id(Activity activity, String name) {
        // An unknown name gives 0, and findViewById then returns null, so text and click fail with
        // a NullPointerException.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    protected static String text(Activity activity, String id) {
        return ((TextView) activity.findViewById(id(activity, id))).getText().toString();
    }

    protected static void click(Activity activity, String id) {
        activity.findViewById(id(activity, id)).performClick();
    }

    /**
     * Pays a complete order through the channel with this label, as the chooser does, and gives
     * what the channel tells its handler, as "what text".
     */
    protected static List<String> payThrough(PaymentActivity activity, String channel) {
        // The list is returned while the channel may still be posting; messages land only when the
        // main looper runs, so callers idle the looper or wait before reading it.
        List<String> told = new ArrayList<String>();
        OrderInfo order = new OrderInfo();
        // The product name and description are left null.
        order.setPackageN(activity.getPackageName());
        order.setTransNo("T" + System.nanoTime());
        order.setSignature("sig");
        order.setUseMode("00");
        order.setUserId("user1");
        order.setPrice(30);
        new PaymentGW(activity, channel).payment(activity, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                told.add(msg.what + " " + msg.obj);
            }
        }, order);
        return told;
    }

    /** Opens the card screen by choosing the card channel, as a user does. */
    protected static CardActivity cardScreen(PaymentActivity payment) {
        choose(payment, "充值卡");
        // getNextStartedActivity gives the Intent the chooser fired, so CardActivity gets the same
        // extras a real start would carry.
        return Robolectric.buildActivity(CardActivity.class, shadowOf(payment).getNextStartedActivity()).setup().get();
    }

    protected static void enter(CardActivity card, String id, String value) {
        ((EditText) card.findViewById(id(card, id))).setText(value);
    }

    /** Picks the amount at this index of the current tab's list. */
    protected static String[] pickAmount(CardActivity card, int index) {
        // Clicking the amount field opens a list dialog; all of its items are returned, not only
        // the one picked.
        click(card, "sp_game_card_amount");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(dialog).getItems();
        shadowOf(dialog).clickOnItem(index);
        String[] amounts = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            amounts[i] = items[i].toString();
        }
        return amounts;
    }

    /** Clicks submit once the last click's guard has lifted, and gives the toast it shows. */
    protected static String submit(CardActivity card) throws Exception {
        // Waiting for submitting to be false keeps a click from landing while the previous one is
        // still being handled; resetting the toasts makes a submit that shows none give null, not
        // an earlier message.
        waitUntil(() -> !card.submitting);
        ShadowToast.reset();
        click(card, "submit_game_card");
        return ShadowToast.getTextOfLatestToast();
    }

    /** Chooses the channel with this label, wherever the chooser lists it. */
    protected static void choose(PaymentActivity activity, String channel) {
        // Rows are searched in display order, since the chooser can move a channel; an unknown
        // label fails the test.
        for (String row : new String[] { "first", "sec", "third", "four" }) {
            if (channel.equals(text(activity, "pay_type_" + row))) {
                click(activity, "pay_layout_" + row);
                return;
            }
        }
        throw new AssertionError("no channel " + channel);
    }

    /** Marks an app as installed on the device. */
    protected static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // The shadow package manager then answers getPackageInfo for this name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after 60 seconds. Each pass runs the main looper's queued work first, so
        // results posted by background threads count, then sleeps 20 ms to let those threads go
        // on.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the activity has fetched the channels' minimum amounts. */
    protected void waitForMinimums() throws Exception {
        waitUntil(() -> server.requests().contains("/payApi/queryMinFee null"));
        // The extra 100 ms lets the answer be handled after the request is logged.
        Thread.sleep(100);
    }
}
