package com.belvitro.iqoo.console.dao.appinfo;

/**
 * A hot search word; only the contracts name it.
 */
public class SearchHotWord {
}
