package com.lanredor.nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the app's string library (libmakeup) under Robolectric, for the API base URL only:
 * it comes from the system property makeup.api.base, by default the app's server stand-in on this
 * machine (README "Stand-ins"). The library's other strings are not given.
 */
@Implements(className = "com.lanredor.makeup.JniCall")
public class ShadowJniCall {

    public static final String API_BASE_PROPERTY = "makeup.api.base";
    public static final String DEFAULT_API_BASE = "http://127.0.0.1:8765/";

    @Implementation
    protected static String amt() {
        return System.getProperty(API_BASE_PROPERTY, DEFAULT_API_BASE);
    }
}
