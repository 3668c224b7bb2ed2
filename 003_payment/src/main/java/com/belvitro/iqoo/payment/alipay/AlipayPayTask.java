/*
 * Runs one Alipay payment on a worker thread. It waits until the service interface is connected,
 * registers the remote callback and makes the blocking Pay call. It then releases the service and
 * turns the result string into a Message for the caller's handler. On any exception it still
 * clears the payer's busy flag and sends what 1 with a fixed error text.
 */
package com.belvitro.iqoo.payment.alipay;

import android.os.Handler;
import android.os.Message;

import com.belvitro.iqoo.payment.model.ResultInfo;
import com.belvitro.iqoo.payment.util.UtilTool;

final class AlipayPayTask implements Runnable {
	
	private final Handler handler;

	private final String payText;
	
	private AliSecurityPayer payer;
	
	AlipayPayTask(AliSecurityPayer payer, String payText, Handler handler) {
		this.payer = payer;
		this.payText = payText;
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		try {
			// wait until the service connection delivers the interface
			synchronized (payer.lock) {
				if (payer.alixService == null)
					payer.lock.wait();
			}
			payer.alixService.registerCallback(payer.remoteCallback);
			
			String result = payer.alixService.Pay(payText);
			UtilTool.log(AliSecurityPayer.LOG_TAG, "pay result information: " + result);
			
			payer.paying = false;
			
			payer.alixService.unregisterCallback(payer.remoteCallback);
			
			payer.activity.unbindService(payer.serviceConnection);
			
			System.out.println("***************** security pay result="+result);

			ResultChecker resultChecker = new ResultChecker(result);
			
			//convert the string to type Object
			ResultInfo ret = resultChecker.alipayResponse(result);
			Message msg = new Message();
			msg.what = ret.getResult_what();
			// obj takes the form text#code, the same shape the Alipay error reports use with
			// #9999.
			msg.obj = ret.getPay_msg() + "#" + ret.getRes_code();
			UtilTool.log(AliSecurityPayer.LOG_TAG, "pay result =: " + ret.getPay_msg() + "#" + ret.getRes_code());
			handler.sendMessage(msg);
			
		} catch(Exception e) {
			e.printStackTrace();
			// The payment is over: the flag is lowered and the service let go, as on success.
			payer.paying = false;
			try {
				payer.activity.unbindService(payer.serviceConnection);
				payer.alixService.unregisterCallback(payer.remoteCallback);
			} catch(Exception ignored) {
			}
			Message msg = new Message();
			msg.what = 1;
			msg.obj = "支付操作异常";
			handler.sendMessage(msg);
		}
	}

}
