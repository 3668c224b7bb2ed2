/*
 * Static helpers with no shared state, used by the screens and channels for string checks,
 * resource lookups, handler messages, parsing of channel result text, dialogs, file work and
 * network checks.
 */
package com.belvitro.iqoo.payment.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers shared by the payment screens and channels.
 */
public class UtilTool {

	/**
	 * True when the string is null or holds only white space.
	 */
	public static boolean checkStringNull(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * The labels of the payment channels of a type (array bbk_pay_type_N): the bbk_alipay,
	 * bbk_uppay, bbk_tencent and bbk_card strings.
	 */
	public static String[] getPaymentChannalByType(Context context, int type) {
		// For type 1, the array named bbk_pay_type_1 is looked up by its name at run time.
		return context.getResources().getStringArray(ResourceGetter.getArrayResource(context, "bbk_pay_type_" + type));
	}

	/**
	 * The icons of the same channels, in the same order (array bbk_pay_icon_N).
	 */
	public static TypedArray getPaymentChannalIconsByType(Context context, int type) {
		// The caller owns the TypedArray and should recycle it when done.
		return context.getResources().obtainTypedArray(ResourceGetter.getArrayResource(context, "bbk_pay_icon_" + type));
	}

	public static void handlerMessage(Handler handler, int what, String obj) {
		Message message = new Message();
		message.what = what;
		message.obj = obj;
		handler.sendMessage(message);
	}

	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	/**
	 * Splits text such as resultStatus={9000};memo={};result={..} (split ";", keyValue "=\\{") or
	 * a="x"&b="y" (split "&", keyValue "=") into a JSON object. Each pair splits at its first
	 * keyValue; with "=\\{" the closing brace of the value is dropped.
	 */
	public static JSONObject string2JSON(String src, String split, String keyValue) {
		JSONObject json = new JSONObject();
		try {
			// split and keyValue are regular expressions, hence "=\\{" with an escaped brace.
			for (String pair : src.split(split)) {
				// Limit 2 keeps any later separator inside the value; a piece with no separator is
				// skipped.
				String[] parts = pair.split(keyValue, 2);
				if (parts.length == 2) {
					String value = parts[1];
					// Example: "resultStatus={9000}" with "=\\{" gives the key resultStatus and
					// the value "9000}", trimmed to "9000"; "memo={}" gives an empty value.
					if (keyValue.endsWith("{") && value.endsWith("}")) {
						value = value.substring(0, value.length() - 1);
					}
					// A repeated key replaces the earlier value.
					json.put(parts[0], value);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static ProgressDialog showProgress(Context context, CharSequence title, CharSequence message, boolean indeterminate,
			boolean cancelable) {
		return ProgressDialog.show(context, title, message, indeterminate, cancelable);
	}

	/**
	 * Where a plugin APK is copied before it is installed.
	 */
	public static String generatePluginCachePath(Context context) {
		// The file name is fixed, so each copy replaces the previous plugin.
		return new File(context.getCacheDir(), "pay_plugin.apk").getAbsolutePath();
	}

	public static void chmod(String permission, String path) {
		try {
			// waitFor makes the change finish before the method returns; failures are only
			// printed.
			Runtime.getRuntime().exec(new String[] { "chmod", permission, path }).waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isMobileInstallApp(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Deletes the file, or the folder with all it holds.
	 */
	public static void delete(File file) {
		// listFiles gives null for a plain file, which ends the recursion; children go first
		// because a folder must be empty before it can be deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
