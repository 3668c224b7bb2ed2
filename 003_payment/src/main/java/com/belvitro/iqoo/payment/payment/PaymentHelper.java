package com.belvitro.iqoo.payment.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belvitro.iqoo.payment.model.DeviceInfo;
import com.belvitro.iqoo.payment.model.OrderInfo;
import com.belvitro.iqoo.payment.network.NetworkRequestAgent;
import com.belvitro.iqoo.payment.util.InstallHelper;
import com.belvitro.iqoo.payment.util.UtilTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PaymentHelper
{
  protected Handler mHandler = new PaymentHandler(this);
  protected ProgressDialog installDialog;
  protected Activity context;
  
  public PaymentHelper(Activity paramActivity)
  {
    this.context = paramActivity;
  }
  
  public JSONObject initialPay(OrderInfo paramOrderInfo, int paramInt)
    throws Exception
  {
    try
    {
      int i = 0;
      DeviceInfo localDeviceInfo = new DeviceInfo(this.context);
      String str1 = "https://pay.example/payment/submitOrder";
      
      NameValuePair[] arrayOfNameValuePair;
      // Two fixed decimals after a point, whatever the device's locale: 5 becomes "5.00" and 0.5
      // becomes "0.50".
      DecimalFormat localDecimalFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
      // Card orders (4) add four card fields ahead of the 12 common ones, giving 16 slots. Other
      // orders use exactly 12. A new field needs both sizes raised, or an
      // ArrayIndexOutOfBoundsException follows.
      if (4 == paramInt)
      {
        arrayOfNameValuePair = new NameValuePair[16];
        arrayOfNameValuePair[i] = new BasicNameValuePair("cardAmt", paramOrderInfo.getCard_amount());
        i++;
        arrayOfNameValuePair[i] = new BasicNameValuePair("cardNo", paramOrderInfo.getCard_num());
        i++;
        arrayOfNameValuePair[i] = new BasicNameValuePair("cardPwd", paramOrderInfo.getCard_pwd());
        i++;
        arrayOfNameValuePair[i] = new BasicNameValuePair("frpid", String.valueOf(paramOrderInfo.getCard_type()));
        i++;
      }
      else
      {
        arrayOfNameValuePair = new NameValuePair[12];
      }
      arrayOfNameValuePair[(i++)] = new BasicNameValuePair("version", "1.0.0");
      // A null device id is replaced by a fixed value, so the field is never null.
      arrayOfNameValuePair[(i++)] = new BasicNameValuePair("imei", localDeviceInfo.getDeviceId() == null ? "865409018526878" : localDeviceInfo.getDeviceId());
      arrayOfNameValuePair[(i++)] = new BasicNameValuePair("model", localDeviceInfo.getDeviceModel());
      arrayOfNameValuePair[(i++)] = new BasicNameValuePair("orderFrom", String.valueOf(paramInt));
      arrayOfNameValuePair[(i++)] = new BasicNameValuePair("packageName", paramOrderInfo.getPackageN());
      arrayOfNameValuePair[(i++)] = new BasicNameValuePair("signature", paramOrderInfo.getSignature());
      arrayOfNameValuePair[(i++)] = new BasicNameValuePair("signMethod", "MD5");
      arrayOfNameValuePair[(i++)] = new BasicNameValuePair("vivoOrder", paramOrderInfo.getTransNo());
      arrayOfNameValuePair[(i++)] = new BasicNameValuePair("orderAmount", localDecimalFormat.format(paramOrderInfo.getPrice()));
      Log.d("PaymentHelper", "price=" + localDecimalFormat.format(paramOrderInfo.getPrice()));
      // Only "00" sends test=0. Any other mode sends 1. A null useMode throws, and the catch below
      // rethrows it.
      if (paramOrderInfo.getUseMode().equals("00")) {
        arrayOfNameValuePair[(i++)] = new BasicNameValuePair("test", "0");
      } else {
        arrayOfNameValuePair[(i++)] = new BasicNameValuePair("test", "1");
      }
      arrayOfNameValuePair[(i++)] = new BasicNameValuePair("uid", paramOrderInfo.getUserId());
      // This is the last slot, so the index is not advanced.
      arrayOfNameValuePair[i] = new BasicNameValuePair("sdkver", localDeviceInfo.getVersionNeme());
      NetworkRequestAgent localNetworkRequestAgent = new NetworkRequestAgent(this.context);
      // Orders of type 3 and 4 have their own endpoints. All other types use the default URL.
      if (paramInt == 3) {
        str1 = "https://pay.example/payment/tenpay/submitOrder";
      } else if (paramInt == 4) {
        str1 = "https://pay.example/payment/card/submitOrder";
      }
      String str2 = localNetworkRequestAgent.sendRequest(str1, arrayOfNameValuePair);
      Log.d("PaymentHelper", "send initial payment done,response message=" + str2);
      return new JSONObject(str2);
    }
    catch (Exception localException)
    {
      // Failures are logged and rethrown unchanged, so callers see the original exception.
      Log.e("PaymentHelper", "send initial payment failed,error=" + localException.getMessage());
      localException.printStackTrace();
      throw localException;
    }
  }
  
  /**
   * Returns true only when the server answers respCode "200". Any exception counts as one of the
   * three attempts, and retries run back to back with no delay.
   */
  public boolean updatePayForFail(OrderInfo paramOrderInfo, int paramInt)
  {
    int i = 0;
    boolean bool = false;
    DeviceInfo localDeviceInfo = new DeviceInfo(this.context);
    NameValuePair[] arrayOfNameValuePair = new NameValuePair[9];
    arrayOfNameValuePair[0] = new BasicNameValuePair("version", "1.0.0");
    arrayOfNameValuePair[1] = new BasicNameValuePair("imei", localDeviceInfo.getDeviceId() == null ? "865409018526878" : localDeviceInfo.getDeviceId());
    arrayOfNameValuePair[2] = new BasicNameValuePair("model", localDeviceInfo.getDeviceModel());
    arrayOfNameValuePair[3] = new BasicNameValuePair("orderFrom", String.valueOf(paramInt));
    arrayOfNameValuePair[4] = new BasicNameValuePair("packageName", paramOrderInfo.getPackageN());
    arrayOfNameValuePair[5] = new BasicNameValuePair("signature", paramOrderInfo.getSignature());
    arrayOfNameValuePair[6] = new BasicNameValuePair("signMethod", "MD5");
    arrayOfNameValuePair[7] = new BasicNameValuePair("vivoOrder", paramOrderInfo.getTransNo());
    // Plain concatenation, so 5.0 is sent as "5.0", not "5.00" as in initialPay.
    arrayOfNameValuePair[8] = new BasicNameValuePair("orderAmount", paramOrderInfo.getPrice() + "");
    // Up to three attempts until the server acknowledges the cancellation
    do
    {
      try
      {
        JSONObject localJSONObject;
        String str1 = "https://pay.example/payment/voidOrder";
        NetworkRequestAgent localNetworkRequestAgent = new NetworkRequestAgent(this.context);
        String str2 = localNetworkRequestAgent.sendRequest(str1, arrayOfNameValuePair);
        Log.d("PaymentHelper", "notify cancel payment done,response message=" + str2);
        String str3 = (localJSONObject = new JSONObject(str2)).getString("respCode");
        if ("200".equals(str3)) {
          bool = true;
        }
      }
      catch (Exception localException)
      {
        Log.e("PaymentHelper", "notify fail payment to server failed,error=" + localException.getMessage());
        localException.printStackTrace();
      }
      i++;
    } while (
      (!bool) && (i < 3));
    return bool;
  }
  
  /**
   * Returns the whole body of the last response that had respCode 200, or null. This blocks for up
   * to about 40 seconds, so it must not run on the UI thread.
   */
  public String detectCardPayResult(OrderInfo paramOrderInfo, int paramInt)
  {
    int i = 0;
    // Starts as pending. An exception leaves it at "1", so that attempt is retried.
    String str1 = "1";
    String str2 = null;
    DecimalFormat localDecimalFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
    DeviceInfo localDeviceInfo = new DeviceInfo(this.context);
    NameValuePair[] arrayOfNameValuePair = new NameValuePair[9];
    arrayOfNameValuePair[0] = new BasicNameValuePair("version", "1.0.0");
    arrayOfNameValuePair[1] = new BasicNameValuePair("imei", localDeviceInfo.getDeviceId() == null ? "865409018526878" : localDeviceInfo.getDeviceId());
    arrayOfNameValuePair[2] = new BasicNameValuePair("model", localDeviceInfo.getDeviceModel());
    arrayOfNameValuePair[3] = new BasicNameValuePair("sdkver", localDeviceInfo.getVersionNeme());
    arrayOfNameValuePair[4] = new BasicNameValuePair("packageName", paramOrderInfo.getPackageN());
    arrayOfNameValuePair[5] = new BasicNameValuePair("signature", paramOrderInfo.getSignature());
    arrayOfNameValuePair[6] = new BasicNameValuePair("signMethod", "MD5");
    arrayOfNameValuePair[7] = new BasicNameValuePair("vivoOrder", paramOrderInfo.getTransNo());
    arrayOfNameValuePair[8] = new BasicNameValuePair("orderAmount", localDecimalFormat.format(paramOrderInfo.getPrice()));
    // Poll up to three times while the pay result is still pending ("1")
    do
    {
      try
      {
        JSONObject localJSONObject;
        String str3 = "https://pay.example/payment/card/queryStatus";
        NetworkRequestAgent localNetworkRequestAgent = new NetworkRequestAgent(this.context);
        String str4 = localNetworkRequestAgent.sendRequest(str3, arrayOfNameValuePair);
        Log.d("PaymentHelper", "detect cardPay result done,response message=" + str4);
        str1 = (localJSONObject = new JSONObject(str4)).getString("respCode");
        // A non-200 respCode stops polling at once, and the body is not kept.
        if (!"200".equals(str1)) {
          break;
        }
        str1 = localJSONObject.getString("payResult");
        str2 = str4;
        if (!"1".equals(str1)) {
          break;
        }
      }
      catch (Exception localException)
      {
        Log.e("PaymentHelper", "detect cardPay result failed,error=" + localException.getMessage(), localException);
      }
      i++;
      if (("1".equals(str1)) && (i < 3)) {
        try
        {
          // Waits 20 s between polls. There is no wait after the third attempt.
          Thread.sleep(20000L);
        }
        catch (InterruptedException localInterruptedException)
        {
          // An interrupt stops polling, and the thread keeps its interrupt status.
          localInterruptedException.printStackTrace();
          Thread.currentThread().interrupt();
          break;
        }
      }
    } while (
      ("1".equals(str1)) && (i < 3));
    return str2;
  }
  
  /**
   * Fills the order from the launching intent's "payment_params" bundle. It returns false at the
   * first missing field, leaving the fields set so far already on the order.
   */
  public boolean detectPayParameter(OrderInfo paramOrderInfo)
  {
    Intent localIntent = this.context.getIntent();
    Bundle localBundle1;
    if ((localBundle1 = localIntent.getBundleExtra("payment_params")) != null)
    {
      String str;
      if (!UtilTool.checkStringNull(str = this.context.getPackageName()))
      {
        paramOrderInfo.setPackageN(str);
        if (!UtilTool.checkStringNull(str = localBundle1.getString("transNo")))
        {
          paramOrderInfo.setTransNo(str);
          if (!UtilTool.checkStringNull(str = localBundle1.getString("signature")))
          {
            paramOrderInfo.setSignature(str);
            if (!UtilTool.checkStringNull(str = localBundle1.getString("useMode")))
            {
              paramOrderInfo.setUseMode(str);
              if (!UtilTool.checkStringNull(str = localBundle1.getString("productName")))
              {
                paramOrderInfo.setProductName(str);
                if (!UtilTool.checkStringNull(str = localBundle1.getString("productDes")))
                {
                  paramOrderInfo.setProductDes(str);
                  // A stored account id takes precedence over the userId given in the bundle.
                  if (UtilTool.checkStringNull(str = getShprefsUserId(this.context))) {
                    str = localBundle1.getString("userId");
                  }
                  if (!UtilTool.checkStringNull(str))
                  {
                    paramOrderInfo.setUserId(str);
                    double d;
                    // A missing price reads as 0.0 and is refused, like any value that is not
                    // positive.
                    if ((d = localBundle1.getDouble("price")) > 0.0D)
                    {
                      paramOrderInfo.setPrice(d);
                      Log.d("PaymentHelper", "order info=" + paramOrderInfo.toString());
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
    int i = 0;
    try
    {
      String str = UtilTool.generatePluginCachePath(this.context);
      retrieveFromAssets(str);
      // Widens permissions on the copied file so the installer process can read it.
      UtilTool.chmod("755", str);
      try
      {
        if ((i = InstallHelper.installSlient(str)) != 0)
        {
          i = 3;
          Message localMessage;
          (
            
            localMessage = new Message()).what = 2;
          localMessage.obj = str;
          this.mHandler.sendMessage(localMessage);
        }
      }
      catch (SecurityException localSecurityException)
      {
        i = 3;
        Message localMessage;
        (
          
          localMessage = new Message()).what = 2;
        localMessage.obj = str;
        this.mHandler.sendMessage(localMessage);
      }
      Log.d("PaymentHelper", "install payment plugin result=" + i);
    }
    catch (Exception localException)
    {
      Log.e("PaymentHelper", "occur in install payment plugin,error=" + localException.getMessage());
      localException.printStackTrace();
      i = 1;
    }
    return i;
  }
  
  protected boolean isMobileInstallApp(Context paramContext)
  {
    String str1 = getAppPackageName();
    PackageManager localPackageManager1 = paramContext.getPackageManager();
    List<PackageInfo> localList = localPackageManager1.getInstalledPackages(0);
    for (Iterator<PackageInfo> localIterator = localList.iterator(); localIterator.hasNext();)
    {
      String str2 = ((PackageInfo)localIterator.next()).packageName;
      // Package names are matched case-insensitively.
      if (str2.equalsIgnoreCase(str1)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Overwrites the file at the path with the asset named by getAssetsName(), copying 1 KB at a
   * time until read returns -1.
   */
  protected void retrieveFromAssets(String paramString)
    throws IOException
  {
    try
    {
      String str = getAssetsName();
      Log.d("PaymentHelper", "assetsName=" + str);
      File localFile = new File(paramString);
      // Both streams are closed on every path.
      try (InputStream localInputStream = this.context.getAssets().open(str);
          FileOutputStream localFileOutputStream = new FileOutputStream(localFile))
      {
        byte[] arrayOfByte = new byte[1024];
        int i = 0;
        while ((i = localInputStream.read(arrayOfByte)) > 0) {
          localFileOutputStream.write(arrayOfByte, 0, i);
        }
        localFileOutputStream.flush();
      }
    }
    catch (Throwable localThrowable)
    {
      throw localThrowable;
    }
  }
  
  protected String checkForUpdate(String paramString)
  {
    String str1 = null;
    PackageManager localPackageManager;
    PackageInfo localPackageInfo = (
      localPackageManager = this.context.getPackageManager()).getPackageArchiveInfo(paramString, 128);
    String str2 = localPackageInfo.versionName;
    str1 = detectForUpdate(str2);
    return str1;
  }
  
  /**
   * Subclass hooks. Each throws until overridden, so any method relying on them fails in the base
   * class.
   */
  protected String getAssetsName()
  {
    throw new RuntimeException();
  }
  
  protected String getAppPackageName()
  {
    throw new RuntimeException();
  }
  
  protected String detectForUpdate(String paramString)
  {
    throw new RuntimeException();
  }
  
  protected void showInstallAppDialog(String paramString)
  {
    throw new RuntimeException();
  }
  
  /**
   * Never returns null. A missing or empty stored id gives "".
   */
  public static String getShprefsUserId(Context paramContext)
  {
    String str;
    if (((str = (
    
      paramContext.getSharedPreferences("VivoBaseAccount", 0)).getString("tempUuid", "")) == null) || (str.isEmpty())) {
      str = "";
    }
    return str;
  }
}
