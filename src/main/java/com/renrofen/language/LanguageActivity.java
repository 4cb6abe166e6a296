/*
 * Shows the language picker, stores the chosen code and routes the user onward. The static entry
 * point uses a stored flag to pick one of three paths: show this screen in first-open mode (extra
 * set, close icon hidden, back ignored), skip it for launcher and onboarding callers, or open it
 * as a plain settings screen. Rows built from LanguageHandle share one list with the adapter. A
 * tap marks one model active and previews strings in that locale, and Apply saves the code, clears
 * the flag, optionally shows an interstitial, applies the locale and opens the next screen.
 */
package com.renrofen.language;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanredor.app.R;
import com.lanredor.app.databinding.ActivityLanguageBinding;
import com.lanredor.library.util.FileStoreHelper;
import com.core.ads.interstitialAds.InterstitialAdsManager;
import com.core.ads.nativeAds.NativeAdsManager;
import com.core.ads.nativeAds.listener.INativeAdsMangerCallback;
import com.core.ads.tracking.AdsTracking;
import com.bratavel.app.config.AppBlinkLocalDatasource;
import com.bratavel.app.config.IConfig;
import com.bratavel.app.user_event.FirebaseEvent;
import com.bratavel.app.util.AppLocalDatasource;
import com.renrofen.BaseActivityViewBinding;
import com.renrofen.MainActivity;
import com.renrofen.language.adapter.LanguageAdapter;
import com.renrofen.language.model.LanguageModel;
import com.renrofen.onboarding.OnBoardingActivity;
import com.renrofen.splash.LauncherActivity;
import com.renrofen.welcome.RequirementActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kt.Ext;
import kt.KT;

public class LanguageActivity extends BaseActivityViewBinding<ActivityLanguageBinding> {
    public static final String EXTRA_OPEN_LANGUAGE = "LanguageActivity_first";

    /**
     * The stored first-open flag defaults to true, so on a fresh install every caller gets the
     * first-open screen. Once Apply has stored false, the launcher and onboarding screens go
     * straight to MainActivity when the read, write, camera and record checks all pass, or to
     * RequirementActivity if any fails, while any other caller opens this screen without the
     * extra.
     */
    public static void openLanguageActivity(Activity activity, boolean closeCurrent) {
        if (AppBlinkLocalDatasource.getInstance().getBoolean(KEY_OPEN_LANGUAGE, true)) {
            Intent intent = new Intent(activity, LanguageActivity.class);
            intent.putExtra(EXTRA_OPEN_LANGUAGE, true);
            activity.startActivity(intent);
            if (closeCurrent) {
                activity.finish();
            }
        } else if (activity instanceof LauncherActivity || activity instanceof OnBoardingActivity) {
            Intent intent = null;
            if (hasReadPermissions(activity) &&
                    FileStoreHelper.isAllowWriteFile()
                    && hasCameraPermissions(activity)
                    && hasRecordPermissions(activity)) {
                intent = new Intent(activity, MainActivity.class);
            } else {
                intent = new Intent(activity, RequirementActivity.class);
            }

            activity.startActivity(intent);
            if (closeCurrent) {
                activity.finish();
            }
        } else {
            activity.startActivity(new Intent(activity, LanguageActivity.class));
            if (closeCurrent) {
                activity.finish();
            }
        }
    }


    /**
     * From Android 13 (API 33) image reads are checked with READ_MEDIA_IMAGES; older versions
     * check READ_EXTERNAL_STORAGE instead.
     */
    private static boolean hasReadPermissions(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    private static boolean hasRecordPermissions(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean hasCameraPermissions(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private LanguageAdapter languageAdapter;
    private List<LanguageModel> listLanguage;
    /**
     * Last tapped row; stays null until the user picks one, and Apply then keeps the default code.
     */
    private LanguageModel currItemSelect = null;
    public static final String KEY_OPEN_LANGUAGE = "blink_first_open_language";
    public static final String KEY_LANG_CODE_SETUP = "blink_lang_code";
    /**
     * Code saved by Apply; if no row was ever tapped it stays "en", regardless of the device
     * locale.
     */
    private String code = "en";

    @Override
    protected int bindingLayout() {
        return R.layout.activity_language;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsTracking.logEvent("Language_Show");
        init();
        // Purchased users skip all native-ad setup; the rest of the screen is already built by
        // init.
        if (AppLocalDatasource.get(this).isPurchased()) {
            return;
        }
        // The placeholder fills the ad container while loading; the callback then puts either the
        // loaded ad or the fallback banner into the same container.
        NativeAdsManager.INSTANCE.showPlaceHolder("Language_Native", binding.nativeAd, true);
        NativeAdsManager.INSTANCE.registerCallback("Language_Native", new INativeAdsMangerCallback() {
            @Override
            public void onAdLoaded() {
                NativeAdsManager.INSTANCE.show("Language_Native", binding.nativeAd, true);
            }

            @Override
            public void onAdLoadedFailed() {
                NativeAdsManager.INSTANCE.showDefaultIAPBanner(binding.nativeAd);
            }
        });
        NativeAdsManager.INSTANCE.load(this, "Language_Native");
    }

    private void init() {
        IConfig config = AppBlinkLocalDatasource.getInstance();
        // Hidden on first open so the only way forward is the Apply button.
        binding.icClose.setVisibility(isFirstOpen() ? View.GONE : View.VISIBLE);
        listLanguage = new ArrayList<>();
        // Keys come out in the map's insertion order, so the list shows en first and vi last.
        for (String langCode : LanguageHandle.CONTENT_MAPPER.keySet()) {
            KT.runCatching(() -> {
                LanguageModel languageModel = new LanguageModel(LanguageHandle.INSTANCE.getLanguageName(langCode), langCode);
                listLanguage.add(languageModel);
            });
        }
        languageAdapter = new LanguageAdapter();
        // Any tap reveals Apply, even a repeat tap on the current row; a repeat tap on the same
        // code stops there and skips the redraw and preview.
        languageAdapter.setListener(currItemSelect -> {
            AdsTracking.logEvent("Language_ChooseLang_Click");
            binding.btnApply.setVisibility(View.VISIBLE);
            if (this.currItemSelect != null && TextUtils.equals(this.currItemSelect.code, currItemSelect.code)) {
                return;
            }
            // Exactly one model ends active, matched by display name; the adapter holds this same
            // list object, so notifyDataSetChanged redraws the new flags.
            for (LanguageModel ele : listLanguage) {
                ele.isActive = TextUtils.equals(ele.language, currItemSelect.language);
            }
            this.currItemSelect = currItemSelect;
            languageAdapter.notifyDataSetChanged();
            updateView(currItemSelect);
        });
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(languageAdapter);
        languageAdapter.setData(listLanguage);
        Ext.setSafeClick(binding.icClose, () -> finish());
        Ext.setSafeClick(binding.btnApply, () -> {
            AdsTracking.logEvent("Language_Continue_Click");
            FirebaseEvent.get().log("Language_Click_Continue");
            // Without a tapped row the field default "en" is saved.
            if (currItemSelect != null) {
                code = currItemSelect.code;
            }
            config.putString(KEY_LANG_CODE_SETUP, code);
            // Clearing the flag makes later calls to openLanguageActivity take the skip or
            // plain-screen branches.
            config.putBoolean(KEY_OPEN_LANGUAGE, false);
            // The onboarding interstitial is shown only on first open and only if the splash
            // interstitial has not been displayed yet; its completion reloads it before the locale
            // is applied and the next screen opens.
            if (isFirstOpen() && InterstitialAdsManager.getInstance().displayCount("Splash_Interstitial") == 0) {
                InterstitialAdsManager.getInstance().show(LanguageActivity.this, "Onboard_Interstitial", () -> {
                    InterstitialAdsManager.getInstance().reloadAds(LanguageActivity.this, "Onboard_Interstitial");

                    applyLanguage(code);

                    openNextScreen();
                });
            } else {

                applyLanguage(code);

                openNextScreen();
            }
        });
    }

    /**
     * Builds a separate context with the tapped locale so the title and button preview that
     * language without changing this activity's own resources; for code "ja" both strings are read
     * from Japanese resources when they exist.
     */
    private void updateView(LanguageModel item) {
        if (item == null) return;
        final Configuration configuration = new Configuration();
        configuration.setLocale(new Locale(item.code));
        final Context context = createConfigurationContext(configuration);
        binding.btnApply.setText(context.getString(R.string.apply_now));
        binding.tvTitle.setText(context.getString(R.string.language));
    }

    /**
     * Sets the JVM default locale and pushes it into the application resources so screens started
     * afterwards resolve strings in it; finishAffinity then closes this activity and the ones
     * below it in the task before openNextScreen starts the next one.
     */
    private void applyLanguage(String code) {
        KT.runCatching(() -> {
            Locale locale = new Locale(code);
            Locale.setDefault(locale);

            Configuration config = getResources().getConfiguration();
            if (config == null) {
                config = new Configuration();
            }
            config.setLocale(locale);
            getApplicationContext().getResources().updateConfiguration(config, getResources().getDisplayMetrics());
            finishAffinity();
        });
    }


    /**
     * True only when launched by the first branch of openLanguageActivity; other intents lack the
     * extra and read false.
     */
    private boolean isFirstOpen() {
        return getIntent().getBooleanExtra(EXTRA_OPEN_LANGUAGE, false);
    }

    public void openNextScreen() {
        KT.runCatching(() -> {
            // First open starts RequirementActivity in a fresh task with prior activities cleared;
            // otherwise REORDER_TO_FRONT brings an existing MainActivity forward instead of
            // stacking another.
            if (isFirstOpen()) {
                Intent intent = new Intent(this, RequirementActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return;
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        });
    }


    @Override
    public void onBackPressed() {
        // Back is swallowed on first open, so the user cannot leave without applying a language.
        if (isFirstOpen()) {
            return;
        }
        super.onBackPressed();
    }
}
