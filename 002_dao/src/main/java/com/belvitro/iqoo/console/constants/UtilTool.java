/*
 * Stateless static helpers.
 */
package com.belvitro.iqoo.console.constants;

/**
 * Small helpers shared by the console.
 */
public class UtilTool {

	/**
	 * True when the string is null or holds only white space.
	 */
	public static boolean checkStringNull(String str) {
		// The null test runs first, so trim is never called on null; "  " trims to length 0 and
		// counts as empty.
		return str == null || str.trim().length() == 0;
	}

}
