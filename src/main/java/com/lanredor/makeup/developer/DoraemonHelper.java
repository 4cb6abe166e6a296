/*
 * Installs the DoraemonKit debug panel with two developer kits when a boolean resource flag is
 * set, and opens the panel when the phone is shaken. A single ShakeDetector is shared across
 * activities and listens only between an activity's resume and pause, driven by application-wide
 * lifecycle callbacks.
 */
package com.lanredor.makeup.developer;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Context;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.lanredor.beautycam.facemakeup.photoeditor.R;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.aNotDup.ResourceUtils;
import com.lanredor.makeup.app.MakeupApplication;
import com.didichuxing.doraemonkit.DoraemonKit;
import com.didichuxing.doraemonkit.kit.IKit;
import com.squareup.seismic.ShakeDetector;

import java.util.ArrayList;
import java.util.List;

public class DoraemonHelper {
    /**
     * Meant to be called once: each call that passes the flag installs the kit again and registers
     * another detector and another set of lifecycle callbacks.
     */
    public static void init() {
        if (isDoraemonEnabled()) {
            installDoraemon();
        }
    }

    public static boolean isDoraemonEnabled() {
        return ResourceUtils.getBoolean(R.attr.PBstartColor);
    }

    private static void installDoraemon() {
        List<IKit> kits = new ArrayList<>();
        kits.add(new DeveloperSettingKit());
        kits.add(new DeveloperToolKit());

        DoraemonKit.install(MakeupApplication.getApplication(), kits);
        DoraemonKit.disableUpload();
        // With the floating main icon hidden, the panel is opened by the shake listener below.
        DoraemonKit.setAwaysShowMainIcon(false);

        // 摇一摇打开工具面板
        final ShakeDetector shakeDetector = new ShakeDetector(new ShakeDetector.Listener() {
            @Override
            public void hearShake() {
                DoraemonKit.showToolPanel();
            }
        });

        BaseApplication.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Started with the resumed activity's sensor service and stopped on pause, so
                // sensor listening runs only while an activity is in the foreground.
                shakeDetector.start((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
            }

            @Override
            public void onActivityPaused(Activity activity) {
                shakeDetector.stop();
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
