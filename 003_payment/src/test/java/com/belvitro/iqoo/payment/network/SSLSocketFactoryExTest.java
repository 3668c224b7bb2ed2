/*
 * Checks that SSLSocketFactoryEx verifies the host name while layering TLS over an existing
 * socket. Naming pay.example succeeds, but naming localhost for the same server must throw
 * SSLException from createSocket itself, so the handshake and host check have to happen there and
 * not on first use.
 */
package com.belvitro.iqoo.payment.network;

import static org.junit.Assert.fail;

import com.belvitro.iqoo.payment.PaymentTestSupport;

import java.net.Socket;

import javax.net.ssl.SSLException;

import org.junit.Test;

/**
 * Against the payment server stand-in, whose certificate names pay.example and pay.service.example.
 */
public class SSLSocketFactoryExTest extends PaymentTestSupport {

    @Test
    public void aLayeredSocketTakesOnlyTheCertificateOfItsHost() throws Exception {
        SSLSocketFactoryEx factory = new SSLSocketFactoryEx(null);
        factory.createSocket(new Socket("pay.example", 443), "pay.example", 443, true).close();
        try (Socket plain = new Socket("pay.example", 443)) {
            factory.createSocket(plain, "localhost", 443, true);
            fail("a certificate of another host was taken");
        } catch (SSLException expected) {
        }
    }
}
