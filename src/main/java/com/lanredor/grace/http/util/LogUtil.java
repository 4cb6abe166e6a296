/*
 * Holds one shared Logger and builds a tag with the calling thread's id, such as "[Thread-12]".
 */
package com.lanredor.grace.http.util;

import com.lanredor.library.optimus.log.Logger;

/**
 * 日志管理类，方便打印日志
 *
 */
public class LogUtil {
    public static final Logger LOG = new Logger();

    public static String getThreadTag() {
        return "[Thread-" + Thread.currentThread().getId() + "]";
    }
}
