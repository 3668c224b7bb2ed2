/*
 * Picks one payment implementation from a pay-type name and forwards the start of a payment and
 * the handling of a failed one to it. The constructor compares the name, ignoring case, with four
 * string resources looked up by key, and payment and failPayment then delegate to the chosen
 * PaymentType.
 */
package com.belvitro.iqoo.payment.payment;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.belvitro.iqoo.payment.alipay.Alipay;
import com.belvitro.iqoo.payment.cardpay.CardPay;
import com.belvitro.iqoo.payment.model.OrderInfo;
import com.belvitro.iqoo.payment.tenpay.TencentPay;
import com.belvitro.iqoo.payment.uppay.Uppay;
import com.belvitro.iqoo.payment.util.ResourceGetter;

public class PaymentGW
{
  private PaymentType paymentType;
  
  public PaymentGW() {}
  
  /**
   * All four checks always run, so if two resources held the same text the last match would win.
   * With no match, or after the no-argument constructor, paymentType stays null and both payment
   * and failPayment throw NullPointerException.
   */
  public PaymentGW(Activity activity, String payType)
  {
    Log.d("PaymentTypeActivity", "payment_type=" + payType);
    if (activity.getString(ResourceGetter.getStringResource(activity
      .getApplication(), "bbk_alipay")).equalsIgnoreCase(payType)) {
      this.paymentType = new Alipay(activity);
    }
    if (activity.getString(ResourceGetter.getStringResource(activity
      .getApplication(), "bbk_uppay")).equalsIgnoreCase(payType)) {
      this.paymentType = new Uppay(activity);
    }
    if (activity.getString(ResourceGetter.getStringResource(activity
      .getApplication(), "bbk_tencent")).equalsIgnoreCase(payType)) {
      this.paymentType = new TencentPay(activity);
    }
    if (activity.getString(ResourceGetter.getStringResource(activity
      .getApplication(), "bbk_card")).equalsIgnoreCase(payType)) {
      this.paymentType = new CardPay(activity);
    }
  }
  
  public void payment(Activity activity, Handler handler, OrderInfo orderInfo)
  {
    this.paymentType.startpayment(activity, handler, orderInfo);
  }
  
  public void failPayment(OrderInfo orderInfo, String message)
  {
    this.paymentType.dealWithPayFailed(orderInfo, message);
  }
}
