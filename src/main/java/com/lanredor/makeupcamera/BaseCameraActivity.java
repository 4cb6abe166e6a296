/*
 * Base activity for camera screens. In onCreate it raises window brightness, keeps the screen on
 * and applies fullscreen notch flags. It also registers an inner subscriber on the default
 * EventBus, which onDestroy unregisters. While registered, each ClassMatcher event delivered on
 * the main thread finishes the activity unless the matcher accepts the activity's runtime class.
 */
package com.lanredor.makeupcamera;

import android.os.Bundle;
import android.view.WindowManager;

import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.modular.event.ClassMatcher;
import com.lanredor.makeupcore.util.NotchScreenCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCameraActivity extends MTBaseActivity {

    private EventSubscriber eventSubscriber = new EventSubscriber();

    private void showBottomMenu() {
        try {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // screenBrightness is a 0 to 1 override for this window only, so 0.75 means three
            // quarters of full brightness; any exception is printed and ignored.
            params.screenBrightness = 0.75f;
            getWindow().setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBottomMenu();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registered here and unregistered in onDestroy, so matcher events reach the activity for
        // as long as it is created.
        EventBus.getDefault().register(eventSubscriber);
        NotchScreenCompat.applyFullscreenFlags(getWindow());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(eventSubscriber);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class EventSubscriber {
        final BaseCameraActivity activity = BaseCameraActivity.this;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ClassMatcher matcher) {
            // A null matcher also finishes the activity, so a null event closes each registered
            // camera activity; a non-null one closes those whose class it does not match.
            if (matcher == null || !matcher.matches(activity.getClass())) {
                activity.finish();
            }
        }

    }
}
