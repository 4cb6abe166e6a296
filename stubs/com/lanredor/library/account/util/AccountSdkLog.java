// Stand-in for the account SDK's log (not available).
package com.lanredor.library.account.util;

import android.util.Log;

public class AccountSdkLog {
    public static void debug(String msg) {
        Log.d("AccountSdk", msg);
    }
}
