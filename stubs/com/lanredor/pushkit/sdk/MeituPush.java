// Stand-in for the vendor push SDK (not available): there is no push service to register with, so
// no message ever arrives; a notification intent the SDK built is known by the extra it carries.
package com.lanredor.pushkit.sdk;

import android.content.Context;
import android.content.Intent;

public class MeituPush {
    private static InitOptions options;

    /** True when the intent is a push notification's click (it carries PARAM_FROM_OUTER_PUSH). */
    public static boolean handleIntent(Context context, Intent intent) {
        return intent != null && intent.getBooleanExtra("PARAM_FROM_OUTER_PUSH", false);
    }

    /** Keeps the options; no push channel is connected. */
    public static void initAsync(Context context, InitOptions initOptions, boolean debuggable) {
        options = initOptions;
    }
}
