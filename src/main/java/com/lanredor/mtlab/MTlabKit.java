/*
 * Loads one native library during class initialization and declares three private static native
 * methods. The private constructor stops instances from being created.
 */
package com.lanredor.mtlab;

import android.content.Context;

public class MTlabKit {

    // Loads the 'MTAiInterface' library when the class is initialized.
    static {
        System.loadLibrary("MTAiInterface");
    }
    private static native int nativeInit(Context ctx,
                                         String aiKey,
                                         String imageToken,
                                         String videoToken,
                                         String secretKey);
    private static native String nativeGetRegisterInfo(int index);
    private static native String nativeGetDetailsErrorCode();

    private MTlabKit() {
    }
}
