/*
 * Lets PaymentHelper ask for the install prompt from any thread: messages go to a handler bound to
 * the main looper, and handleMessage opens the dialog there.
 */
package com.belvitro.iqoo.payment.payment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvitro.iqoo.payment.util.Constants;
import com.belvitro.iqoo.payment.util.InstallHelper;

/**
 * PaymentHelper's handler: when the silent install of a plugin fails, message 2 brings the path of the
 * plugin APK, and the user is asked to install it.
 */
final class PaymentHandler extends Handler {
	private PaymentHelper helper;

	PaymentHandler(PaymentHelper helper) {
		super(Looper.getMainLooper());
		this.helper = helper;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Any other message code is ignored.
		if (msg.what == Constants.PAY_PLUGIN_INSTALL_CHECK) {
			InstallHelper.showInstallAppDialog(helper.context, (String) msg.obj);
		}
	}
}
