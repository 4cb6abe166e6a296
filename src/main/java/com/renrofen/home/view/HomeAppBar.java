/*
 * Custom app bar for the home screen that inflates its own layout, wires the settings and language
 * icons when attached, and swaps the app logo by purchase state. The click handlers and the
 * language icon are set in onAttachedToWindow, so they are refreshed each time the view is
 * attached. The logo is re-read from AppLocalDatasource whenever aggregated visibility or window
 * visibility changes, so a purchase made on another screen shows once the bar is visible again.
 */
package com.renrofen.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanredor.app.R;
import com.lanredor.app.databinding.LayoutHoneAppbarBinding;
import com.core.ads.tracking.AdsTracking;
import com.bratavel.app.util.AppLocalDatasource;
import com.renrofen.language.LanguageActivity;
import com.renrofen.language.LanguageHandle;
import com.renrofen.settings.SettingsActivity;

import kt.Ext;

public class HomeAppBar extends FrameLayout {
    private LayoutHoneAppbarBinding binding;

    public HomeAppBar(@NonNull Context context) {
        this(context, null);
    }

    public HomeAppBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAppBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Attaches the inflated layout to this FrameLayout during construction, so binding is
        // ready before any lifecycle callback uses it.
        binding = LayoutHoneAppbarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The icon follows the current language on each attach, so coming back from
        // LanguageActivity updates it.
        binding.ivLanguage.setImageResource(LanguageHandle.INSTANCE.getIconLanguage());
        Ext.setSafeClick(binding.ivAbout, () -> {
            AdsTracking.logEvent("Home_Setting_Click");
            getContext().startActivity(new Intent(getContext(), SettingsActivity.class));
        });
        Ext.setSafeClick(binding.ivLanguage, () -> {
            AdsTracking.logEvent("Home_Language_Click");
            // Casts the view's context to Activity, so the bar must be inflated with an Activity
            // context and not the application context.
            LanguageActivity.openLanguageActivity((Activity) getContext(), false);
        });
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        onChangeAppbarStage();
    }

    /**
     * Called from both visibility callbacks; it reads the purchase flag fresh each time instead of
     * caching it.
     */
    private void onChangeAppbarStage() {
        boolean isPurchased = AppLocalDatasource.get(getContext()).isPurchased();
        binding.ivAppLogo.setImageResource(isPurchased ? R.drawable.app_logo_premium : R.drawable.home_ic_logo);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        onChangeAppbarStage();
    }
}
