/*
 * Receives already formatted tag and message pairs from Logger, one method per level.
 */
package com.lanredor.library.optimus.log.listener;

public interface LogListener {
	void verbose(String tag, String m);
	void debug(String tag, String m);
	void info(String tag, String m);
	void warn(String tag, String m);
}
