package com.alipay.android.app;

/**
 * STAND-IN of the callback that a client of Alipay's secure-pay service registers with it; 003_payment
 * calls none of its members.
 */
public interface IRemoteServiceCallback {
}
