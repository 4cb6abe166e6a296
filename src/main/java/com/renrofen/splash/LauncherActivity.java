/*
 * Runs the splash flow, which preloads a splash interstitial, notes a deep link path, starts a
 * remote config fetch and shows policy text with two tappable links. When the logo animation ends,
 * or Start is tapped, initConsent starts consent gathering and loadAds starts a countdown. The
 * countdown checks every 500 ms whether consent is done and the ad has loaded. The countdown and
 * the consent callbacks share consentSDKStep and isLoadingDone, and whichever finishes last calls
 * nextScreen. nextScreen is guarded by movedOn, shows the splash ad, marks the policy as agreed on
 * the first run and opens the language screen.
 */
package com.renrofen.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanredor.app.R;
import com.lanredor.app.databinding.ActivityLauncherBinding;
import com.lanredor.makeup.app.MakeupApplication;
import com.core.GoogleMobileAdsConsentManager;
import com.core.ads.interstitialAds.InterstitialAdsManager;
import com.core.ads.tracking.AdsTracking;
import com.google.android.ump.FormError;
import com.bratavel.app.config.AppBlinkConfig;
import com.bratavel.app.config.AppBlinkSourceFactory;
import com.bratavel.app.config.AppBlinkSourceHelper;
import com.bratavel.app.data.DataFetcher;
import com.bratavel.app.util.AppLocalDatasource;
import com.bratavel.app.util.AppUtils;
import com.renrofen.BaseActivityViewBinding;
import com.renrofen.PolicyPresentActivity;
import com.renrofen.language.LanguageActivity;

import kt.KT;

/**
 * Splash Activity for App
 */
public class LauncherActivity extends BaseActivityViewBinding<ActivityLauncherBinding> {
    /**
     * Key under which the deep link path is stored for later screens to read.
     */
    public static final String NOTIFY_LINK_ACTION = "notify_link_action";
    /**
     * Preference flag that becomes true after the first pass through nextScreen; while it is
     * false, the onboarding interstitial is preloaded.
     */
    private final static String KEY_POLICY = "spl_agree_policy";

    /**
     * Kept in a field so a second loadAds call and onDestroy can cancel the running countdown.
     */
    private CountDownTimer loadingAdsCounter;

    private SharedPreferences localDataStore;
    /**
     * Set when the countdown runs out, so a consent callback that arrives later knows the wait is
     * already over.
     */
    private boolean isLoadingDone = false;
    private boolean movedOn = false;

    /**
     * Consent progresses from INIT, to SHOW_POPUP while the form is shown, to DONE; only DONE lets
     * the splash move on.
     */
    private final int CONSENT_STEP_INIT = 0;
    private final int CONSENT_STEP_SHOW_POPUP = 1;
    private final int CONSENT_STEP_DONE = 2;
    private int consentSDKStep = CONSENT_STEP_INIT;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //preload interstital
        if (savedInstanceState == null && !AppLocalDatasource.get(this).isPurchased()) {
            // Loaded only on a fresh start and for non-purchased users, which gives the ad the
            // length of the logo animation to load.
            InterstitialAdsManager.getInstance().load(this, "Splash_Interstitial");
        }
        AdsTracking.logEvent("Splash_Show");

        preChecker();

        AppUtils.showMessageWhenErrorConnection(this);
        localDataStore = PreferenceManager.getDefaultSharedPreferences(this);

        getConfig();

        initView();

        KT.runCatching(DataFetcher::init);
    }

    private void loadAds() {
        // The wait is 16000 ms, or 1000 ms for purchased users, and the progress bar animates to
        // 100 over the same time; with 500 ms ticks, a 16 s wait checks about 32 times.
        int duration = 16000;
        if (AppLocalDatasource.get(this).isPurchased()) {
            duration = 1000; //1s
        }
        binding.llLoadingAds.setVisibility(View.VISIBLE);
        // loadAds can run twice (animation end and a Start tap), so any earlier countdown is
        // cancelled first to keep one timer alive.
        if (loadingAdsCounter != null) {
            loadingAdsCounter.cancel();
            loadingAdsCounter = null;
        }
        int finalDuration = duration;
        ObjectAnimator animator = ObjectAnimator.ofInt(binding.progress,
                "progress",
                100).setDuration(finalDuration);
        loadingAdsCounter = new CountDownTimer(finalDuration, 500) {
            @Override
            public void onTick(long millis) {
                // An early exit needs both finished consent and a loaded ad; for example, if
                // consent is done and the ad loads by 3 s, the splash moves on at the next tick
                // instead of waiting the full 16 s.
                if (consentSDKStep == CONSENT_STEP_DONE
                        && InterstitialAdsManager.getInstance().isAdLoaded("Splash_Interstitial")) {
                    loadingAdsCounter.cancel();
                    animator.cancel();
                    nextScreen();
                }
            }

            @Override
            public void onFinish() {
                isLoadingDone = true;
                // When the wait is over without an ad, the splash moves on once consent is done;
                // otherwise the consentGatheringComplete callback calls nextScreen later.
                if (consentSDKStep == CONSENT_STEP_DONE) {
                    nextScreen();
                }
            }
        }.start();
        animator.start();
    }

    private void preChecker() {
        AppBlinkSourceHelper.getInstance().check();
        KT.runCatching(() -> {
            Uri intentData = getIntent().getData();
            if (intentData != null) {
                String data = intentData.toString();
                // Only a launch URI whose string contains that literal has its path saved.
                if (data.contains("blinkcamera")) {
                    AppBlinkSourceFactory.get().putString(NOTIFY_LINK_ACTION, intentData.getPath());
                }
            }
        });
    }

    @Override
    protected int bindingLayout() {
        return R.layout.activity_launcher;
    }

    private void getConfig() {
        KT.runCatching(() -> AppBlinkConfig.init(MakeupApplication.application).fetch(null));
    }

    private void initView() {
        initPolicy();
        initLottie();

        binding.btnStart.setOnClickListener(v -> {
            AdsTracking.logEvent("Splash_Continue_Click");
            KT.runCatching(this::acceptPolicyAndStart);
        });

        // The connectivity state is logged once per creation, as either on or off.
        AdsTracking.logEvent(AppUtils.isConnected(this) ? "Splash_Internet_On" : "Splash_Internet_Off");
    }

    private void initConsent() {
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);
        googleMobileAdsConsentManager.gatherConsent(this, new GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener() {
            @Override
            public void consentGatheringComplete(FormError formError) {
                // Consent is finished here whatever formError holds, and the splash moves on at
                // once if the countdown has already ended.
                consentSDKStep = CONSENT_STEP_DONE;
                if (isLoadingDone) {
                    nextScreen();
                }
                Log.i("LOG_BLINK", "consentGatheringComplete: " + googleMobileAdsConsentManager.canRequestAds());
            }

            @Override
            public void consentShowPopup() {
                Log.i("LOG_BLINK", "consentShowPopup: " + googleMobileAdsConsentManager.canRequestAds());
                consentSDKStep = CONSENT_STEP_SHOW_POPUP;
            }
        });

        // When ads can already be requested right after gathering starts, the step is marked DONE
        // without waiting for the callback, so the countdown's ticks can end the wait early.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            consentSDKStep = CONSENT_STEP_DONE;
        }

        Log.i("LOG_BLINK", "initConsent: " + googleMobileAdsConsentManager.canRequestAds());
    }

    private void initPolicy() {
        String term = getString(R.string.term_of_services_title);
        String policy = getString(R.string.privacy_policy_title);
        // Both titles are inserted into the consent sentence, and their first occurrences are
        // found with indexOf, so each title must appear in the formatted text.
        String text = getString(R.string.app_policy_consent, term, policy);
        int linkColor = ContextCompat.getColor(this, R.color.colorPrimary);

        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        ClickableSpan termSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!AppUtils.isConnected(widget.getContext())) {
                    Toast.makeText(widget.getContext(), R.string.error_network_please_check, Toast.LENGTH_SHORT).show();
                } else {
                    PolicyPresentActivity.open(LauncherActivity.this, PolicyPresentActivity.Type.TERM);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The links use the primary color and no underline instead of the default link
                // style.
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan policySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!AppUtils.isConnected(widget.getContext())) {
                    Toast.makeText(widget.getContext(), R.string.error_network_please_check, Toast.LENGTH_SHORT).show();
                } else {
                    PolicyPresentActivity.open(LauncherActivity.this, PolicyPresentActivity.Type.POLICY);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        };

        spannable.setSpan(termSpan, text.indexOf(term), text.indexOf(term) + term.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(policySpan, text.indexOf(policy), text.indexOf(policy) + policy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvConsent.setText(spannable);
        // LinkMovementMethod is required for the ClickableSpans to receive taps.
        binding.tvConsent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initLottie() {
        binding.ivAppLogo.setAnimation(R.raw.splash);
        binding.ivAppLogo.playAnimation();
        binding.ivAppLogo.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The end of the logo animation starts consent and the countdown even when Start
                // is never tapped.
                handlerPolicy();
            }
        });
    }

    private void handlerPolicy() {
        try {
            initConsent();
            loadAds();
        } catch (Exception e) {
            e.printStackTrace();
            LanguageActivity.openLanguageActivity(this, true);
        }
    }

    private void acceptPolicyAndStart() {
        // INVISIBLE hides the policy block while keeping its space in the layout.
        binding.llPolicy.setVisibility(View.INVISIBLE);
        // Policy acceptance is stored in nextScreen, after the onboarding preload check.
        initConsent();
        loadAds();
    }

    private void nextScreen() {
        // The wait starts again when the logo animation ends after a tap on Start, and may end a
        // second time while the splash ad is up; the splash leads on only once.
        if (movedOn) return;
        movedOn = true;
        // Every path to the next screen passes through the splash ad, and the language screen
        // opens only from its completion callback.
        InterstitialAdsManager.getInstance().show(LauncherActivity.this, "Splash_Interstitial", () -> {
            // On the first run the onboarding ad is preloaded and the flag is saved with apply, so
            // the write happens asynchronously.
            if (!localDataStore.getBoolean(KEY_POLICY, false)) {
                InterstitialAdsManager.getInstance().load(this, "Onboard_Interstitial");
                localDataStore.edit().putBoolean(KEY_POLICY, true).apply();
            }
            //next
            LanguageActivity.openLanguageActivity(LauncherActivity.this, true);
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops onTick and onFinish from calling nextScreen after the
        // activity is gone.
        if (loadingAdsCounter != null) {
            loadingAdsCounter.cancel();
            loadingAdsCounter = null;
        }
        if (binding != null) {
            binding.getRoot().removeCallbacks(null);
        }
        super.onDestroy();
    }
}
