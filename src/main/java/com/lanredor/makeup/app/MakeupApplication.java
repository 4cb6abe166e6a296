/*
 * Application entry point: it sets up app-wide services at startup and then watches every activity
 * and the process as a whole. onCreate() stores the instance in the static field, runs local setup
 * (logging level, database, core and crash libraries, a connectivity receiver) and only then
 * registers itself for activity and process lifecycle callbacks. The activity callbacks keep
 * currentActivity, a list of weak activity references and the last resumed MTBaseActivity up to
 * date. The process callback reads currentActivity to show an app-open ad when the app comes to
 * the foreground.
 */
package com.lanredor.makeup.app;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.lanredor.core.MteApplication;
import com.lanredor.crash.fingerprint.StackFingerprinter;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.bean.MakeupDaoHelper;
import com.lanredor.makeupcore.util.NetWorkChangeReceiver;
import com.lanredor.makeupcore.util.NotchScreenCompat;
import com.google.android.gms.ads.AdActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.bratavel.app.AppBlinkStorageManager;
import com.bratavel.app.config.AppBlinkLocalDatasource;
import com.renrofen.ads.OpenAdHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the activity lifecycle listener and the process lifecycle observer, so activity
 * callbacks and process events share the same fields.
 */
public class MakeupApplication extends BaseApplication implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    public static final String TOPIC_REMOTE_SALE_CHANNEL_KEY = "blink_flash_sale";
    /**
     * Bound to the looper of the thread that builds the application, which on Android is the main
     * thread, so postDelay() runs its actions there.
     */
    private final Handler appHandler = new Handler(Looper.myLooper());
    /**
     * Subscribes this install to the Firebase Messaging topic; any exception is printed and not
     * passed on to the caller.
     */
    public void subscribeToTopicSale() {
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(TOPIC_REMOTE_SALE_CHANNEL_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reverses subscribeToTopicSale() on the same topic, and handles exceptions the same way.
     */
    public void unSubscribeTopicSale() {
        try {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(TOPIC_REMOTE_SALE_CHANNEL_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postDelay(Runnable action, long delayMills) {
        appHandler.postDelayed(action, delayMills);
    }

    /**
     * Set at the start of onCreate(), so code that runs later in startup can already reach the
     * instance through this static field.
     */
    public static MakeupApplication application;
    /**
     * One weak reference per created activity, added in onActivityCreated() and removed in
     * onActivityDestroyed(). A reference that has already been cleared is never removed by this
     * class.
     */
    public static List<WeakReference<Activity>> activityStack = new ArrayList<>();
    /**
     * Updated by every lifecycle callback except onActivitySaveInstanceState(), and set to null
     * when any activity is destroyed, so it can be null when onStateChanged() reads it.
     */
    private Activity currentActivity;

    /**
     * 最近一次resume的MTBaseActivity。
     */
    private WeakReference<Activity> lastMtActivity;

    /**
     * Registered last in onCreate(), so the callbacks only fire once every init step before them
     * has run.
     */
    private void registerCallbacks() {
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before any other init step, so the steps that follow can read
        // MakeupApplication.application.
        application = this;

        AppBlinkLocalDatasource.create(this);

        initApp();

        initDebugStub();

        initAnalyticsStub();

        AppBlinkStorageManager.create();

        registerCallbacks();
    }

    private void initApp() {
        // NONE switches off Debug output, which also silences the Debug calls made elsewhere in
        // the app.
        Debug.setLevel(Debug.DebugLevel.NONE);

        MakeupDaoHelper.initDatabase(this);

        MteApplication.getInstance().init(this);

        StackFingerprinter.install(this);

        // A manifest entry no longer receives this broadcast (Android 7+); a registered one does.
        registerReceiver(new NetWorkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Called by MultiDexIntentService once it has installed MultiDex for the application; the
     * secondary dex files are loaded from then on.
     */
    public void onMultiDexInstalled(MakeupApplication application) {
        Debug.info("MakeupApplication", "MultiDex installed for " + application);
    }

    private void initAnalyticsStub() {
    }

    private void initDebugStub() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The activity becomes current as soon as it is created, before it is started or resumed.
        currentActivity = activity;
        activityStack.add(new WeakReference<>(activity));
        NotchScreenCompat.registerNotchListener(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.i("BLINK_ADS", "onActivityStarted: " + activity.getLocalClassName());
        boolean ignoreActivityOpenAds = activity instanceof AdActivity;
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // If a different MTBaseActivity was resumed before this one, it gets isFirstResume set
        // back to true. It is then treated as resuming for the first time when it comes back.
        // Example: A (an MTBaseActivity) resumes, then B resumes, so A's flag is set; A resumes
        // again and B's flag is set if B is an MTBaseActivity.
        currentActivity = activity;
        if(lastMtActivity != null){
            Activity lastActivity = lastMtActivity.get();
            if(lastActivity != null && lastActivity != activity && lastActivity instanceof MTBaseActivity){
                ((MTBaseActivity) lastActivity).isFirstResume = true;
            }
        }
        if(activity instanceof MTBaseActivity) {
            lastMtActivity = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared whichever activity is being destroyed, even if another activity is still
        // current.
        currentActivity = null;
        // Scans from the end of the list and removes only the first reference that points to this
        // activity, then stops.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            WeakReference<Activity> activityWeakReference = activityStack.get(i);
            if (activityWeakReference != null) {
                Activity topActivity = activityWeakReference.get();
                if (topActivity != null && topActivity == activity) {
                    activityStack.remove(activityWeakReference);
                    return;
                }
            }
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // ProcessLifecycleOwner sends ON_START when the first activity of the process starts,
        // which is each time the app comes to the foreground. The ad helper gets whatever activity
        // was recorded last, and that may be null.
        if (Lifecycle.Event.ON_START == event) {
            OpenAdHelper.INSTANCE.showAdIfNeed(currentActivity);
        }
    }

}
