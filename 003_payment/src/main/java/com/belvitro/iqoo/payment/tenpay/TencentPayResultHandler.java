package com.belvitro.iqoo.payment.tenpay;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belvitro.iqoo.payment.alipay.ResultChecker;
import com.belvitro.iqoo.payment.util.Constants;
import com.belvitro.iqoo.payment.util.ResourceGetter;
import com.belvitro.iqoo.payment.util.UtilTool;

import org.json.JSONObject;

/**
 * 财付通支付返回结果处理
 * 
 * 
 */
final class TencentPayResultHandler extends Handler {
	private TencentPay tencentPay;

	TencentPayResultHandler(TencentPay tencentPay) {
		this.tencentPay = tencentPay;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			Log.d("TencentPay", "tenpay result what=" + msg.what);
			switch (msg.what) {
			case Constants.RQF_TENCENT: {
				String result = (String) msg.obj;
				Log.d("TencentPay", "tenpay result=" + result);

				JSONObject json = new JSONObject(result);
				// A missing statusCode throws here; the catch below reports it to callback.
				String statusCode = json.getString("statusCode");

				// 校验交易结果签名
				ResultChecker resultChecker = new ResultChecker(null);
				boolean signChecked = resultChecker
						.checkTenPayResult(result);

				// The same Message is forwarded as what 0 before super sees it.
				if (signChecked) {
					msg.what = 0;
					tencentPay.callback.handleMessage(msg); // 付费成功后，调用回调函数。
				} else {
					// 交易结果验签失败
					UtilTool.handlerMessage(tencentPay.callback,
							1,
							tencentPay.context.getResources().getString(
									ResourceGetter.getStringResource(
											tencentPay.context.getApplication(),
											"bbk_pay_cancel"))
									+ "#" + statusCode);
				}
				break;
			}

			default:
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			// A result that can't be read ends the payment as a system error "#9999".
			e.printStackTrace();
			UtilTool.handlerMessage(tencentPay.callback, 1,
					tencentPay.context.getResources().getString(
							ResourceGetter.getStringResource(tencentPay.context.getApplication(),
									"bbk_pay_sys_error")) + "#9999");
		}
	}
}
