package com.tenpay.android.service;

import android.content.Context;
import android.os.Handler;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of Tenpay's service helper (Tenpay is a payment service outside this project). pay keeps
 * the request and answers on the given handler, with the given what, as the Tenpay service does: a
 * JSON text with statusCode and the URL-encoded result holding pay_result. It answers statusCode 1
 * and pay_result=1 (cancelled) unless a test's own call sets another answer.
 */
public class TenpayServiceHelper {

    private static final List<Map<String, String>> REQUESTS = new ArrayList<Map<String, String>>();

    private static String statusCode = "1";

    private static String payResult = "1";

    public TenpayServiceHelper(Context context) {
    }

    public boolean pay(Map<String, String> params, Handler handler, int what) {
        String result;
        synchronized (REQUESTS) {
            REQUESTS.add(new HashMap<String, String>(params));
            result = "{" + (statusCode == null ? "" : "\"statusCode\":\"" + statusCode + "\",") + "\"result\":\""
                    + URLEncoder.encode("pay_result=" + payResult + "&token_id=" + params.get("token_id"), StandardCharsets.UTF_8) + "\"}";
        }
        return handler.sendMessage(handler.obtainMessage(what, result));
    }

    /**
     * A test's own call: statusCode 0 with pay_result 0 is paid; a null statusCode is left out.
     */
    public static void answer(String statusCode, String payResult) {
        synchronized (REQUESTS) {
            TenpayServiceHelper.statusCode = statusCode;
            TenpayServiceHelper.payResult = payResult;
        }
    }

    public static List<Map<String, String>> requests() {
        synchronized (REQUESTS) {
            return new ArrayList<Map<String, String>>(REQUESTS);
        }
    }
}
