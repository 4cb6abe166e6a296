package com.lanredor.mtsoloader.library;

/**
 * Wrapper class for application resources. The Android Plugin will generate
 * resources for this class depending on your application's resources.
 */
public final class R {

    public static final class string {
        /**
         * Name of your application
         */
        public static final int app_name = 0x7f0c0107;

        private string() { /* Hide Constructor */
        }
    }

}
