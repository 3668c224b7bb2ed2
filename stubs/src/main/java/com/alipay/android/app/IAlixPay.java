package com.alipay.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * STAND-IN of the interface of Alipay's secure-pay service, which the Alipay app provides and which
 * cannot be had here: only the members that 003_payment calls. AlixPayServiceStandIn implements it.
 */
public interface IAlixPay {

    String Pay(String orderInfo) throws RemoteException;

    void registerCallback(IRemoteServiceCallback callback) throws RemoteException;

    void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IAlixPay {

        /**
         * The service behind the binder, or null when the binder holds none.
         */
        public static IAlixPay asInterface(IBinder binder) {
            // A binder that is not itself an IAlixPay gives null in this stub, unlike
            // AIDL-generated stubs, which wrap a remote binder in a proxy.
            return binder instanceof IAlixPay ? (IAlixPay) binder : null;
        }
    }
}
