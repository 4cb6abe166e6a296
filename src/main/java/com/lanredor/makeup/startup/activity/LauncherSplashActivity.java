/*
 * Acts as the launcher entry screen. It either hands off to MakeupStartupActivity or, when opened
 * from a push intent, closes itself after two seconds. Opened on top of an existing task, it
 * finishes at once. Otherwise it listens on EventBus for a FinishEvent that closes it from
 * elsewhere.
 */
package com.lanredor.makeup.startup.activity;

import android.os.Bundle;
import android.os.Handler;

import com.lanredor.library.analytics.annotation.TeemoPage;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.util.ActivityTransitions;
import com.lanredor.pushkit.sdk.MeituPush;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@TeemoPage(value = "initializepage")
public class LauncherSplashActivity extends MTBaseActivity {
    /**
     * Subscriptions go to this inner object, not the activity, so only its FinishEvent handler is
     * registered.
     */
    private SplashEventSubscriber eventSubscriber = new SplashEventSubscriber();
    /**
     * Set only in onCreate and read in onResume to pick between the delayed close and the
     * hand-off.
     */
    private boolean launchedFromPush = false;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The push SDK is given the launch intent first, and a true result is remembered as a push
        // launch.
        if (MeituPush.handleIntent(getApplicationContext(), getIntent())) {
            this.launchedFromPush = true;
        }
        // When the activity is not the task's root, the app is already running underneath it, so
        // it closes instead of starting a second startup flow.
        if (isTaskRoot()) {
            EventBus.getDefault().register(this.eventSubscriber);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this.eventSubscriber);
        // Clears the pending two-second finish, so it cannot run after the activity is destroyed.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume of a push launch posts a fresh 2000 ms delayed finish.
        if (this.launchedFromPush) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LauncherSplashActivity.this.finish();
                }
            }, 2000);
        } else {
            // Starts the startup screen with a fade transition; this activity stays open until a
            // FinishEvent or the system closes it.
            MakeupStartupActivity.launch(this);
            ActivityTransitions.enterFade(this);
        }
    }

    private class SplashEventSubscriber {
        private SplashEventSubscriber() {
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(FinishEvent event) {
            LauncherSplashActivity.this.finish();
        }
    }
}
