package com.renrofen.ads;

import android.app.Activity;
import android.util.Log;

import com.core.ads.AdsLoadingHelpler;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.bratavel.app.util.AppLocalDatasource;
import com.bratavel.app.util.AppUtils;
import com.renrofen.CoreApplication;
import com.renrofen.splash.LauncherActivity;
import com.renrofen.welcome.RequirementActivity;

/**
 * Process-wide singleton that holds at most one loaded app-open ad. A new load starts only when no
 * ad is held and no request is in flight.
 */
public class OpenAdHelper {
    public static final OpenAdHelper INSTANCE = new OpenAdHelper();

    /**
     * While true, showAdIfNeed returns without showing anything.
     */
    public boolean disableByOtherAds = false;
    private AppOpenListener appOpenListener;
    private int displayCount = 0;

    private OpenAdHelper() {

    }

    /**
     * Counts automatic reloads after failed loads. Once it reaches MAX_RETRY, a failure no longer
     * triggers another load.
     */
    private int retryCount = 0;
    public static final int MAX_RETRY = 3;

    private boolean isOpenAdLoading = false;
    private AppOpenAd appOpenAd = null;
    private final AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
        @Override
        public void onAdLoaded(AppOpenAd ad) {
            // Cleared first so the load() retry below, or any later call, can start a new request.
            isOpenAdLoading = false;
            appOpenAd = ad;
            Log.i("BLINK_ADS", "AppOpenAd onAdLoaded");
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            isOpenAdLoading = false;
            appOpenAd = null;
            Log.i("BLINK_ADS", "LoadAdError: " + loadAdError);
            // The retry goes through load(), so it still skips purchased users and offline
            // devices.
            if (retryCount < MAX_RETRY) {
                retryCount++;
                load();
            }
        }
    };

    public void load() {
        try {
            // Purchased users and offline devices never request an ad. A duplicate call while
            // loading, or while an ad is held, starts no second request.
            if (enablePlacement() && AppUtils.isConnected(CoreApplication.instance)) {
                if (!isOpenAdLoading && !isAdAvailable()) {
                    Log.i("BLINK_ADS", "AppOpenAd load");
                    // Set before the SDK call so repeated calls see the request as in flight until
                    // a load callback clears it.
                    isOpenAdLoading = true;
                    AdRequest request = getAdRequest();
                    AppOpenAd.load(CoreApplication.instance, AdUnit.AdMob.Return_OpenApp, request, loadCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean enablePlacement() {
        return !AppLocalDatasource.get(CoreApplication.instance).isPurchased();
    }

    //show the open app ad if one is loaded, return false if none is available
    public boolean show(Activity activity, AppOpenListener listener) {
        try {
            if (!enablePlacement()) {
                return false;
            }
            // Stored before showing so the shared content callback can report closing. A null
            // listener means nothing is notified.
            appOpenListener = listener;
            if (isAdAvailable()) {
                AdsLoadingHelpler.INSTANCE.displayLoading(activity, 500, () -> {

                    Log.i("BLINK_ADS", "Show open app");
                    appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                    appOpenAd.show(activity);

                });
                // Returns true once the loading display is started, before the ad itself is on
                // screen.
                return true;
            } else {
                Log.i("BLINK_ADS", "Show inter open app");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public boolean isAdLoaded() {
        try {
            // Unlike isAdAvailable, this also requires the placement to be enabled and a
            // connection.
            if (enablePlacement() && AppUtils.isConnected(CoreApplication.application)) {
                return isAdAvailable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //show app open if has ad avilable
    public void showAdIfNeed(Activity activity) {
        Log.i("BLINK_ADS", "Open ads disableByOtherAds " + disableByOtherAds);
        try {
            if (disableByOtherAds || !enablePlacement()) return;
            Log.i("BLINK_ADS", "Open ads showAdIfNeed2 " + activity.getLocalClassName());
            // Never shown over the launcher, the requirement screen or the ads SDK's own activity.
            if (activity instanceof LauncherActivity ||
                    activity instanceof RequirementActivity ||
                    activity instanceof AdActivity
            ) {
                return;
            }
            // Cleared so a listener left by an earlier show() is not called for this display.
            appOpenListener = null;
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Shared by every display. On dismissal the used ad is dropped, because an AppOpenAd shows
     * once, and the next one is loaded.
     */
    private final FullScreenContentCallback fullScreenContentCallback =
            new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;
                    if (appOpenListener != null) {
                        appOpenListener.onOpenAdClosed();
                    }
                    load();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    appOpenAd = null;
                    if (appOpenListener != null) {
                        appOpenListener.onOpenAdClosed();
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Counts only displays that actually reached the screen.
                    displayCount++;
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            };

    public int getDisplayCount() {
        return displayCount;
    }

    public interface AppOpenListener {
        void onOpenAdClosed();
    }
}
