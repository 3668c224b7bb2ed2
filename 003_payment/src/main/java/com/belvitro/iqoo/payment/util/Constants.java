/*
 * Holds the payment module's shared constants: request and response parameter keys, result and
 * status codes, update endpoints, plugin file and package names, and key material. Two static
 * blocks fill code-to-message tables when the class loads. getErrorMsg looks codes up in the first
 * table. Several constants in different groups share one value, for example "imei" and "version",
 * so an equality check on a value cannot tell which constant it came from.
 */
package com.belvitro.iqoo.payment.util;

import java.util.HashMap;
import java.util.Map;

public class Constants {
    /**
     * Names the preferences store that LAST_PAYMENT_TYPE on the next line is a key for; changing
     * either string makes values saved under the old one unreachable.
     */
    public static final String KEY_SHAREPREFERENCE_NAME = "payment_pref";
    public static final String LAST_PAYMENT_TYPE = "last_payment_type";

    // 支付接口标准中统一参数名
    public static final String PAY_PARAM_PKG                        = "package";
    /**
     * Each value is the literal key text, and the constant name need not match it:
     * PAY_PARAM_PRODUCT_DEC sends "productDes" and PAY_PARAM_APKVER sends "sdkver".
     */
    public static final String PAY_PARAM_TRANSNO                    = "transNo";
    public static final String PAY_PARAM_USEMODE                    = "useMode";
    public static final String PAY_PARAM_PRODUCT_NAME               = "productName";
    public static final String PAY_PARAM_PRICE                      = "price";
    public static final String PAY_PARAM_PRODUCT_DEC                = "productDes";
    public static final String PAY_PARAM_USERID                     = "userId";

    public static final String PAY_PARAM_VERSION                    = "version";
    public static final String PAY_PARAM_SIGNMETHOD                 = "signMethod";
    public static final String PAY_PARAM_SIGNATURE                  = "signature";
    public static final String PAY_PARAM_VIVOORDER                  = "vivoOrder";

    public static final String PAY_PARAM_ORDERAMOUNT                = "orderAmount";
    /**
     * Distinct from PAY_PARAM_PKG above, which is "package"; the two keys are not interchangeable.
     */
    public static final String PAY_PARAM_PACKAGENAME                = "packageName";
    /**
     * The key text is "orderFrom", although the constant is spelled ORDERFORM.
     */
    public static final String PAY_PARAM_ORDERFORM                  = "orderFrom";

    public static final String PAY_PARAM_MODEL                      = "model";
    /**
     * Same text as SELF_UPDATE_PARAM_IMEI, so a map filled from either group writes to the same
     * key.
     */
    public static final String PAY_PARAM_IMEI                       = "imei";

    public static final String RESP_PARAM_RESPCODE                  = "respCode";
    public static final String RESP_PARAM_RESPMSG                   = "respMsg";
    public static final String PAY_PARAM_TEST                       = "test";
    public static final String PAY_PARAM_UID                        = "uid";
    public static final String PAY_PARAM_APKVER                     = "sdkver";
    public static final String PAY_PARAM_CARDAMOUNT                 = "cardAmt";
    public static final String PAY_PARAM_CARDNO                     = "cardNo";
    public static final String PAY_PARAM_CARDPWD                    = "cardPwd";
    public static final String PAY_PARAM_FRPID                      = "frpid";

    // 支付标准中返回参数名
    public static final String RESP_PARAM_NEEDINFO                   = "needInfo";
    public static final String RESP_PARAM_PAYRESULT                  = "payResult";
    public static final String RESP_PARAM_BALANCEAMT                 = "balanceAmt";
    public static final String CARD_PAY_ORDERINFO                    = "orderInfo";

    // 支付提交状态
    public static final String CARD_SUBMIT_SUCC = "0";
    /**
     * Submit states are strings, so a numeric 0 read from a response only matches CARD_SUBMIT_SUCC
     * after it is converted to text.
     */
    public static final String CARD_SUBMIT_REFUSE = "1";
    public static final String CARD_SUBMIT_BALANCE_INVALID = "2";
    
    // 支付宝插件服务更新地址
    public static final String URL_ALIPAY_UPDATE    = "https://msp.alipay.com/x.htm";

    // 点点专用更新地址
    public static final String URL_SELF_UPDATE  ="http://update.example/upapk/apk/query"; 

    public static final String URL_ALIPAY_REFUNDMENT    = "https://www.alipay.com/cooperate/gateway.do";

    // 撤销支付宝交易接口名称
    public static final String RESUNDMENT_SERVICE = "refund_fastpay_by_platform_nopwd";
    
    /**
     * RSASign writes "utf-8" itself instead of using this constant; charset names are
     * case-insensitive, so both select the same charset.
     */
    public static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * User-facing Chinese text stating that the order information was tampered with.
     */
    public static final String CHECK_SIGN_FAILED = "您的订单信息已被非法篡改";

    // 协议支付标准返回状态码
    public static final int SELF_UPDATE                                 =   210;
    /**
     * The update check uses 210 for an update available and 200 for none; these are ints, unlike
     * the string result codes below.
     */
    public static final int SELF_NOUPDATE                               =   200;

    public static final String RESULT_PARAM_CODE                        =   "result_code";
    public static final String RESULT_PARAM_RESULT                      =   "pay_result";
    public static final String RESULT_PARAM_RESULT_MSG                  =   "pay_msg";

    /**
     * These codes share their text with the keys of the alipayErrorMessages table.
     * getErrorMsg(RESULT_CODE_GIVE_UP) therefore returns the cancel text stored under "6001",
     * while "1001" has no entry and yields "".
     */
    public static final String RESULT_CODE_INVALID_PARAM                =   "1000";
    public static final String RESULT_CODE_INVALID_NETWORK              =   "1001";
    public static final String RESULT_CODE_GIVE_UP                      =   "6001";
    public static final String RESULT_CODE_NET_ERROR                    =   "6002";
    public static final String RESULT_CODE_OCCUR_EXCEPTION              =   "4000";
    public static final String RESULT_CODE_NEED_UPDATE                  =   "6000";
    /**
     * 9000 is the only success code here; RESULT_CODE_WAIT ("8000") marks a payment still in
     * progress and has no table text.
     */
    public static final String RESULT_CODE_SUCCE                        =   "9000";
    public static final String RESULT_CODE_FAIL                         =   "4006";

    /**
     * Codes 4003 to 4010 have entries in the message table, but 4012 does not, so
     * getErrorMsg(ALIPAY_CODE_INITAIL_ORDER_ERROR) returns "".
     */
    public static final String ALIPAY_CODE_INVALID_ACCOUNT              =   "4003";
    public static final String ALIPAY_CODE_UNBANDING                    =   "4004";
    public static final String ALIPAY_CODE_BANDINGFAIL                  =   "4005";
    public static final String ALIPAY_CODE_REBANDING                    =   "4010";
    public static final String ALIPAY_CODE_INITAIL_ORDER_ERROR          =   "4012";

    // 支付处理中状态码
    public static final String RESULT_CODE_WAIT                         =   "8000";
    
    // 财付通网络错误码
    public static final String TENPAY_CODE_NETWORK_ERROR          =  "66200000";
    
    // 支付接口版本号
    public static final String INTERFACE_VERSION                        =   "1.0.0";

    // 起支付价格
    public static final String MIN_PAY_AMOUNT_ALIPAY                    =   "alipay";        // 支付宝支付最小金额
    /**
     * The values in this group are channel-name strings, not amounts.
     */
    public static final String MIN_PAY_AMOUNT_UPPAY                     =   "unionpay";         // 银联支付最小金额
    public static final String MIN_PAY_AMOUNT_TENPAY                    =   "tenpay";         // 财付通支付最小金额
    public static final String MIN_PAY_AMOUNT_CARDPAY                   =   "cardpay";       // 卡充支付最小金额

    public static final String PHONE_CARD_TYPE                          = "phone_card_type";     
    
    /**
     * Outcome ints 0 to 2 use the same numbers as the ALIPAY_ID group and overlap PAY_TYPE_* at 1
     * and 2, so only context shows what a bare int means.
     */
    public static final int RESULT_SUCC      = 0;
    public static final int RESULT_FAIL      = 1;
    public static final int RESULT_CANCEL    = 2;
    
    /**
     * Channel ids run from 1 to 4; none of them is 0.
     */
    public static final int PAY_TYPE_ALIPAY = 1;
    public static final int PAY_TYPE_UPPAY  = 2;
    public static final int PAY_TYPE_TENPAY = 3;
    public static final int PAY_TYPE_CARD   = 4;
    
    // 支付宝ID
    public static final int ALIPAY_ID               =   0;
    // 登录支付宝
    public static final int RQF_ALIPAY              =   1;
    /**
     * Request codes 0 to 3 are all taken, so a new code needs a value outside that range.
     */
    public static final int PAY_PLUGIN_INSTALL_CHECK= 2;
    public static final int RQF_TENCENT             = 3;
    
    
    // 支付宝插件自检更新标签
    public static final String ALIPAY_UPDATE_ACTION         = "action";
    /**
     * ALIPAY_UPDATE_VERSION has the same text as PAY_PARAM_VERSION.
     */
    public static final String ALIPAY_UPDATE_TYPE           = "update";
    public static final String ALIPAY_UPDATE_PLATFORM       = "platform";
    public static final String ALIPAY_UPDATE_VERSION        = "version";
    public static final String ALIPAY_UPDATE_PARTNER        = "partner";
    public static final String ALIPAY_UPDATE_DATA           = "data";

    // 点点更新接口参数
    public static final String SELF_UPDATE_PARAM_APPNAME    = "appName";       // 支付服务包名
    public static final String SELF_UPDATE_PARAM_VERCODE    = "verCode";       // 当前版本号
    public static final String SELF_UPDATE_PARAM_IMEI       = "imei";          // 手机标志码
    public static final String SELF_UPDATE_PARAM_MODEL      = "model";         // 手机型号
    public static final String SELF_UPDATE_PARAM_FLAG       = "flag";
    public static final String SELF_UPDATE_PARAM_PVER       = "pver";
    public static final String SELF_UPDATE_PARAM_ELAPSEDTIME  = "elapsedtime"; // 耗时
    /**
     * The flag value is the string "0", not an int.
     */
    public static final String SELF_UPDATE_PARAM_FLAG_VALUE = "0";

    // 请求来源标签
    public static final String REQUEST_SOURCE_TAG               = "cs";
    
    // 运营商支付标识编码

    public static final String PAY_CARD_YD                    = "100001";   // 移动支付标识码
    /**
     * Card network codes run from "100001" to "100004"; they are strings, so compare them with
     * equals.
     */
    public static final String PAY_CARD_LT                    = "100002";   // 联通支付标识码
    public static final String PAY_CARD_DX                    = "100003";   // 电信支付标识码
    public static final String PAY_CARD_JW                    = "100004";   // 骏网支付标识码

    // 安全校验码
    public static final String SECURITY_KEY = "YOUR_SECURITY_KEY";
    
    // 财付通商户号
    public static final String PARTNER_TENCENT = "YOUR_TENPAY_PARTNER_ID";
   
    // 支付宝非对称验签公钥
    public final static String RSA_ALIPAY_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCMfnZdhehnR0rxACB027OuxcO//FrIYXWPZ8Pu "
            + "hVtQH3AHQkDuDdtcMPC1CE4yknnKRFv+FnplR3BGbC86j4DhYjOCB/8/DzFz9qZgOpc1JrPBV9j3 "
            + "QuIM7cYVhbgMWf2x3ASaGwLlCISetun4ARDKBbwcczN7uxqKUIUHUfFpHQIDAQAB";


    // 支付插件名称
    
    public static final String PLUGIN_NAME_ALIPAY = "alipay_plugin.apk";
    /**
     * Each plugin has an APK file name paired with a package name; keep the two in a pair
     * consistent when changing either.
     */
    public static final String PLUGIN_NAME_ALIPAY_PN = "com.alipay.android.app";

    public static final String PLUGIN_NAME_UPPAY = "UPPayPluginEx.apk";
    public static final String PLUGIN_NAME_UPPAY_PN = "com.unionpay.uppay";

    public static final String PLUGIN_NAME_TENPAY = "TenpayService.apk";
    public static final String PLUGIN_NAME_TENPAY_PN = "com.tenpay.android.service";

    
    /**
     * 支付宝支付错误信息
     */
   private static Map alipayErrorMessages = new HashMap();
   static{
       // Filled once at class load; the raw Map stores Object values, which getErrorMsg casts back
       // to String.
       alipayErrorMessages.put("9000", "支付成功");
       alipayErrorMessages.put("1000",  "支付参数不全，不能进行支付");
       alipayErrorMessages.put("2000",  "安装支付宝安全支付控件失败");
       alipayErrorMessages.put("3006",  "V币不足，请充值后才购买");
       alipayErrorMessages.put("4000",  "支付宝系统异常");
       alipayErrorMessages.put("9999",  "系统错误，请联系管理员");
       alipayErrorMessages.put("4001",  "从服务器获取交易信息失败");
       alipayErrorMessages.put("4003",  "支付宝账户被冻结或不允许支付");
       alipayErrorMessages.put("4004",  "支付宝账户已解除绑定");
       alipayErrorMessages.put("4005",  "支付宝账户绑定失败或没有绑定");
       alipayErrorMessages.put("4006",  "订单支付失败");
       alipayErrorMessages.put("4010",  "支付宝账户重新绑定");
       alipayErrorMessages.put("6000",  "支付宝服务正在进行升级操作");
       alipayErrorMessages.put("6001",  "用户中途取消支付宝支付操作");
       alipayErrorMessages.put("6002",  "支付过程中网络连接异常");
   }
   
   /**
    * Returns the text for a known code and "" for any other code, including null, because
    * containsKey(null) is false for this table. For example, "4004" gives the unbound-account text
    * and "8000" gives "".
    */
   public static String getErrorMsg(String errorCode){
       if (alipayErrorMessages.containsKey(errorCode)){
           return (String)alipayErrorMessages.get(errorCode);
       }else{
           return "";
       }
   }

   /**
    * 积分兑换错误信息
    */
   private static Map pointsErrorMessages = new HashMap();
   static{
       // A second table that words shared codes differently: "1000" means exchange failed here but
       // missing parameters in the alipay table, and "6000" and "6001" omit the service name.
       pointsErrorMessages.put("9000", "支付成功");
       pointsErrorMessages.put("1000",  "兑换失败");
       pointsErrorMessages.put("2000",  "安装支付宝安全支付控件失败");
       pointsErrorMessages.put("3000",  "积分账户被冻结");
       pointsErrorMessages.put("3001",  "积分支付密码错误");
       pointsErrorMessages.put("3002",  "兑换卷编号或密码错误");
       pointsErrorMessages.put("3003",  "兑换卷已兑换");
       pointsErrorMessages.put("3004",  "兑换卷已过期");
       pointsErrorMessages.put("3005",  "积分帐号不存在");
       pointsErrorMessages.put("4000",  "系统异常");
       pointsErrorMessages.put("9999",  "系统错误，请联系管理员");
       pointsErrorMessages.put("4001",  "从服务器获取交易信息失败");
       pointsErrorMessages.put("4003",  "该用户绑定的支付宝账户被冻结或不允许支付");
       pointsErrorMessages.put("4004",  "该用户已解除绑定");
       pointsErrorMessages.put("4005",  "绑定失败或没有绑定");
       pointsErrorMessages.put("4006",  "订单支付失败");
       pointsErrorMessages.put("4010",  "重新绑定账户");
       pointsErrorMessages.put("6000",  "支付服务正在进行升级操作");
       pointsErrorMessages.put("6001",  "用户中途取消支付操作");
   }
}
