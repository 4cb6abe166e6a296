/*
 * Compile-time switch that gates all debug logging in this package.
 */
package com.lanredor.crash.fingerprint;

public final class DebugConfig {
    public static final boolean DEBUG = true;
}
