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
  
  /**
   * Leaves paymentType null, so payment() and failPayment() cannot be used on this instance.
   */
  public PaymentGW() {}
  
  /**
   * The string is compared case-insensitively with four resource labels. If none match,
   * paymentType stays null and payment() or failPayment() throws NullPointerException.
   */
  public PaymentGW(Activity paramActivity, String paramString)
  {
    Log.d("PaymentTypeActivity", "payment_type=" + paramString);
    if (paramActivity.getString(ResourceGetter.getStringResource(paramActivity
      .getApplication(), "bbk_alipay")).equalsIgnoreCase(paramString)) {
      this.paymentType = new Alipay(paramActivity);
    }
    if (paramActivity.getString(ResourceGetter.getStringResource(paramActivity
      .getApplication(), "bbk_uppay")).equalsIgnoreCase(paramString)) {
      this.paymentType = new Uppay(paramActivity);
    }
    if (paramActivity.getString(ResourceGetter.getStringResource(paramActivity
      .getApplication(), "bbk_tencent")).equalsIgnoreCase(paramString)) {
      this.paymentType = new TencentPay(paramActivity);
    }
    // The checks are independent, so if two labels resolve to the same text, the last match wins.
    if (paramActivity.getString(ResourceGetter.getStringResource(paramActivity
      .getApplication(), "bbk_card")).equalsIgnoreCase(paramString)) {
      this.paymentType = new CardPay(paramActivity);
    }
  }
  
  public void payment(Activity paramActivity, Handler paramHandler, OrderInfo paramOrderInfo)
  {
    this.paymentType.startpayment(paramActivity, paramHandler, paramOrderInfo);
  }
  
  public void failPayment(OrderInfo paramOrderInfo, String paramString)
  {
    this.paymentType.dealWithPayFailed(paramOrderInfo, paramString);
  }
}
