/*
 * Shows a second version of the home screen, built from a fixed set of action buttons and one
 * native ad slot. onViewCreated first sets up the ad, then binds each button to a handler. A
 * handler may log an analytics event and may show an interstitial, then opens a camera, editor,
 * collage, store or studio screen. Editor shortcuts pass a PartPosition value so the touch-up
 * screen starts on a chosen part. No list or view model is involved, and the binding is the only
 * state.
 */
package com.renrofen.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanredor.app.databinding.ContentHomeFragmentAaBinding;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.core.ads.interstitialAds.InterstitialAdsManager;
import com.core.ads.nativeAds.NativeAdsManager;
import com.core.ads.nativeAds.listener.INativeAdsMangerCallback;
import com.bratavel.app.user_event.FirebaseEvent;
import com.bratavel.app.util.AppUtils;
import com.renrofen.AppDefaultConfig;
import com.renrofen.GalleryActivity;
import com.renrofen.studio.StudioActivity;

import kt.Ext;
import kt.KT;

public class HomeFragmentAA extends Fragment {
    public static String TAG = "HomeFragmentAA";

    public static HomeFragmentAA newInstance() {
        return new HomeFragmentAA();
    }

    /**
     * Set in onCreateView and read by both initAds and the click handlers, so those must run after
     * inflation.
     */
    private ContentHomeFragmentAaBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ContentHomeFragmentAaBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAds();
        handlerViewClick();
    }

    private void initAds() {
        // Pro users get no ad setup at all: no placeholder and no callback.
        if (AppDefaultConfig.isPro()) return;
        KT.runCatching(() -> {
            // A placeholder fills binding.nativeAd first. The registered callback then replaces it
            // with the loaded ad or, on failure, with the default in-app-purchase banner, so the
            // slot is filled either way.
            NativeAdsManager.INSTANCE.showPlaceHolder("Home_Native", binding.nativeAd);
            // Registered under the same Home_Native key that the placeholder and show calls use.
            NativeAdsManager.INSTANCE.registerCallback("Home_Native", new INativeAdsMangerCallback() {
                @Override
                public void onAdLoaded() {
                    NativeAdsManager.INSTANCE.show("Home_Native", binding.nativeAd);
                }

                @Override
                public void onAdLoadedFailed() {
                    NativeAdsManager.INSTANCE.showDefaultIAPBanner(binding.nativeAd);
                }
            });
        });
    }

    private void handlerViewClick() {
        // Camera and the edit-style actions go through an interstitial and open their screen from
        // the lambda given to InterstitialAdsManager.show; store, studio and collage open
        // directly.
        Ext.setSafeClick(binding.homeActionCamera, () -> {
            FirebaseEvent.get().log("HOME_SELFIE");
            InterstitialAdsManager.getInstance().show(requireActivity(), "Camera_Interstitial", () -> {
                AppUtils.openSelfie(requireActivity());
            });
        });
        Ext.setSafeClick(binding.homeActionEdit, () -> {
            FirebaseEvent.get().log("Home_Click_Edit");
            InterstitialAdsManager.getInstance().show(requireActivity(), "Makeup_Interstitial", () -> {
                AppUtils.openTouchUp(requireActivity());
            });
        });
        Ext.setSafeClick(binding.homeActionCollage, () -> {
            FirebaseEvent.get().log("Home_Click_Collage");
            openCollage();
        });
        Ext.setSafeClick(binding.homeActionStore, () -> {
            FirebaseEvent.get().log("Home_Click_Store");
            AppUtils.openStore(requireActivity());
        });
        Ext.setSafeClick(binding.homeActionStudio, () -> {
            FirebaseEvent.get().log("Home_Click_Studio");
            startActivity(new Intent(getActivity(), StudioActivity.class));
        });
        // This shortcut and the three below it log no analytics event, unlike the five above.
        Ext.setSafeClick(binding.homeActionFaceTurn, () -> {
            InterstitialAdsManager.getInstance().show(requireActivity(), "Camera_Interstitial", () -> {
                AppUtils.applyArItemCamera(getActivity());
            });
        });
        Ext.setSafeClick(binding.homeActionFaceRetouch, () -> {
            InterstitialAdsManager.getInstance().show(requireActivity(), "Makeup_Interstitial", () -> {
                // The part is passed as PartPosition's integer value; retouch, eyes and hair
                // differ only in choosing MOUTH, EYE_LINER or HAIR.
                int selectedPart = PartPosition.MOUTH.getValue();
                AppUtils.openTouchUp(requireActivity(), selectedPart);
            });
        });
        Ext.setSafeClick(binding.homeActionEyes, () -> {
            InterstitialAdsManager.getInstance().show(requireActivity(), "Makeup_Interstitial", () -> {
                int selectedPart = PartPosition.EYE_LINER.getValue();
                AppUtils.openTouchUp(requireActivity(), selectedPart);
            });
        });
        Ext.setSafeClick(binding.homeActionHair, () -> {
            InterstitialAdsManager.getInstance().show(requireActivity(), "Makeup_Interstitial", () -> {
                int selectedPart = PartPosition.HAIR.getValue();
                AppUtils.openTouchUp(requireActivity(), selectedPart);
            });
        });
    }

    private void openCollage() {
        // Same GalleryActivity launch and extra as HomeFragment.openCollage, but built with
        // requireActivity, which throws when the fragment is detached instead of yielding null.
        Intent intent = new Intent(requireActivity(), GalleryActivity.class);
        intent.putExtra("CL_EXTRA_OPEN_COLLECTION", true);
        startActivity(intent);
    }
}
