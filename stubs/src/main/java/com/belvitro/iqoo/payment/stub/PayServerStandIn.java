package com.belvitro.iqoo.payment.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * STAND-IN of the payment server behind https://pay.example/ and https://pay.service.example/ (a
 * billing service outside this project). It listens on this machine's port 443 with the certificate
 * in paystandin/pay-server.p12; the JVM reaches it through the hosts file paystandin/pay-hosts
 * (jdk.net.hosts.file) and trusts it through paystandin/pay-trust.p12 (javax.net.ssl.trustStore).
 * It keeps the orders that the submitOrder calls send and answers with what the payment screens read:
 * respCode, respMsg and needInfo on submit; payResult, balanceAmt and errorMsg on the card status;
 * the minimum amount of each channel. Orders stay unpaid unless a test's own call sets one paid.
 */
public class PayServerStandIn {

    private static final char[] PASSWORD = "changeit".toCharArray();

    private final HttpsServer server;

    private final Map<String, Map<String, String>> orders = new LinkedHashMap<String, Map<String, String>>();

    private final Set<String> paid = new HashSet<String>();

    private final List<String> requests = new ArrayList<String>();

    private final Map<String, String> minimums = new LinkedHashMap<String, String>();

    private String initCode;

    private String initMessage;

    private boolean answering;

    private String cardSubmit;

    private String cardRefusal;

    private String voidCode;

    private PayServerStandIn(HttpsServer server) {
        this.server = server;
        reset();
    }

    public static PayServerStandIn start() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(PayServerStandIn.class.getResourceAsStream("/paystandin/pay-server.p12"), PASSWORD);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        final PayServerStandIn standIn = new PayServerStandIn(server);
        server.createContext("/", exchange -> standIn.handle(exchange));
        server.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Forgets the orders and requests and answers as on a fresh start: init 200, cards accepted,
     * voids acknowledged, minimums of 0.01.
     */
    public synchronized void reset() {
        orders.clear();
        paid.clear();
        requests.clear();
        for (String channel : new String[] { "alipay", "unionpay", "tenpay", "cardpay" }) {
            minimums.put(channel, "0.01");
        }
        initCode = "200";
        initMessage = "";
        answering = true;
        cardSubmit = "0";
        cardRefusal = null;
        voidCode = "200";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        byte[] body = answer(exchange.getRequestURI().getPath(), form).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private synchronized String answer(String path, Map<String, String> form) {
        String order = form.get("vivoOrder");
        requests.add(path + " " + order);
        if ("/payApi/queryMinFee".equals(path)) {
            return json("respCode", "200", "alipay", minimums.get("alipay"), "unionpay", minimums.get("unionpay"),
                    "tenpay", minimums.get("tenpay"), "cardpay", minimums.get("cardpay"));
        }
        if (!answering) {
            return "";
        }
        if (path.endsWith("/submitOrder")) {
            orders.put(order, form);
            return json("respCode", initCode, "respMsg", initMessage, "needInfo", needInfo(form));
        }
        if ("/payment/card/queryStatus".equals(path)) {
            if (cardRefusal != null) {
                return json("respCode", "200", "payResult", "2", "errorMsg", cardRefusal);
            }
            if (!paid.contains(order)) {
                return json("respCode", "200", "payResult", "1");
            }
            BigDecimal balance = new BigDecimal(orders.get(order).get("cardAmt")).subtract(new BigDecimal(form.get("orderAmount")));
            return json("respCode", "200", "payResult", "0", "balanceAmt", balance.stripTrailingZeros().toPlainString());
        }
        if ("/payment/voidOrder".equals(path)) {
            return json("respCode", voidCode);
        }
        return json("respCode", "404", "respMsg", "no such interface: " + path);
    }

    /**
     * What each channel needs to pay the order: Alipay's order text, UnionPay's transaction number,
     * Tenpay's token, or the card submission status (0 accepted, 1 refused, 2 balance invalid).
     */
    private String needInfo(Map<String, String> form) {
        String order = form.get("vivoOrder");
        switch (Integer.parseInt(form.get("orderFrom"))) {
        case 1:
            return "partner=\"pay.example\"&out_trade_no=\"" + order + "\"&total_fee=\"" + form.get("orderAmount") + "\"";
        case 2:
            return "tn" + order;
        case 3:
            return "token" + order;
        default:
            return cardSubmit;
        }
    }

    private static String json(String... keyValues) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < keyValues.length; i += 2) {
            json.append(i == 0 ? "" : ",").append('"').append(keyValues[i]).append("\":\"")
                    .append(keyValues[i + 1].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return json.append('}').toString();
    }

    /** A test's own call: the order is paid. */
    public synchronized void setPaid(String vivoOrder) {
        paid.add(vivoOrder);
    }

    /** A test's own call: submitOrder answers this respCode and respMsg. */
    public synchronized void answerInit(String respCode, String respMsg) {
        initCode = respCode;
        initMessage = respMsg;
    }

    /** A test's own call: every call but the minimum amounts gets an empty answer. */
    public synchronized void answerNothing() {
        answering = false;
    }

    /** A test's own call: the card submission answers this status as needInfo. */
    public synchronized void answerCardSubmit(String status) {
        cardSubmit = status;
    }

    /** A test's own call: the card status refuses the payment with this message. */
    public synchronized void refuseCard(String errorMsg) {
        cardRefusal = errorMsg;
    }

    /** A test's own call: voidOrder answers this respCode. */
    public synchronized void answerVoid(String respCode) {
        voidCode = respCode;
    }

    /** A test's own call: the minimum amount of alipay, unionpay, tenpay or cardpay. */
    public synchronized void setMinimum(String channel, String amount) {
        minimums.put(channel, amount);
    }

    /** Each request so far as "path vivoOrder". */
    public synchronized List<String> requests() {
        return new ArrayList<String>(requests);
    }

    /** The fields of the order's last submitOrder, or null. */
    public synchronized Map<String, String> order(String vivoOrder) {
        return orders.get(vivoOrder);
    }
}
