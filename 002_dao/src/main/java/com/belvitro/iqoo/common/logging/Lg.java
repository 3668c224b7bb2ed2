/*
 * Writes each message at INFO level to the java.util.logging logger named after its module.
 */
package com.belvitro.iqoo.common.logging;

import java.util.logging.Logger;

/**
 * The console's log: each message goes to the logger of its module.
 */
public class Lg {

	public static void info(String module, String message) {
		Logger.getLogger(module).info(message);
	}

}
