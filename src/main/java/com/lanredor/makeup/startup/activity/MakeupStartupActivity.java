/*
 * Startup screen built on MakeupStartupBaseActivity, with a static helper that starts it from any
 * activity.
 */
package com.lanredor.makeup.startup.activity;

import android.app.Activity;
import android.content.Intent;

public class MakeupStartupActivity extends MakeupStartupBaseActivity {
    public static void launch(Activity context) {
        context.startActivity(new Intent(context, MakeupStartupActivity.class));
    }
}
