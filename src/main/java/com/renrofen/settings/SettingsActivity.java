/*
 * Builds the settings screen: each row logs an analytics event and then opens a settings screen, a
 * dialog, a policy page or the store listing. While the screen is being set up, a loading overlay
 * is shown, and a delayed post on the root view closes it one second later. The cache size is
 * worked out asynchronously, and the result is posted to the UI thread, both on entry and after
 * clearing. Every way back, the toolbar arrow included, goes through onBackPressed. That method
 * only finishes the screen from the callback it hands to the interstitial ad manager.
 */
package com.renrofen.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lanredor.app.R;
import com.lanredor.app.databinding.ActivitySettingsBinding;
import com.lanredor.makeupcore.util.CacheManager;
import com.lanredor.usercenter.UserCenterOpen;
import com.core.GoogleMobileAdsConsentManager;
import com.core.ads.interstitialAds.InterstitialAdsManager;
import com.bratavel.app.rate.RateBottomDialog;
import com.bratavel.app.update.VersionCheck;
import com.bratavel.app.user_event.FirebaseEvent;
import com.bratavel.app.util.AppUtils;
import com.renrofen.AppLoadingHelper;
import com.renrofen.BaseActivityViewBinding;
import com.renrofen.PolicyPresentActivity;

import kt.KT;

public class SettingsActivity extends BaseActivityViewBinding<ActivitySettingsBinding> {
    /**
     * Set once, when the activity is constructed, and reused by initConsentSDK for both the row's
     * visibility and its click handler.
     */
    private final GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    public SettingsActivity() {
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLoadingHelper.INSTANCE.displayLoading(this);
        // Started before the listeners are wired, so the size calculation runs while the rest of
        // onCreate continues.
        initCache();
        initConsentSDK();
        // This routes the arrow through the overridden onBackPressed, so it passes through the
        // same interstitial step as the system back action.
        binding.ivBack.setOnClickListener(view -> onBackPressed());

        binding.layoutCameraSettings.setOnClickListener(view -> {
            FirebaseEvent.get().log("Setting_Click_Camera");
            startActivity(new Intent(SettingsActivity.this, SelfieCameraSettingActivity.class));
        });
        binding.layoutPhotoSettings.setOnClickListener(view -> {
            FirebaseEvent.get().log("Setting_Click_Photo");
            startActivity(new Intent(SettingsActivity.this, PhotoSettingActivity.class));
        });
        binding.layoutBeautifySettings.setOnClickListener(view -> {
            FirebaseEvent.get().log("Setting_Click_Beautify");
            startActivity(new Intent(SettingsActivity.this, BeautySettingActivity.class));
        });
        binding.layoutSkinSettings.setOnClickListener(view -> {
            FirebaseEvent.get().log("Setting_Click_Skin");
            UserCenterOpen.startPersonalSettingActivity(SettingsActivity.this);
        });
        binding.layoutRateSettings.setOnClickListener(view -> {
            FirebaseEvent.get().log("Setting_Click_Rate");
            new RateBottomDialog(SettingsActivity.this).show();
        });
        binding.flPolicy.setOnClickListener(view -> {
            FirebaseEvent.get().log("Setting_Policy");
            // Without a connection, a toast is shown and the policy page is not opened; the Terms
            // row below follows the same rule.
            if (!AppUtils.isConnected(SettingsActivity.this)) {
                Toast.makeText(SettingsActivity.this, R.string.error_network_please_check, Toast.LENGTH_SHORT).show();
            } else {
                PolicyPresentActivity.open(SettingsActivity.this, PolicyPresentActivity.Type.POLICY);
            }
        });
        binding.flTerm.setOnClickListener(view -> {
            FirebaseEvent.get().log("Setting_Term");
            if (!AppUtils.isConnected(SettingsActivity.this)) {
                Toast.makeText(SettingsActivity.this, R.string.error_network_please_check, Toast.LENGTH_SHORT).show();
            } else {
                PolicyPresentActivity.open(SettingsActivity.this, PolicyPresentActivity.Type.TERM);
            }
        });
        binding.flUpdate.setOnClickListener(view -> {
            FirebaseEvent.get().log("Setting_Update");
            AppUtils.openMarket(SettingsActivity.this, getPackageName());
        });
        binding.layoutCacheSettings.setOnClickListener(view -> {
            FirebaseEvent.get().log("Setting_Clear_Cache");
            // The callback delivers the new cache text, which replaces the value shown by
            // initCache, and runOnUiThread keeps the view update on the main thread.
            CacheManager.getInstance().clearCacheAsync(cache -> {
                runOnUiThread(() -> {
                    binding.tvCacheValue.setText(cache);
                });
            });
        });
        binding.ivBlinkIcon.setOnClickListener(this::onBlinkIconClick);
        binding.tvVersionApp.setText(VersionCheck.getCurrentAppVersionName(this));

        // The 1000 ms delay is fixed and does not wait for the cache size or any other setup to
        // finish.
        binding.getRoot().postDelayed(()->
                KT.runCatching(()-> AppLoadingHelper.INSTANCE.closeLoading())
        ,1000);
    }

    private void initConsentSDK() {
        try {
            // The row is shown only when the consent manager reports that privacy options are
            // required, and is GONE otherwise.
            binding.flEUConsent.setVisibility(googleMobileAdsConsentManager.isPrivacyOptionsRequired() ? View.VISIBLE : View.GONE);
            binding.flEUConsent.setOnClickListener(view -> googleMobileAdsConsentManager.showPrivacyOptionsForm(
                    SettingsActivity.this,
                    formError -> {
                        // A null formError means the form closed without error, so only a real
                        // error is toasted.
                        if (formError != null) {
                            Toast.makeText(SettingsActivity.this, formError.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }));
        } catch (Exception e) {
            // Any exception here is printed and swallowed, leaving the row with its layout
            // visibility and possibly no click listener.
            e.printStackTrace();
        }
    }

    @Override
    protected int bindingLayout() {
        return R.layout.activity_settings;
    }

    private void onBlinkIconClick(View view) {
    }

    private void initCache() {
        CacheManager.getInstance().calculateSizeAsync(s -> {
            runOnUiThread(() -> binding.tvCacheValue.setText(s));
        });
    }

    @Override
    public void onBackPressed() {
        // The placement key is passed with a completion callback, and the activity is only closed
        // by super.onBackPressed inside that callback.
        InterstitialAdsManager.getInstance().show(SettingsActivity.this, "Camera_Interstitial", () -> {
            super.onBackPressed();
        });
    }
}
