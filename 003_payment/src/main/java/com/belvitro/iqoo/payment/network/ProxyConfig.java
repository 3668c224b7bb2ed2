/*
 * Immutable proxy settings read through getters; NetworkRequestAgent makes type 1 with no address
 * and port 0, or type 2 from the system proxy.
 */
package com.belvitro.iqoo.payment.network;

/**
 * A proxy for the payment requests: type 1 none, 2 HTTP, 3 SOCKS.
 */
public class ProxyConfig {

	private int type;
	private String address;
	private int port;

	public ProxyConfig(int type, String address, int port) {
		this.type = type;
		this.address = address;
		this.port = port;
	}

	public int getType() {
		return type;
	}

	public String getAddress() {
		return address;
	}

	public int getPort() {
		return port;
	}
}
