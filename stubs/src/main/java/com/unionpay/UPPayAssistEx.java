package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * STAND-IN of UnionPay's plugin assistant (UnionPay is a payment service outside this project).
 * startPay starts the UnionPay plugin's pay screen for a result, as the real assistant does, and
 * gives 0. The plugin itself cannot be had here: answer gives the result that its pay screen would
 * return, pay_result "cancel" unless a test's own call sets "success" or "fail".
 */
public class UPPayAssistEx {

    public static final String PLUGIN_PACKAGE = "com.unionpay.uppay";

    public static final int REQUEST_CODE = 10;

    private static String payResult = "cancel";

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        Intent plugin = new Intent();
        plugin.setClassName(PLUGIN_PACKAGE, PLUGIN_PACKAGE + ".PayActivity");
        plugin.putExtra("paydata", orderInfo);
        plugin.putExtra("mode", mode);
        activity.startActivityForResult(plugin, REQUEST_CODE);
        return 0;
    }

    /**
     * The result that the plugin's pay screen returns to the activity that started it.
     */
    public static synchronized Intent answer() {
        Intent result = new Intent();
        result.putExtra("pay_result", payResult);
        return result;
    }

    /**
     * A test's own call: the pay_result of the next answers.
     */
    public static synchronized void setPayResult(String payResult) {
        UPPayAssistEx.payResult = payResult;
    }
}
