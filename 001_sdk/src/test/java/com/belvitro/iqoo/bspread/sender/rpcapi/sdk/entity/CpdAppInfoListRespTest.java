/*
 * Serializes a CpdAppInfoListResp holding a head and one app, reads it back, and checks that each
 * field survived; a second test checks that ExpandWord refuses serialization.
 */
package com.belvitro.iqoo.bspread.sender.rpcapi.sdk.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class CpdAppInfoListRespTest {

    /**
     * Writes the object with Java serialization into memory and reads back a fresh copy, so
     * everything the object reaches must be Serializable.
     */
    private static Object roundTrip(Object o) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(o);
        // Closing flushes buffered bytes; reading toByteArray before this could see a cut-off
        // stream.
        out.close();
        return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    @Test
    public void responseWithHeadAndAppsSurvivesSerialization() throws Exception {
        CpdAppInfo app = new CpdAppInfo();
        app.setAppId(7L);
        app.setPlaceCode("home");
        app.setCtrScore(0.25f);
        app.setDesc("描述");
        app.setCpdps("1.5");
        CpdAppInfoListResp resp = new CpdAppInfoListResp();
        resp.setRespHead(new RespHead());
        resp.setCpdAppInfoList(Arrays.asList(app));

        CpdAppInfoListResp back = (CpdAppInfoListResp) roundTrip(resp);

        assertNotNull(back.getRespHead());
        assertEquals(1, back.getCpdAppInfoList().size());
        CpdAppInfo got = back.getCpdAppInfoList().get(0);
        assertEquals(Long.valueOf(7L), got.getAppId());
        assertEquals("home", got.getPlaceCode());
        // Ecpm is never set above, so null here shows that an unset field stays null through the
        // copy.
        assertNull(got.getEcpm());
        // A delta of 0 demands the exact float, which works because 0.25 is exact in binary.
        assertEquals(0.25f, got.getCtrScore(), 0f);
        assertEquals("描述", got.getDesc());
        assertEquals("1.5", got.getCpdps());
    }

    @Test(expected = NotSerializableException.class)
    public void expandWordDoesNotCrossTheWire() throws Exception {
        roundTrip(new ExpandWord());
    }
}
