package com.lanredor.makeup.update;

import android.os.Bundle;

import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.bratavel.app.update.VersionCheck;

/**
 * Asks the store for a newer version of the app and offers it in the update dialog.
 */
public class CheckUpdateActivity extends MTBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VersionCheck.fetchUpdateAvailability(this);
    }
}
