/*
 * Three int mode codes from 0 to 2, plus Params, an annotation discarded at compile time.
 */
package com.lanredor.mtlab.MTAiInterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MTAiEngineMode {
    public final static int IMAGE = 0;
    public final static int VIDEO = 1;
    public final static int VIDEO_IMAGE = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Params { }
}
