/*
 * Declares a single static native init method that takes an Android Context.
 */
package com.lanredor.mtlab;

import android.content.Context;

public class cpp_shared {
    //传入context
    public static native boolean cpp_sharedInit(Context context);
}
