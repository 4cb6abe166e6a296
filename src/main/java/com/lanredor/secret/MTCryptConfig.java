/*
 * Stores the Context that NativeBaseClass reads to load mtcrypt through ReLinker.
 */
package com.lanredor.secret;

import android.content.Context;

public class MTCryptConfig {

    protected static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }
}
