package com.belvitro.iqoo.console.dao.review;

/**
 * Developer review data; only the contracts name it.
 */
public class DeveloperPersonalInfo {
}
