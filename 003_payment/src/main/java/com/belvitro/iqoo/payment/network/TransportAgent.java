package com.belvitro.iqoo.payment.network;

import java.util.Hashtable;

import org.apache.http.NameValuePair;

/**
 * Request and response contract for one URL given through setRequestURL. Overloads send text, raw
 * bytes or form pairs.
 */
public abstract interface TransportAgent
{
  /**
   * Header names that implementations read or write when sizing a response body.
   */
  public static final String HEADER_CONTENT_LENGTH = "Content-Length";
  public static final String HEADER_UNCOMPRESSED_CONTENT_LENGTH = "Uncompressed-Content-Length";
  
public abstract String sendRequest(String paramString);
  
  public abstract String sendRequest(String paramString1, String paramString2);
  
  public abstract byte[] sendRequest(byte[] paramArrayOfByte);
  
  public abstract String sendRequest(NameValuePair... paramVarArgs);
  
  public abstract void setRequestURL(String paramString);
  
  public abstract String getResponseData();
  
  public abstract void setRequestContentType(String paramString);
  
  @SuppressWarnings("rawtypes")
public abstract void setCustomHeaders(Hashtable paramHashtable);
}
