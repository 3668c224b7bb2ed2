package com.belvitro.iqoo.console.constants;

/**
 * Constants of the console.
 */
public class Constants {

	/**
	 * From this store client version on, comments are counted per app version code.
	 */
	public static final float APPSTORE_VERSION_5_1 = 5.1f;

}
