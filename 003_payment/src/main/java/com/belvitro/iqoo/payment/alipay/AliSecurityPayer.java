/*
 * Starts one Alipay payment through the Alipay app's bound IAlixPay service. pay marks the payer
 * busy, binds the service when no interface is held yet, and hands the order to an AlipayPayTask
 * thread. AlipayServiceConnection stores alixService and notifies lock, and the task waits on
 * lock, calls the service and clears paying. The fields are package-visible so those helper
 * classes can share this state.
 */
package com.belvitro.iqoo.payment.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;
import com.belvitro.iqoo.payment.util.Constants;

public class AliSecurityPayer {

	static String LOG_TAG = "AliSecurityPayer";

	/**
	 * Monitor shared by AlipayPayTask, which waits on it, and AlipayServiceConnection, which
	 * notifies it, for handing over alixService.
	 */
	Integer lock=0;
	
	IAlixPay alixService = null;
	
	boolean paying = false;

	Activity activity = null;
	
	ServiceConnection serviceConnection = new AlipayServiceConnection(this);
	
	IRemoteServiceCallback remoteCallback = new AlipayRemoteCallback(this);
	
	/**
	 * Binds the Alipay service if needed and runs the payment on a worker thread.
	 * @param orderInfo the order string passed to the service
	 * @return false while another payment is still running
	 */
	public boolean pay(String orderInfo, Handler handler, int version,
			Activity activity) {
		
		if(this.paying) {
			return false;
		}
		this.paying = true;
		this.activity = activity;

		if(alixService == null) {
			// A service intent must name its package from Android 5 on: the Alipay app's.
			this.activity.bindService(new Intent(IAlixPay.class.getName()).setPackage(Constants.PLUGIN_NAME_ALIPAY_PN), serviceConnection, Context.BIND_AUTO_CREATE);
		}

		System.out.println("pay thread starting ..............");
		
		Thread payThread= new Thread(new AlipayPayTask(this, orderInfo, handler));
		payThread.start();

		System.out.println("pay thread end ..............");
		return true;
	}
	
}
