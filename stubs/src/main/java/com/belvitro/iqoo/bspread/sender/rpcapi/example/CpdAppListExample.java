package com.belvitro.iqoo.bspread.sender.rpcapi.example;

import com.belvitro.iqoo.bspread.sender.rpcapi.sdk.CPDAPPListSender;
import com.belvitro.iqoo.bspread.sender.rpcapi.sdk.entity.CpdAppInfo;
import com.belvitro.iqoo.bspread.sender.rpcapi.sdk.entity.CpdAppInfoListResp;
import com.belvitro.iqoo.bspread.sender.rpcapi.stub.LocalCPDAPPListSender;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Example of the SDK (001_sdk): it lives beside the service stand-in, which it needs, and calls
 * every method of CPDAPPListSender through the interface type. Each response passes through Java
 * serialization, as it would over the RPC.
 */
public class CpdAppListExample {

    public static void main(String[] args) throws Exception {
        List<CpdAppInfo> apps = new ArrayList<CpdAppInfo>();
        for (int i = 1; i <= 5; i++) {
            CpdAppInfo app = new CpdAppInfo();
            app.setAppId(100L + i);
            app.setPlaceCode(i % 2 == 0 ? "search" : "home");
            app.setEcpm(i * 1.5f);
            app.setCtrScore(i / 10f);
            app.setDesc("app " + i);
            app.setCpdps(String.valueOf(i * 2));
            apps.add(app);
        }
        CPDAPPListSender sender = new LocalCPDAPPListSender(apps, Arrays.asList("微信", "微博", "wechat", "weather"));

        print("findCPDAPPListFromES page 1 size 2", sender.findCPDAPPListFromES("es", 1, 2, null, null, new HashMap()));
        print("findCPDAPPListFromES page 2 size 2", sender.findCPDAPPListFromES("es", 2, 2, null, null, new HashMap()));
        print("findCPDAPPListByUserId placeCode=search", sender.findCPDAPPListByUserId("u1", 1, 10, 1, "search", new HashMap()));
        print("findCPDAPPListByUserId without placeCode", sender.findCPDAPPListByUserId("u1", 1, 3, 1));
        print("findCPDAPPListFromCache placeCode=home", sender.findCPDAPPListFromCache("cache", 1, 10, null, "home", new HashMap()));
        System.out.println("queryHotWord(\"微\", 5) -> " + sender.queryHotWord("微", 5));
        System.out.println("queryHotWord(\"we\", 1) -> " + sender.queryHotWord("we", 1));
    }

    private static void print(String call, CpdAppInfoListResp resp) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(resp);
        out.close();
        CpdAppInfoListResp received = (CpdAppInfoListResp) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        StringBuilder line = new StringBuilder(call).append(" -> head=").append(received.getRespHead() != null).append(" apps=");
        for (CpdAppInfo app : received.getCpdAppInfoList()) {
            line.append(" [").append(app.getAppId()).append(' ').append(app.getPlaceCode()).append(" ecpm=").append(app.getEcpm()).append(']');
        }
        System.out.println(line);
    }
}
