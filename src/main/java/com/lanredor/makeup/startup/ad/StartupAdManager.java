/*
 * Decides whether to open the startup ad screen and reports the outcome to one AdStateCallback.
 * With a cached ad it opens StartupAdActivity at once; otherwise it starts a preload and polls
 * once a second on the main looper through AdLoadTask until an ad is cached, the wait runs out or
 * the activity is gone. The singleton keeps the MixAd, listener, activity and task between calls,
 * and notifyResult clears the listener and polling after the first outcome.
 */
package com.lanredor.makeup.startup.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lanredor.hwbusinesskit.core.HWBusinessSDK;
import com.lanredor.hwbusinesskit.core.ad.MixAd;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeup.R;
import com.lanredor.makeupbusiness.NoOpAdHelper;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 开屏广告管理器，负责开屏广告的显示和事件通知
 * </p>
 */
public class StartupAdManager {
    private static final String TAG = "HWBusinessSDK_Tester_Startup";

    private static StartupAdManager instance;

    /**
     * Main-looper handler, so each AdLoadTask check runs on the UI thread.
     */
    private Handler handler;
    private MixAd mixAd;
    private AdLoadTask loadTask;
    private AdStateCallback listener;
    private WeakReference<Activity> activityRef;

    private StartupAdManager() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static StartupAdManager getInstance() {
        if (instance == null) {
            instance = new StartupAdManager();
        }
        return instance;
    }

    /**
     * 开屏广告存在于缓存中且有网络时，直接展示
     */
    public void tryShowCachedAd(Activity activity) {
        // Unless NoOpAdHelper.isAdShowing() is true nothing happens; this path never notifies a
        // listener and opens the screen with false rather than true.
        if (!NoOpAdHelper.isAdShowing()) return;
        if (mixAd == null) {
            mixAd = HWBusinessSDK.getMixAd(BaseApplication.getAppContext().getString(R.string.adv2_startup));
        }
        if (mixAd != null && mixAd.hasCacheAd() && NetworkUtils.isNetworkAvailable(activity)) {
            openSplash(activity, false);
        }
    }

    /**
     * 获取开屏广告位配置，尝试展示开屏广告
     */
    public void showSplashAd(Activity activity, AdStateCallback listener) {
        // Replaces any earlier listener; a poll that is already running then reports to this one.
        this.listener = listener;

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Debug.debug(TAG, "无网络不展示开屏广告");
            notifyResult(false);
            return;
        }

        mixAd = HWBusinessSDK.getMixAd(activity.getString(R.string.adv2_startup));

        if (mixAd != null) {
            if (mixAd.hasCacheAd()) {
                Debug.debug(TAG, "有开屏广告缓存，直接进入开屏广告页");
                openSplash(activity, true);
                notifyResult(true);
            } else {
                Debug.debug(TAG, "无开屏广告缓存，进行广告拉取，拉取等待时长为（s）：" + mixAd.getAdWaitTime());
                // Stored only on this branch; AdLoadTask reads it later and treats a cleared
                // reference as failure.
                activityRef = new WeakReference<>(activity);
                preloadAd();
            }
        } else {
            Debug.debug(TAG, "开屏广告位配置有误");
            notifyResult(false);
        }

    }

    private void openSplash(Activity activity, boolean isFist) {
        if (activity == null) return;
        StartupAdActivity.start(activity, isFist);
    }

    /**
     * 通知广告展示结果，并清理等待任务
     */
    private void notifyResult(boolean isShowing) {
        if (listener != null) {
            if (isShowing) {
                listener.onAdShown();
            } else {
                listener.onAdDismissed();
            }
        }
        // Runs after the callback so the listener hears one outcome and no further check fires.
        clearPending();
    }

    private void preloadAd() {
        mixAd.preload();

        // A negative wait time reports failure at once, even though the preload has already been
        // started.
        if (mixAd.getAdWaitTime() < 0) {
            notifyResult(false);
        } else {
            scheduleCheck();
        }
    }

    // 循环检测广告是否可显示
    private void scheduleCheck() {
        // Made once per wait and reused on each reschedule; clearPending drops it so the next wait
        // starts a fresh count. With a wait time of 3 the checks run at 1, 2 and 3 seconds, and
        // the third, still without a cache, reports a timeout; values above 10 are capped at 10
        // checks.
        if (loadTask == null) {
            loadTask = new AdLoadTask(this, Math.min(mixAd.getAdWaitTime(), 10));
        }
        handler.postDelayed(loadTask, 1000L);
    }

    // 清空监听和所有等待中的检测任务
    private void clearPending() {
        if (listener != null) {
            listener = null;
        }
        handler.removeCallbacksAndMessages(null);
        loadTask = null;
    }

    private static class AdLoadTask implements Runnable {
        private WeakReference<StartupAdManager> managerRef;
        private int remaining; //剩余尝试检测次数

        private AdLoadTask(StartupAdManager manager, int remaining) {
            this.managerRef = new WeakReference<>(manager);
            this.remaining = remaining;
        }

        @Override
        public void run() {
            StartupAdManager manager = managerRef.get();
            if (manager == null) return;

            // A cached ad wins even on the last check, since the countdown only moves when nothing
            // is cached.
            if (manager.mixAd.hasCacheAd()) {
                Activity activity = manager.activityRef.get();

                if (activity == null) {
                    Debug.debug(TAG, "开屏实例被回收，广告加载失败");
                    manager.notifyResult(false);
                    return;
                }

                Debug.debug(TAG, "开屏广告加载成功，进入广告页");
                manager.openSplash(activity, true);
                manager.notifyResult(true);
                return;
            }

            remaining--;
            if (remaining <= 0) {
                Debug.debug(TAG, "广告加载超时，加载失败");
                manager.notifyResult(false);
                return;
            }
            Debug.debug(TAG, "广告加载中，当前时间(s)：" + remaining);
            manager.scheduleCheck();
        }
    }
}
