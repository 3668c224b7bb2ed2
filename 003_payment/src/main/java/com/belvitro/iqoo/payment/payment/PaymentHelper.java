/*
 * Prepares and drives a payment against the server and installs a payment plugin.
 * detectPayParameter must fill the OrderInfo from the launching intent before the other calls read
 * it. initialPay then submits the order, and the card-status poll and the void request follow the
 * same pattern: a name-value form sent through NetworkRequestAgent and a JSON reply read back, all
 * blocking the calling thread. Plugin installation copies an APK from assets to a cache path and
 * installs it silently, posting a message to mHandler when that fails. Several protected hooks
 * throw RuntimeException unless a subclass overrides them.
 */
package com.belvitro.iqoo.payment.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belvitro.iqoo.payment.model.DeviceInfo;
import com.belvitro.iqoo.payment.model.OrderInfo;
import com.belvitro.iqoo.payment.network.NetworkRequestAgent;
import com.belvitro.iqoo.payment.util.Constants;
import com.belvitro.iqoo.payment.util.InstallHelper;
import com.belvitro.iqoo.payment.util.UtilTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PaymentHelper
{
  /**
   * Each helper gets its own handler, and installPayPlugin posts its install-check message here
   * with the APK path.
   */
  protected Handler mHandler = new PaymentHandler(this);
  protected ProgressDialog installDialog;
  /**
   * The Activity supplies the launching intent, the assets and the package manager, and it is the
   * context for network and device-info objects.
   */
  protected Activity context;
  
  public PaymentHelper(Activity activity)
  {
    this.context = activity;
  }
  
  /**
   * Builds the submit-order form from the OrderInfo and device info, posts it to one of three
   * endpoints chosen by payType, and returns the reply parsed as JSON. The OrderInfo must already
   * hold a non-null useMode. Any failure, including a reply that isn't JSON, is logged and
   * rethrown unchanged.
   */
  public JSONObject initialPay(OrderInfo orderInfo, int payType)
    throws Exception
  {
    try
    {
      int i = 0;
      DeviceInfo deviceInfo = new DeviceInfo(this.context);
      String url = "https://pay.example/payment/submitOrder";
      
      NameValuePair[] params;
      // Two fixed decimals after a point, whatever the device's locale: 5 becomes "5.00" and 0.5
      // becomes "0.50".
      DecimalFormat amountFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
      // Card orders add four card fields ahead of the 12 common ones, giving 16 slots. Other
      // orders use exactly 12. A new field needs both sizes raised, or an
      // ArrayIndexOutOfBoundsException follows.
      if (Constants.PAY_TYPE_CARD == payType)
      {
        params = new NameValuePair[16];
        params[i] = new BasicNameValuePair("cardAmt", orderInfo.getCard_amount());
        i++;
        params[i] = new BasicNameValuePair("cardNo", orderInfo.getCard_num());
        i++;
        params[i] = new BasicNameValuePair("cardPwd", orderInfo.getCard_pwd());
        i++;
        params[i] = new BasicNameValuePair("frpid", String.valueOf(orderInfo.getCard_type()));
        i++;
      }
      else
      {
        params = new NameValuePair[12];
      }
      // From here i counts the common fields: a non-card order fills slots 0 to 11 and a card
      // order slots 4 to 15, and the last field is written without advancing i.
      params[i++] = new BasicNameValuePair("version", "1.0.0");
      // A null device id is replaced by a fixed IMEI string, so no null reaches the form.
      params[i++] = new BasicNameValuePair("imei", deviceInfo.getDeviceId() == null ? "865409018526878" : deviceInfo.getDeviceId());
      params[i++] = new BasicNameValuePair("model", deviceInfo.getDeviceModel());
      params[i++] = new BasicNameValuePair("orderFrom", String.valueOf(payType));
      params[i++] = new BasicNameValuePair("packageName", orderInfo.getPackageN());
      params[i++] = new BasicNameValuePair("signature", orderInfo.getSignature());
      params[i++] = new BasicNameValuePair("signMethod", "MD5");
      params[i++] = new BasicNameValuePair("vivoOrder", orderInfo.getTransNo());
      params[i++] = new BasicNameValuePair("orderAmount", amountFormat.format(orderInfo.getPrice()));
      Log.d("PaymentHelper", "price=" + amountFormat.format(orderInfo.getPrice()));
      // useMode "00" sends test=0 and any other value, such as "01", sends test=1. A null useMode
      // throws NullPointerException here.
      if (orderInfo.getUseMode().equals("00")) {
        params[i++] = new BasicNameValuePair("test", "0");
      } else {
        params[i++] = new BasicNameValuePair("test", "1");
      }
      params[i++] = new BasicNameValuePair("uid", orderInfo.getUserId());
      params[i] = new BasicNameValuePair("sdkver", deviceInfo.getVersionNeme());
      NetworkRequestAgent networkRequestAgent = new NetworkRequestAgent(this.context);
      // Tenpay and card orders have their own endpoints. All other types use the default URL.
      if (payType == Constants.PAY_TYPE_TENPAY) {
        url = "https://pay.example/payment/tenpay/submitOrder";
      } else if (payType == Constants.PAY_TYPE_CARD) {
        url = "https://pay.example/payment/card/submitOrder";
      }
      // The reply text must be a JSON object, or the JSONObject constructor below throws
      // JSONException.
      String response = networkRequestAgent.sendRequest(url, params);
      Log.d("PaymentHelper", "send initial payment done,response message=" + response);
      return new JSONObject(response);
    }
    catch (Exception e)
    {
      Log.e("PaymentHelper", "send initial payment failed,error=" + e.getMessage());
      e.printStackTrace();
      throw e;
    }
  }
  
  /**
   * Asks the server to void the order and returns true only once a reply carries respCode "200". A
   * failed request and any other code each use up one of three attempts, with no pause between
   * them: a 500 followed by a 200 ends after two attempts with true.
   */
  public boolean updatePayForFail(OrderInfo orderInfo, int payType)
  {
    int attempts = 0;
    boolean acknowledged = false;
    DeviceInfo deviceInfo = new DeviceInfo(this.context);
    NameValuePair[] params = new NameValuePair[9];
    params[0] = new BasicNameValuePair("version", "1.0.0");
    params[1] = new BasicNameValuePair("imei", deviceInfo.getDeviceId() == null ? "865409018526878" : deviceInfo.getDeviceId());
    params[2] = new BasicNameValuePair("model", deviceInfo.getDeviceModel());
    params[3] = new BasicNameValuePair("orderFrom", String.valueOf(payType));
    params[4] = new BasicNameValuePair("packageName", orderInfo.getPackageN());
    params[5] = new BasicNameValuePair("signature", orderInfo.getSignature());
    params[6] = new BasicNameValuePair("signMethod", "MD5");
    params[7] = new BasicNameValuePair("vivoOrder", orderInfo.getTransNo());
    // Unlike the other requests, the amount here is the price's default string form, so 5.0 is
    // sent as "5.0" rather than "5.00".
    params[8] = new BasicNameValuePair("orderAmount", orderInfo.getPrice() + "");
    // Up to three attempts until the server acknowledges the cancellation
    do
    {
      try
      {
        String url = "https://pay.example/payment/voidOrder";
        NetworkRequestAgent networkRequestAgent = new NetworkRequestAgent(this.context);
        String response = networkRequestAgent.sendRequest(url, params);
        Log.d("PaymentHelper", "notify cancel payment done,response message=" + response);
        String respCode = new JSONObject(response).getString("respCode");
        if ("200".equals(respCode)) {
          acknowledged = true;
        }
      }
      catch (Exception e)
      {
        Log.e("PaymentHelper", "notify fail payment to server failed,error=" + e.getMessage());
        e.printStackTrace();
      }
      attempts++;
    } while (!acknowledged && attempts < 3);
    return acknowledged;
  }
  
  /**
   * Polls the card status endpoint and sleeps the calling thread 20 seconds between tries, so
   * three tries take over 40 seconds. It returns the raw text of the last reply whose respCode was
   * "200", or null if no such reply came. A non-200 respCode or a settled payResult stops polling
   * at once, while an exception leaves status unchanged, so the poll is retried.
   */
  public String detectCardPayResult(OrderInfo orderInfo, int payType)
  {
    int attempts = 0;
    String status = "1";
    String result = null;
    DecimalFormat amountFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
    DeviceInfo deviceInfo = new DeviceInfo(this.context);
    NameValuePair[] params = new NameValuePair[9];
    params[0] = new BasicNameValuePair("version", "1.0.0");
    params[1] = new BasicNameValuePair("imei", deviceInfo.getDeviceId() == null ? "865409018526878" : deviceInfo.getDeviceId());
    params[2] = new BasicNameValuePair("model", deviceInfo.getDeviceModel());
    params[3] = new BasicNameValuePair("sdkver", deviceInfo.getVersionNeme());
    params[4] = new BasicNameValuePair("packageName", orderInfo.getPackageN());
    params[5] = new BasicNameValuePair("signature", orderInfo.getSignature());
    params[6] = new BasicNameValuePair("signMethod", "MD5");
    params[7] = new BasicNameValuePair("vivoOrder", orderInfo.getTransNo());
    params[8] = new BasicNameValuePair("orderAmount", amountFormat.format(orderInfo.getPrice()));
    // Poll up to three times while the pay result is still pending ("1")
    do
    {
      try
      {
        String url = "https://pay.example/payment/card/queryStatus";
        NetworkRequestAgent networkRequestAgent = new NetworkRequestAgent(this.context);
        String response = networkRequestAgent.sendRequest(url, params);
        Log.d("PaymentHelper", "detect cardPay result done,response message=" + response);
        JSONObject json = new JSONObject(response);
        // If respCode is "200" but payResult is missing, the exception leaves status at "200", so
        // the loop ends without a sleep and result keeps its earlier value.
        status = json.getString("respCode");
        if (!"200".equals(status)) {
          break;
        }
        status = json.getString("payResult");
        // result is stored before the pending check, so after three "1" replies the last pending
        // reply is returned instead of null.
        result = response;
        if (!"1".equals(status)) {
          break;
        }
      }
      catch (Exception e)
      {
        Log.e("PaymentHelper", "detect cardPay result failed,error=" + e.getMessage(), e);
      }
      attempts++;
      // No sleep follows the third try, because with attempts at 3 the loop simply exits.
      if ("1".equals(status) && attempts < 3) {
        try
        {
          Thread.sleep(20000L);
        }
        catch (InterruptedException e)
        {
          // An interrupt stops polling, and the thread keeps its interrupt status.
          e.printStackTrace();
          Thread.currentThread().interrupt();
          break;
        }
      }
    } while ("1".equals(status) && attempts < 3);
    return result;
  }
  
  /**
   * Fills orderInfo from the launching intent's "payment_params" bundle and the app's own package
   * name. Each value is checked with UtilTool.checkStringNull in a fixed order, and the method
   * stops at the first value that fails. Fields set before a failure stay in orderInfo. Without
   * the bundle it returns false and logs nothing.
   */
  public boolean detectPayParameter(OrderInfo orderInfo)
  {
    Bundle params;
    if ((params = this.context.getIntent().getBundleExtra("payment_params")) != null)
    {
      String value;
      if (!UtilTool.checkStringNull(value = this.context.getPackageName()))
      {
        orderInfo.setPackageN(value);
        if (!UtilTool.checkStringNull(value = params.getString("transNo")))
        {
          orderInfo.setTransNo(value);
          if (!UtilTool.checkStringNull(value = params.getString("signature")))
          {
            orderInfo.setSignature(value);
            if (!UtilTool.checkStringNull(value = params.getString("useMode")))
            {
              orderInfo.setUseMode(value);
              if (!UtilTool.checkStringNull(value = params.getString("productName")))
              {
                orderInfo.setProductName(value);
                if (!UtilTool.checkStringNull(value = params.getString("productDes")))
                {
                  orderInfo.setProductDes(value);
                  // A user id saved in shared preferences wins. The bundle's userId is read only
                  // when the saved one fails the check, as the empty default does.
                  if (UtilTool.checkStringNull(value = getShprefsUserId(this.context))) {
                    value = params.getString("userId");
                  }
                  if (!UtilTool.checkStringNull(value))
                  {
                    orderInfo.setUserId(value);
                    double price;
                    // Bundle.getDouble gives 0.0 for a missing key, so an absent price fails here
                    // just like a zero or negative one.
                    if ((price = params.getDouble("price")) > 0.0)
                    {
                      orderInfo.setPrice(price);
                      Log.d("PaymentHelper", "order info=" + orderInfo.toString());
                      return true;
                    }
                    Log.d("PaymentHelper", "miss param=price");
                    return false;
                  }
                  Log.d("PaymentHelper", "miss param=userId");
                  return false;
                }
                Log.d("PaymentHelper", "miss param=desc");
                return false;
              }
              Log.d("PaymentHelper", "miss param=name");
              return false;
            }
            Log.d("PaymentHelper", "miss param=usemode");
            return false;
          }
          Log.d("PaymentHelper", "miss param=signature");
          return false;
        }
        Log.d("PaymentHelper", "miss param=transNo");
        return false;
      }
      Log.d("PaymentHelper", "miss param=package");
      return false;
    }
    return false;
  }
  
  /**
   * Returns 0 when the silent install succeeds. On a nonzero result or a SecurityException it
   * returns 3 and posts message 2, carrying the APK path, to mHandler. It returns 1 when the APK
   * can't be put in the cache.
   */
  public int installPayPlugin()
  {
    int result = 0;
    try
    {
      // Copying and chmod run before the install, so a failure in them, including getAssetsName
      // throwing when it isn't overridden, reaches the outer catch and gives 1.
      String pluginPath = UtilTool.generatePluginCachePath(this.context);
      retrieveFromAssets(pluginPath);
      UtilTool.chmod("755", pluginPath);
      try
      {
        // A SecurityException from the silent install is treated like a nonzero result, not like a
        // copy failure.
        if ((result = InstallHelper.installSlient(pluginPath)) != 0)
        {
          result = 3;
          Message message = new Message();
          message.what = Constants.PAY_PLUGIN_INSTALL_CHECK;
          message.obj = pluginPath;
          this.mHandler.sendMessage(message);
        }
      }
      catch (SecurityException e)
      {
        result = 3;
        Message message = new Message();
        message.what = Constants.PAY_PLUGIN_INSTALL_CHECK;
        message.obj = pluginPath;
        this.mHandler.sendMessage(message);
      }
      Log.d("PaymentHelper", "install payment plugin result=" + result);
    }
    catch (Exception e)
    {
      Log.e("PaymentHelper", "occur in install payment plugin,error=" + e.getMessage());
      e.printStackTrace();
      result = 1;
    }
    return result;
  }
  
  /**
   * Compares getAppPackageName, ignoring case, with each installed package and returns true at the
   * first match.
   */
  protected boolean isMobileInstallApp(Context context)
  {
    String appPackageName = getAppPackageName();
    List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
    for (PackageInfo packageInfo : packages)
    {
      if (packageInfo.packageName.equalsIgnoreCase(appPackageName)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Copies the asset named by getAssetsName to path in 1 KB chunks. Any file already at path is
   * truncated and overwritten.
   */
  protected void retrieveFromAssets(String path)
    throws IOException
  {
    String assetsName = getAssetsName();
    Log.d("PaymentHelper", "assetsName=" + assetsName);
    // Both streams are closed on every path.
    try (InputStream in = this.context.getAssets().open(assetsName);
        FileOutputStream out = new FileOutputStream(new File(path)))
    {
      byte[] buffer = new byte[1024];
      int count = 0;
      // read returns -1 at the end of the stream, which ends the loop. It doesn't return 0 for
      // this non-empty buffer.
      while ((count = in.read(buffer)) > 0) {
        out.write(buffer, 0, count);
      }
      out.flush();
    }
  }
  
  /**
   * Reads the version name of the APK at apkPath and passes it to detectForUpdate.
   * getPackageArchiveInfo returns null for a file it can't parse, which makes this throw
   * NullPointerException.
   */
  protected String checkForUpdate(String apkPath)
  {
    PackageInfo packageInfo = this.context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);
    return detectForUpdate(packageInfo.versionName);
  }
  
  /**
   * Throws unless overridden, and retrieveFromAssets relies on it for the asset name.
   */
  protected String getAssetsName()
  {
    throw new RuntimeException();
  }
  
  /**
   * Throws unless overridden, and isMobileInstallApp relies on it for the package to look for.
   */
  protected String getAppPackageName()
  {
    throw new RuntimeException();
  }
  
  /**
   * Throws unless overridden, and checkForUpdate passes it the archive's version name.
   */
  protected String detectForUpdate(String version)
  {
    throw new RuntimeException();
  }
  
  protected void showInstallAppDialog(String path)
  {
    throw new RuntimeException();
  }
  
  /**
   * Reads a saved temporary user id from a private shared-preferences file. It returns "" when the
   * id is absent, null or empty, so the result is never null.
   */
  public static String getShprefsUserId(Context context)
  {
    String userId = context.getSharedPreferences("VivoBaseAccount", Context.MODE_PRIVATE).getString("tempUuid", "");
    if (userId == null || userId.isEmpty()) {
      userId = "";
    }
    return userId;
  }
}
