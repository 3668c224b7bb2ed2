/*
 * Supplies the Alipay plugin's package name, asset name and update check to PaymentHelper.
 * detectForUpdate sends the given version as JSON through requestUpdateInfo to the Alipay update
 * URL, and returns the download URL only when the reply says needUpdate is true; otherwise, or on
 * any failure, it returns null.
 */
package com.belvitro.iqoo.payment.alipay;

import android.app.Activity;

import com.belvitro.iqoo.payment.network.NetworkRequestAgent;
import com.belvitro.iqoo.payment.payment.PaymentHelper;
import com.belvitro.iqoo.payment.util.Constants;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AlipayHelper extends PaymentHelper {

	public AlipayHelper(Activity context) {
		super(context);
	}

	@Override
	protected String getAppPackageName() {
		return Constants.PLUGIN_NAME_ALIPAY_PN;
	}

	@Override
	protected String getAssetsName() {
		return Constants.PLUGIN_NAME_ALIPAY;
	}

	@Override
	protected String detectForUpdate(String version) {
		String apkUrl = null;
		try {
			// request: {"action":"update","data":{"platform":"android","version":...,"partner":""}}
			JSONObject requestJson = new JSONObject();
			requestJson.put("action", "update");
			JSONObject data = new JSONObject();
			data.put("platform", "android");
			data.put("version", version);
			data.put("partner", "");
			requestJson.put("data", data);
			
			JSONObject respJson = requestUpdateInfo(requestJson.toString());
			// response: {"needUpdate":"true"|"false","updateUrl":...}
			if(respJson != null) {
				// getString throws JSONException if the key is missing, which is caught below and
				// leaves apkUrl null.
				String needUpdate = respJson.getString("needUpdate");
				// The check ignores case, so "TRUE" also counts; any other value means no update.
				if(needUpdate.equalsIgnoreCase("true")) {
					String updateUrl = respJson.getString("updateUrl");
					apkUrl = updateUrl;
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return apkUrl;
	}

	private JSONObject requestUpdateInfo(String requestData) {
		JSONObject json = null;
		NetworkRequestAgent agent = new NetworkRequestAgent(this.context);
		try {
			NameValuePair nvp0 = new BasicNameValuePair("requestData", requestData);
			NameValuePair[] params = new NameValuePair[]{nvp0};
			String result = agent.checkForPayAppUpdate(Constants.URL_ALIPAY_UPDATE, params);
			// A reply that is not a JSON object throws here and is caught below, so the method
			// returns null.
			json = new JSONObject(result);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		return json;
	}
	
}
