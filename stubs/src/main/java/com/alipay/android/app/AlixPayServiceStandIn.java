package com.alipay.android.app;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN of Alipay's secure-pay service (the Alipay app is a payment service outside this project).
 * It keeps the orders it is asked to pay and the callbacks registered with it, and answers in the
 * service's result format: resultStatus={..};memo={..};result={..}. It answers 6001 (cancelled by the
 * user) unless a test's own call sets another status. It holds no Alipay key, so the result of a paid
 * order carries a signature that Alipay's public key does not verify.
 */
public class AlixPayServiceStandIn extends IAlixPay.Stub {

    private final List<String> orders = new ArrayList<String>();

    private final List<IRemoteServiceCallback> callbacks = new ArrayList<IRemoteServiceCallback>();

    private String resultStatus = "6001";

    public synchronized String Pay(String orderInfo) {
        orders.add(orderInfo);
        String result = "";
        if ("9000".equals(resultStatus)) {
            result = orderInfo + "&success=\"true\"&sign_type=\"RSA\"&sign=\"" + Integer.toHexString(orderInfo.hashCode()) + "\"";
        }
        return "resultStatus={" + resultStatus + "};memo={};result={" + result + "}";
    }

    public synchronized void registerCallback(IRemoteServiceCallback callback) {
        callbacks.add(callback);
    }

    public synchronized void unregisterCallback(IRemoteServiceCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * A test's own call: the status that the next payments answer, such as 9000 (paid), 6002 or 4012.
     */
    public synchronized void answer(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public synchronized List<String> orders() {
        return new ArrayList<String>(orders);
    }

    public synchronized List<IRemoteServiceCallback> callbacks() {
        return new ArrayList<IRemoteServiceCallback>(callbacks);
    }
}
