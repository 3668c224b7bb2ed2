/*
 * Interprets the semicolon-separated result string returned by the Alipay service. alipayResponse
 * reads resultStatus and result and maps the status to a message through Constants. It counts a
 * payment as successful only when the inner result has success true and checkSign verifies its RSA
 * signature against the embedded public key. checkTenPayResult separately checks a JSON reply for
 * statusCode 0 and pay_result=0.
 */
package com.belvitro.iqoo.payment.alipay;

import com.belvitro.iqoo.payment.model.ResultInfo;
import com.belvitro.iqoo.payment.util.Constants;
import com.belvitro.iqoo.payment.util.RSASign;
import com.belvitro.iqoo.payment.util.UtilTool;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	result checker
 *
 */

public class ResultChecker {
	// return code
	public static final int RESULT_INVALID_PARAM	= 0;
	public static final int RESULT_CHECK_SIGN_FAILED= 1;
	public static final int RESULT_CHECK_SIGN_SUCCEED = 2;
	
	private String resultString;
	
	public ResultChecker(String resultString) {
		this.resultString = resultString;
	}
	
	/**
	 * Checking sign
	 * @return
	 */
	public int checkSign() {
		// Only an RSA signature that verifies counts as signed.
		int retVal = RESULT_CHECK_SIGN_FAILED;
		
		try {
			// Splits the outer string into key/value pairs, passing ';' and '={' as separators,
			// the same way alipayResponse does.
			JSONObject resultJson = UtilTool.string2JSON(this.resultString, ";","=\\{");
			
			//The whole result object.
			String result = resultJson.getString("result");
			if(result.length()>0) {
				//Get sign content and check it
				int start = result.indexOf("&sign_type=");
				// The signed content is everything before &sign_type=. If that marker is missing,
				// indexOf gives -1, substring throws and the method returns RESULT_INVALID_PARAM.
				String signContent = result.substring(0, start);
				
				//Get the real result content
				JSONObject rs2 = UtilTool.string2JSON(result, "&", "=");
				
				//Parse sign_type and sign value
				String signType = rs2.getString("sign_type");
				// Quotes are stripped because values arrive quoted, e.g. sign_type="RSA" becomes
				// RSA.
				signType = signType.replace("\"", "");
				
				String signValue = rs2.getString("sign");
				signValue = signValue.replace("\"", "");
				
				//Alipay public key
				String aliPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCMfnZdhehnR0rxACB027OuxcO//FrIYXWPZ8Pu hVtQH3AHQkDuDdtcMPC1CE4yknnKRFv+FnplR3BGbC86j4DhYjOCB/8/DzFz9qZgOpc1JrPBV9j3 QuIM7cYVhbgMWf2x3ASaGwLlCISetun4ARDKBbwcczN7uxqKUIUHUfFpHQIDAQAB";
				// Any other sign type leaves the result at RESULT_CHECK_SIGN_FAILED.
				if(signType.equalsIgnoreCase("RSA")) {
					if(RSASign.verify(signContent, aliPublicKey, signValue)) {
						retVal = RESULT_CHECK_SIGN_SUCCEED;
					}
				}
			}
		} catch (Exception e) {
			retVal = RESULT_INVALID_PARAM;
			e.printStackTrace();
		}
		
		return retVal;
	}
	
	public ResultInfo alipayResponse(String strRet) {
		ResultInfo ret = new ResultInfo();
		// what defaults to 1 (failure); only a verified success below lowers it to 0.
		ret.setResult_what(1);
		try {
			
			// Without both memo and result, the raw string becomes the message and what stays 1.
			if((strRet.indexOf("memo") >= 0) && (strRet.indexOf("result") >= 0)) {
				
				JSONObject rs = UtilTool.string2JSON(strRet, ";", "=\\{");
				//Get and update the return value
				String resultStatus = rs.getString("resultStatus");
				ret.setRes_code(resultStatus);
				
				//Parse the pay result info and get the 'pay_result'
				String memo = rs.getString("memo");
				ret.setPay_msg(Constants.getErrorMsg(resultStatus));
				
				//The string value of whole result
				String result = rs.getString("result");
				if(!UtilTool.checkStringNull(result)) {
					if(result.indexOf("&") >= 0) {
						//Get the real result content
						JSONObject rs2 = UtilTool.string2JSON(result, "&", "=");

						String successStR = rs2.getString("success").replaceAll("\"", "");
						// Both the flag and the signature must pass, e.g. success="true" with a
						// bad signature still gives what 1 and pay_result false.
						boolean success = Boolean.parseBoolean(successStR)
								&& new ResultChecker(strRet).checkSign() == RESULT_CHECK_SIGN_SUCCEED;

						if(success) {
							ret.setResult_what(0);
						}
						
						ret.setPay_result(success);

					}
				}
				
			} else {
				ret.setPay_msg(strRet);
			}	
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	
	public boolean checkTenPayResult(String result) {
		boolean succ = false;
		
		try {
			JSONObject json = new JSONObject(result);
			String statusCode = json.getString("statusCode");
			String res = json.getString("result");
			res = URLDecoder.decode(res);
			// The result field is URL-decoded before the search, and a reply that lacks either
			// field throws, so the method returns false.
			if("0".equals(statusCode) && res.contains("pay_result=0")){
				succ = true;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return succ;
	}
	
}
