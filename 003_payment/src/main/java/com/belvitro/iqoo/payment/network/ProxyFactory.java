/*
 * Turns an optional proxy configuration into a java.net.Proxy, returning null for a null config;
 * type 2 gives an HTTP proxy and type 3 a SOCKS proxy.
 */
package com.belvitro.iqoo.payment.network;

import java.net.InetSocketAddress;
import java.net.Proxy;

public class ProxyFactory
{
  public static Proxy createProxyInstance(ProxyConfig config)
  {
    // Type 1 means no proxy
    if ((config != null) && (config.getType() != 1))
    {
      Proxy.Type type = Proxy.Type.DIRECT;
      switch (config.getType())
      {
      case 2: 
        type = Proxy.Type.HTTP;
        break;
      case 3: 
        type = Proxy.Type.SOCKS;
        break;
      default: 
        break;
      }
      // createUnresolved skips the DNS lookup here, so the host name is resolved only when the
      // proxy connection is made.
      return new Proxy(type, InetSocketAddress.createUnresolved(config.getAddress(), config.getPort()));
    }
    return null;
  }
}
