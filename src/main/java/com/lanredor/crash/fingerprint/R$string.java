/*
 * Holds the integer resource id crash_fingerprint_value. The private constructor prevents
 * instances.
 */
package com.lanredor.crash.fingerprint;

final class string {
    public static final int crash_fingerprint_value = 2131493371;

    private string() {
    }
}
