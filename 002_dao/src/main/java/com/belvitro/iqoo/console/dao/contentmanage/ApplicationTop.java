package com.belvitro.iqoo.console.dao.contentmanage;

/**
 * Rank and hub data; only the contracts name it.
 */
public class ApplicationTop {
}
