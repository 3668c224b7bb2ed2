package com.belvitro.iqoo.console.top.dao;

/**
 * A top-list entry; only the contracts name it.
 */
public class TopBase {
}
