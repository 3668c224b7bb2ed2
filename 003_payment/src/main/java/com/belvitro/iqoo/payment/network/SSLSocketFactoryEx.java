package com.belvitro.iqoo.payment.network;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SSLSocketFactoryEx
  extends SSLSocketFactory
{
  private SSLContext sslContext;
  
  public SSLSocketFactoryEx(KeyStore trustStore)
    throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException
  {
    // The key store passed here configures only the parent. Both createSocket overrides use
    // sslContext, so it never affects the sockets they return.
    super(trustStore);
    this.sslContext = SSLContext.getInstance("TLS");
    // Use the platform's default trust managers
    this.sslContext.init(null, null, null);
  }
  
  /**
   * Layered sockets wrap an already connected socket. autoClose decides whether closing the TLS
   * socket also closes the inner one. The certificate must match the host name, as the parent's
   * hostname verifier checks it.
   */
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
    throws IOException, UnknownHostException
  {
    SSLSocket sslSocket = (SSLSocket) this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    getHostnameVerifier().verify(host, sslSocket);
    return sslSocket;
  }
  
  public Socket createSocket()
    throws IOException
  {
    return this.sslContext.getSocketFactory().createSocket();
  }
}
