/*
 * Shows one mixed ad on a launch screen and decides where the user goes next. onCreate reads the
 * cold-start flag from the intent and asks the ad SDK to show the ad. A shown non-interstitial ad
 * starts a per-second countdown on the skip label through a Handler. Reaching zero, tapping the
 * label, closing an interstitial or resuming after a pause all call finishOrShowSplash.
 * finishOrShowSplash opens the main activity on a cold start and finishes otherwise. A FinishEvent
 * on the EventBus finishes the activity, and an ad click cancels the countdown once the link is
 * handed off.
 */
package com.lanredor.makeup.startup.ad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanredor.beautycam.facemakeup.photoeditor.R;
import com.lanredor.hwbusinesskit.core.HWBusinessSDK;
import com.lanredor.hwbusinesskit.core.ad.MixAd;
import com.lanredor.hwbusinesskit.core.bean.AdData;
import com.lanredor.hwbusinesskit.core.listener.OnAdListener;
import com.lanredor.hwbusinesskit.core.widget.NativeAdView;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeup.startup.activity.FinishEvent;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.schemetransfer.SchemeTransfer;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartupAdActivity extends MTBaseActivity {

    private static final String TAG = "HWBusinessSDK_Tester_Startup";

    /**
     * Minimum countdown length: an ad show time of 0 or 1 s becomes 2, while 5 stays 5.
     */
    private static final int DEFAULT_DELAY_SECOND = 2;

    /**
     * Written by start() and read back by showBottomMenu.
     */
    private static final String BUNDLE_COLD_START_UG = "bundle_cold_start_up";

    private MixAd mixAd;

    /**
     * Stays false until showBottomMenu reads the bundle; an existing bundle without the key gives
     * true.
     */
    private boolean coldStart;
    private TextView countdownText;
    private String skipText;
    private int countdown;

    /**
     * Set in onPause; onResume uses it to tell the first resume from a return after leaving.
     */
    private boolean paused;
    private String adType;
    private Handler handler = new Handler();

    private EventReceiver eventReceiver = new EventReceiver();

    /**
     * Separate subscriber object, registered in onCreate and unregistered in onDestroy.
     */
    private class EventReceiver {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(FinishEvent event) {
            if (event != null) {
                finish();
            }
        }
    }


    private OnAdListener adListener = new OnAdListener() {

        // URLs starting with "mtec" go through SchemeTransfer; others open with ACTION_VIEW. The
        // countdown is cancelled only after a successful hand-off, so if no app can open the link
        // the countdown keeps running. An empty URL is only logged.
        @Override
        public void onClick(AdData adData) {
            super.onClick(adData);
            String url = adData.getUrl();
            if (!TextUtils.isEmpty(url)) {
                Debug.debug(TAG, "onClick: scheme = " + url);
                if (!TextUtils.isEmpty(url) && url.startsWith("mtec")) {
                    Uri uri = Uri.parse(url);
                    SchemeTransfer.getInstance().transfer(StartupAdActivity.this, uri);
                    cancelCountdown();
                } else {
                    Uri uri = Uri.parse(url);
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        Debug.debug(TAG, "onClick: 协议填写错误，无法响应： " + url);
                        return;
                    }
                    cancelCountdown();
                }
            } else {
                Debug.debug(TAG, "onClick: 链接为空 ");
            }
        }

        @Override
        public void onClosed(String adType) {
            super.onClosed(adType);
            if ("interstitial".equals(getAdType())) {
                Debug.debug(TAG, "onClosed: 关闭插屏 ");
                finishOrShowSplash();
            }
        }

        @Override
        public void onFailed(int errorCode) {
            super.onFailed(errorCode);
            Debug.debug(TAG, "onFailed: errorCode = " + errorCode);
        }

        @Override
        public void onLoaded(String adType) {
            super.onLoaded(adType);
            Debug.debug(TAG, "onLoaded: platformName = " + adType);
        }

        @Override
        public void onShowTimeUp() {
            super.onShowTimeUp();
            Debug.debug(TAG, "onShowTimeUp");
        }

        @Override
        public void onShowed(AdData adData) {
            super.onShowed(adData);
            Debug.debug(TAG, "onShowed: showTime = " + adData.getShowTimeSecond());
            setAdType(adData.getAdType());
            if ("interstitial".equals(getAdType())) {
                return;
            }
            getCountdownText().setVisibility(View.VISIBLE);
            setCountdown(Math.max(DEFAULT_DELAY_SECOND, adData.getShowTimeSecond()));
            tickCountdown();
        }
    };

    private String getAdType() {
        return adType;
    }

    private String setAdType(String adType) {
        return this.adType = adType;
    }

    private int setCountdown(int countdown) {
        return this.countdown = countdown;
    }

    /**
     * Only reads the cold-start flag. It is called from onCreate and onNewIntent so a reused
     * instance picks up a new intent's flag, and missing extras keep the previous value.
     */
    private void showBottomMenu() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                coldStart = bundle.getBoolean(BUNDLE_COLD_START_UG, true);
            }

        }
    }

    public static void start(Activity context, boolean coldStart) {

        Intent intent = new Intent(context, StartupAdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_COLD_START_UG, coldStart);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // Disables the transition animation for the ad screen.
        context.overridePendingTransition(0, 0);
    }

    TextView getCountdownText() {
        return countdownText;
    }

    /**
     * Depends on setContentView having run. Tapping the label both removes pending ticks and
     * leaves the screen. The SDK's last show time is stamped as soon as show is requested, before
     * onShowed fires.
     */
    private void initAdViews() {
        countdownText = findViewById(R.id.dr3);
        countdownText.setOnClickListener(v -> {
            cancelCountdown();
            finishOrShowSplash();
        });
        skipText = getString(R.string.bcm);
        NativeAdView adView = findViewById(R.id.dr2);
        mixAd = HWBusinessSDK.getMixAd(getString(R.string.ml));
        mixAd.setOnAdListener(adListener);
        mixAd.show(this, adView);
        HWBusinessSDK.setLastShowTime(System.currentTimeMillis());
    }

    /**
     * Shows the current value, schedules the next tick one second later, then decrements. Example
     * with countdown 2: it shows 2, then 1, and the third call, at 0, leaves the screen, so the
     * label is visible for about two seconds.
     */
    private void tickCountdown() {
        // Created once and reused so that removeCallbacks can match the same instance.
        if (countdownTask == null) {
            countdownTask = new CountdownTask(this);
        }

        if (countdown > 0) {
            countdownText.setText(skipText + " " + countdown);
            handler.postDelayed(countdownTask, 1000L);
            countdown--;
        } else {
            finishOrShowSplash();
        }
    }

    private void cancelCountdown() {
        if (countdownTask != null) {
            handler.removeCallbacks(countdownTask);
        }
    }

    /**
     * On a cold start it opens the main activity without finishing this one here; otherwise it
     * just finishes.
     */
    private void finishOrShowSplash() {
        if (coldStart) {
            AppModuleRouter.startMainActivity( this, null, false);
        } else {
            finish();
        }
    }

    private CountdownTask countdownTask;

    /**
     * Static and holding only a weak reference, so a posted tick does not keep the activity alive;
     * a tick becomes a no-op once the reference is cleared.
     */
    private static class CountdownTask implements Runnable {

        private WeakReference<StartupAdActivity> activityRef;

        CountdownTask(StartupAdActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            StartupAdActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.tickCountdown();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.startup_ad_activity);

        EventBus.getDefault().register(eventReceiver);

        showBottomMenu();

        initAdViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mixAd != null) {
            mixAd.destroy();
            mixAd = null;
        }

        // Removes every pending tick so the countdown cannot call back after destruction.
        handler.removeCallbacksAndMessages(null);

        EventBus.getDefault().unregister(eventReceiver);
    }


    /**
     * On a cold start, Back also opens the main activity; the default key handling still runs
     * after that.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (coldStart) {
                AppModuleRouter.startMainActivity( this);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showBottomMenu();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume has paused false; any later resume, such as returning from an opened ad
        // link, leaves the ad screen.
        if (paused) {
            finishOrShowSplash();
        }
    }

}
