/*
 * Offers a log call that accepts a tag and does nothing with it.
 */
package com.lanredor.makeupcore.util;

/**日志方法，默认空实现*/

public class NoOpLogger {
	
	public static void log(String tag) {
	}

}
