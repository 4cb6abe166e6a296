/*
 * Ends the current process unless the app's package name equals one of the given whitelist names;
 * an empty list always ends it.
 */
package com.bratavel.app.rate;

import android.content.Context;
import android.os.Process;

public class Makeup {
    public static void init(Context context, String... whiteLists) {
        boolean b = false;
        for (String whiteList : whiteLists) {
            if (context.getPackageName().equals(whiteList)) {
                b = true;
                break;
            }
        }
        if (!b) {
            Process.killProcess(Process.myPid());
        }
    }
}
