/*
 * Builds a URL-encoded form from the pairs, picks a proxy from the active network's default, posts
 * the form and reads the whole answer into memory. Every failure along the way is logged and
 * turned into null, so callers only ever see a body or null.
 */
package com.belvitro.iqoo.payment.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.NameValuePair;

/**
 * Posts name-value pairs as a form to the payment servers, through the active network's proxy, and
 * gives back the body of the answer.
 */
public class NetworkRequestAgent {

	private Context context;

	public NetworkRequestAgent(Context context) {
		this.context = context;
	}

	/**
	 * The body of the answer, or null when the request fails or the answer has no body.
	 */
	public String sendRequest(String url, NameValuePair[] params) {
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : params) {
				// Pairs are joined with '&' in array order: for (a, "x y") and (b, null) the form
				// is a=x+y&b=, since a null value is sent empty and URLEncoder writes a space as
				// '+'.
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
			// The active network's proxy: HTTP (2) when it names one, else none (1).
			ProxyInfo proxyInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getDefaultProxy();
			ProxyConfig proxyConfig = proxyInfo == null ? new ProxyConfig(1, null, 0)
					: new ProxyConfig(2, proxyInfo.getHost(), proxyInfo.getPort());
			// The null check below opens a direct connection whenever no Proxy comes back.
			Proxy proxy = ProxyFactory.createProxyInstance(proxyConfig);
			URL target = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) (proxy == null ? target.openConnection() : target.openConnection(proxy));
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			// The form is written and the stream closed before getInputStream, which is when the
			// response is read.
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			// Reads in 4 KB chunks until the end of the stream, keeping the full body in memory.
			while ((count = in.read(buffer)) > 0) {
				body.write(buffer, 0, count);
			}
			in.close();
			connection.disconnect();
			return body.size() == 0 ? null : body.toString("UTF-8");
		} catch (Exception e) {
			Log.e("NetworkRequestAgent", "request to " + url + " failed, error=" + e.getMessage());
			return null;
		}
	}

	/**
	 * Asks a payment plugin's update server, the same way.
	 */
	public String checkForPayAppUpdate(String url, NameValuePair[] params) {
		return sendRequest(url, params);
	}
}
