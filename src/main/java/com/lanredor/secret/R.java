package com.lanredor.secret;

/**
 * Wrapper class for application resources. The Android Plugin will generate resources for this class depending on your application's resources.
 */
public final class R {

    private R() { /* Hide Constructor */
    }
}
