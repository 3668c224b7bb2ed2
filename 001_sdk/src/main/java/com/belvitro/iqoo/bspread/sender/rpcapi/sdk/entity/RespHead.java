/*
 * Holds no state; it rides inside a response's serialized form as its head.
 */
package com.belvitro.iqoo.bspread.sender.rpcapi.sdk.entity;

import java.io.Serializable;

/**
 * Head of a CpdAppInfoListResp. It crosses the wire with the response, so it is Serializable.
 */
public class RespHead implements Serializable {

    private static final long serialVersionUID = 1L;

}
