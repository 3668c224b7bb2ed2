/*
 * Declares how requests are sent to a URL set with setRequestURL: as a string, two strings, raw
 * bytes or name-value pairs, returning a string or bytes. A content type and custom headers can
 * also be set, and two header-name constants are shared.
 */
package com.belvitro.iqoo.payment.network;

import java.util.Hashtable;

import org.apache.http.NameValuePair;

public interface TransportAgent
{
  public static final String HEADER_CONTENT_LENGTH = "Content-Length";
  public static final String HEADER_UNCOMPRESSED_CONTENT_LENGTH = "Uncompressed-Content-Length";
  
public String sendRequest(String content);
  
  public String sendRequest(String paramString1, String paramString2);
  
  public byte[] sendRequest(byte[] content);
  
  public String sendRequest(NameValuePair... params);
  
  public void setRequestURL(String url);
  
  public String getResponseData();
  
  public void setRequestContentType(String contentType);
  
  @SuppressWarnings("rawtypes")
public void setCustomHeaders(Hashtable headers);
}
