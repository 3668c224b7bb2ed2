package com.belvitro.iqoo.common.vo;

/**
 * An app as the client interface returns it; only a deprecated contract names it.
 */
public class CommonResultAppInfo {
}
