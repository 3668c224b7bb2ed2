/*
 * Supports PaymentActivity with payment-channel bookkeeping. It checks whether an order can be
 * paid, stores and loads the last used pay type in private shared preferences, keeps a reorderable
 * list of pay types with their icons, and asks the server for per-channel minimum amounts. The
 * pay-type arrays and the minimum-amount JSON are static, so all instances share them, and
 * building a new controller resets the sorted order. detectMinPayAmount reads only what
 * detectForMinPayAmount stored, so it returns true until that request has succeeded.
 */
package com.belvitro.iqoo.payment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.Log;

import com.belvitro.iqoo.payment.model.DeviceInfo;
import com.belvitro.iqoo.payment.model.OrderInfo;
import com.belvitro.iqoo.payment.network.NetworkRequestAgent;
import com.belvitro.iqoo.payment.payment.PaymentHelper;
import com.belvitro.iqoo.payment.util.Constants;
import com.belvitro.iqoo.payment.util.ResourceGetter;
import com.belvitro.iqoo.payment.util.UtilTool;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PaymentActivityController {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private  PaymentActivity activity;
    /**
     * Pay types in their configured order. findPayTypeIndex searches this array, so its indexes
     * are the ones used into payIcons.
     */
    private static String[] paymentTypes;
    /**
     * Indexed by a pay type's position in paymentTypes, not its position in sortedPaymentTypes.
     */
    private TypedArray payIcons;
    /**
     * Starts as the same array as paymentTypes. updateSelectItem replaces it with a new array
     * instead of changing it in place, so paymentTypes keeps the configured order.
     */
    private static String[] sortedPaymentTypes;
    /**
     * Holds the last server minimum-amount response that reported code 200, or null.
     */
    private static  JSONObject minPayInfo = null;

    public PaymentActivityController(PaymentActivity activity){
        this.activity = activity;
        this.preferences = this.activity.getSharedPreferences(Constants.KEY_SHAREPREFERENCE_NAME, Context.MODE_PRIVATE);
        // The editor is created once and reused by every savePaymentType call.
        this.editor = this.preferences.edit();

        paymentTypes = UtilTool.getPaymentChannalByType(activity, 1);
        sortedPaymentTypes = paymentTypes;
        payIcons = UtilTool.getPaymentChannalIconsByType(activity, 1);
    }

    /**
     * Returns the PaymentHelper's verdict on the order, or false if the check throws.
     */
    public boolean detectPayConditions(OrderInfo orderInfo){
        boolean isPayCondition = false;
        try {
            PaymentHelper helper = new PaymentHelper(this.activity);
            isPayCondition = helper.detectPayParameter(orderInfo);
        } catch (Exception e) {
            isPayCondition = false;
            Log.e("PaymentActivityController","occur exception in detect pay condition,error=" + e.getMessage());
        }
        return isPayCondition;
    }

    public void savePaymentType(String lastPayType){
        try {
            Log.d("PaymentActivityController","save,last_payment_type=" + lastPayType);
            this.editor.putString(Constants.LAST_PAYMENT_TYPE,lastPayType);
            // commit writes synchronously, and its boolean result is ignored.
            this.editor.commit();
        } catch (Exception e) {
            Log.e("PaymentActivityController","occur exception in save this payment type,error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no type has been saved or when reading fails.
     */
    public String loadPaymentType(){
        String lastPayType = null;
        try {
            lastPayType = this.preferences.getString(Constants.LAST_PAYMENT_TYPE,null);
            Log.d("PaymentActivityController","load,last_payment_type=" + lastPayType);
        } catch (Exception e) {
            Log.e("PaymentActivityController","occur exception in load this payment type,error=" + e.getMessage());
            e.printStackTrace();
        }
        return lastPayType;
    }

    /**
     * Posts the version, device id and model to the minimum-fee endpoint and keeps the parsed JSON
     * in minPayInfo for detectMinPayAmount.
     */
    public  void detectForMinPayAmount(){
        NetworkRequestAgent networkRequestAgent = new NetworkRequestAgent(this.activity);
        DeviceInfo deviceInfo = new DeviceInfo(this.activity);
        NameValuePair[] postParameters = new NameValuePair[3];
        postParameters[0] = new BasicNameValuePair("version", "1.0.0");
        // Sends a fixed id when getDeviceId returns null.
        postParameters[1] = new BasicNameValuePair("imei",deviceInfo.getDeviceId() == null?"865409018526878":deviceInfo.getDeviceId());
        postParameters[2] = new BasicNameValuePair("model",deviceInfo.getDeviceModel());
        String postResult = networkRequestAgent.sendRequest("https://pay.service.example/payApi/queryMinFee", postParameters);
        // A null response leaves minPayInfo as it was. A response that fails to parse, or that
        // lacks code 200, resets it to null.
        if (postResult != null) {
            try {
                minPayInfo = new JSONObject(postResult);
                // only keep the response when the server reports success
                if (!minPayInfo.has("respCode") || minPayInfo.getInt("respCode") != 200) {
                    minPayInfo = null;
                }
            }
            catch (Exception exception) {
                minPayInfo = null;
            }
        }
    }

    /**
     * Fails the payment with code 6000 and the self-update message.
     */
    public void failByUPdate() {
        this.activity.failForPay("6000", this.activity.getString(ResourceGetter.getStringResource(this.activity.getApplication(), "bbk_self_update")));
    }

    // moves the given payment type to the front of the sorted list
    public void updateSelectItem(String resultType ,int selectPostion){
        // selectPostion is only logged. The position is found by searching for resultType.
        Log.d("PaymentActivityController","pay_type=" + selectPostion);

        int index = -1;

        // The last match wins. A match at index 0 leaves index at -1, so a type already in front
        // causes no reordering.
        for (int i= 0; i < sortedPaymentTypes.length; i++){
            if (resultType.equals(sortedPaymentTypes[i])){
                if (i != 0){
                    index = i;
                }
            }
        }

        // Example: [A, B, C] with resultType C becomes [C, A, B], and the other entries keep their
        // relative order.
        if (index >= 0){
            String[] newArray = new String[sortedPaymentTypes.length];
            int j = 0;
            newArray[j++] = sortedPaymentTypes[index];
            for (int i = 0; i < sortedPaymentTypes.length; i++) {
                if (i != index) {
                    newArray[j++] = sortedPaymentTypes[i];
                }
            }
            sortedPaymentTypes = newArray;
        }

    }


    /**
     * Icons are found by position in paymentTypes, so reordering sortedPaymentTypes does not
     * change which icon a type gets.
     */
    public int getPayIconId(String payType,int defaultResId){
        int index = findPayTypeIndex(payType,defaultResId);
        return this.payIcons.getResourceId(index, defaultResId);

    }

    /**
     * index refers to the current sorted order, which changes after updateSelectItem.
     */
    public String getPayType(int index){
        return sortedPaymentTypes[index];
    }

    /**
     * Returns the last index whose entry equals payType, or defaultIndex when none does. A null
     * payType or a null array ends in the catch and also returns defaultIndex.
     */
    private static int findPayTypeIndex (String payType,int defaultIndex){
        int index = defaultIndex;
        try {
            for (int i = 0; i < paymentTypes.length; i++){
                String result = paymentTypes[i];
                if (payType.equals(result)){
                    index = i;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return index;
    }

    /**
     * Returns false only when a stored minimum for the channel is at least the amount. With no
     * stored response, an unmatched payType that leaves the string null, or a JSON or parse error,
     * it returns true.
     */
    public static boolean detectMinPayAmount(int payType, double amount){
        boolean isMinPayAmount = true;
        try {
            if (minPayInfo != null){
                String minPayAmountStr = null;
                switch (payType) {
                    case Constants.PAY_TYPE_ALIPAY:
                        minPayAmountStr = minPayInfo.getString("alipay");
                        break;
                    case Constants.PAY_TYPE_UPPAY:
                        minPayAmountStr = minPayInfo.getString("unionpay");
                        break;
                    case Constants.PAY_TYPE_TENPAY:
                        minPayAmountStr = minPayInfo.getString("tenpay");
                        break;
                    case Constants.PAY_TYPE_CARD:
                        minPayAmountStr = minPayInfo.getString("cardpay");
                        break;
                }

                if (!UtilTool.checkStringNull(minPayAmountStr)){
                    // DecimalFormat.parse reads from the start of the string and ignores any
                    // trailing text after the number. The server writes a point, whatever the
                    // device's locale.
                    DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                    double setPrice = df.parse(minPayAmountStr).doubleValue();
                    // The minimum itself is rejected. With a minimum of "1.00", an amount of 1.0
                    // returns false and 1.01 returns true.
                    if (setPrice >= amount){
                        isMinPayAmount = false;
                    }
                }

            }

        } catch (Exception e){
            isMinPayAmount = true;
            e.printStackTrace();
            Log.e("PaymentActivityController","occur exception in detect min pay amount ,error=" + e.getMessage());
        }

        return isMinPayAmount;
    }
}
