package com.belvitro.iqoo.console.dao.modelmgr;

/**
 * A phone series; only the contracts name it.
 */
public class Series {
}
