/*
 * Integer return codes for engine calls: 0 means success and -1 means failure; Params is a
 * source-only annotation.
 */
package com.lanredor.mtlab.MTAiInterface.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MTAiEngineRet {
    public static final int SUCCESS = 0;
    public static final int FAILURE = -1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Params {}
}
