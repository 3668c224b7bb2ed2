/*
 * Handler that turns payment result messages into outcomes on PaymentActivity. What 0 reports
 * success to the payment manager and returns a bundle with code 9000 and the transaction number.
 * What 1 splits a "message#code" string in obj and fails the payment for four listed codes. Other
 * what values and any exception are dropped.
 */
package com.belvitro.iqoo.payment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belvitro.iqoo.payment.util.Constants;
import com.belvitro.iqoo.payment.util.ResourceGetter;

final class PaymentResultHandler  extends Handler {
    private PaymentActivity activity;
    PaymentResultHandler(PaymentActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        try {
            // obj is cast to String before the switch, so a non-String obj throws and is caught
            // for every what value, success included.
            String resultInfo = (String) msg.obj;
            switch (msg.what) {
                case 0:
                    Bundle bundle = new Bundle();
                    bundle.putString("transNo", this.activity.orderInfo.getTransNo());
                    bundle.putString("result_code", "9000");
                    bundle.putString("pay_msg", this.activity.getString(ResourceGetter.getStringResource(this.activity.getApplication(), "bbk_pay_succ")));
                    bundle.putBoolean("pay_result", true);
                    // Reports success to vivoPaymentManager before returning the bundle with
                    // RESULT_OK.
                    this.activity.vivoPaymentManager.payResult(this.activity.orderInfo.getTransNo(), true,"9000", this.activity.getString(ResourceGetter.getStringResource(this.activity.getApplication(), "bbk_pay_succ")));
                    this.activity.returnPayResult(Activity.RESULT_OK, bundle);
                    return;
                case 1:
                    // Expects text, then '#', then a code: "canceled#6002" gives errorCodes[1] =
                    // "6002". Without a '#', reading index 1 throws and the catch ends the call.
                    String[] errorCodes = resultInfo.split("#");
                    Log.d("PaymentActivity", "alipay pay failed,what=" + msg.what + ",rescode=" + errorCodes[1] + ",resMsg=" + errorCodes[0]);
                    // All four listed codes pass the original code along with the message for
                    // 4006. Any other code calls nothing, so the activity receives no failure
                    // callback.
                    if ("6002".equals(errorCodes[1])) {
                       this.activity.failForPay(errorCodes[1], Constants.getErrorMsg("4006"));
                    } else if ("4012".equals(errorCodes[1])) {
                        this.activity.failForPay(errorCodes[1],Constants.getErrorMsg("4006"));
                    } else if ("8000".equals(errorCodes[1])) {
                        this.activity.failForPay(errorCodes[1], Constants.getErrorMsg("4006"));
                    } else if ("66200000".equals(errorCodes[1])) {
                        this.activity.failForPay(errorCodes[1], Constants.getErrorMsg("4006"));
                    }
                    return;

            }
        } catch (Exception e) {
            // Exceptions are printed, and the activity receives no result for this message.
            e.printStackTrace();
            return;
        }
    }
}
