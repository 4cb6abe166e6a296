// Stand-in for the social-platform SDK (libmtsns), which can't be had. Sharing goes through
// Android's own share intents (com.lanredor.makeupshare.ShareHelper), so no platform SDK activity
// ever returns a result for it to pass on.
package com.lanredor.libmtsns.framwork;

import android.content.Intent;

public class SnsPlatformManager {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
