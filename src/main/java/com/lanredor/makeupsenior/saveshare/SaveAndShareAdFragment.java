/*
 * Shows either a clickable guide image or an ad inside a dialog fragment. After the view is
 * created, setupViews picks the guide when the extra carries a guide URL. Otherwise showAdByType
 * chooses a native ad or an Mtb layout, and the Mtb layout's default callback can fall back to the
 * native ad or size itself to the space below a stub view in the activity. A cached native ad is
 * held back through the visible and pendingAd flags until the host calls onPageVisible. Lifecycle
 * callbacks resume, pause, stop and destroy whichever ad objects were created, and page flags
 * keyed by SaveAndShareActivity can skip the resume or stop step.
 */
package com.lanredor.makeupsenior.saveshare;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanredor.business.ads.core.callback.MtbClickCallback;
import com.lanredor.business.ads.core.callback.MtbCloseCallback;
import com.lanredor.business.ads.core.callback.MtbDefaultCallback;
import com.lanredor.business.ads.core.view.MtbBaseLayout;
import com.lanredor.hwbusinesskit.core.ad.NativeAd;
import com.lanredor.hwbusinesskit.core.bean.AdData;
import com.lanredor.hwbusinesskit.core.listener.OnAdListener;
import com.lanredor.hwbusinesskit.core.widget.NativeAdView;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupbusiness.AdEventReporter;
import com.lanredor.makeupbusiness.NoOpAdHelper;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.glide.ImageLoader;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.webview.CommonWebViewExtra;
import com.lanredor.makeupsenior.saveshare.analytics.ShareAnalytics;
import com.bratavel.app.BlinkHub;

import com.bumptech.glide.request.RequestOptions;

public class SaveAndShareAdFragment extends BaseDialogFragment {

    private ImageView guideImage;
    private RequestOptions requestOptions = null;
    /**
     * Created on the first call to loadNativeAd and reused by later calls; destroyed in onDestroy.
     */
    private NativeAd nativeAd;
    private NativeAdView nativeAdView;
    /**
     * Stays null when the guide is shown or the native path is chosen, which is why every
     * lifecycle method checks it first.
     */
    private MtbBaseLayout mtbLayout;
    /**
     * Found in the activity, not in this fragment's view; its on-screen y position marks where the
     * space for the Mtb layout begins.
     */
    private View stubView;
    /**
     * True when the guide image is displayed; onResume then leaves the Mtb layout alone.
     */
    private boolean guideShown;
    /**
     * Set only by onPageVisible; until then loadNativeAd does not show a cached ad.
     */
    private boolean visible = false;
    /**
     * Records that a cached native ad was held back because the page was not visible yet, so
     * onPageVisible calls loadNativeAd again.
     */
    private boolean pendingAd = false;
    /**
     * Kept from onViewCreated so onPageVisible can call loadNativeAd, which needs the root view.
     */
    private View rootView;
    private SaveAndShareExtra extra;

    /**
     * The extra is put straight into the field, so it must be passed here before the view is
     * created.
     */
    public static SaveAndShareAdFragment newInstance(SaveAndShareExtra extra) {
        SaveAndShareAdFragment fragment = new SaveAndShareAdFragment();
        fragment.extra = extra;
        return fragment;
    }

    /**
     * Runs from onViewCreated, so rootView is already stored when an ad path starts.
     */
    protected void setupViews(View rootView) {
        this.requestOptions = new RequestOptions().dontAnimate();
        guideImage = (ImageView) rootView.findViewById(BlinkHub.id.save_share_ad_guide_iv);

        // A missing extra becomes a default instance so the field reads below do not dereference
        // null.
        if(extra == null) {
            extra = new SaveAndShareExtra();
        }
        // A non-empty guide URL takes the guide branch, and no ad is loaded in that case.
        if (!TextUtils.isEmpty(extra.guideUrl)) {
            ShareAnalytics.logGuideShown(extra.guideId);
            guideImage.setVisibility(View.VISIBLE);
            // The height is set before loading so the image is laid out at its final size.
            adjustGuideHeight(guideImage);
            ImageLoader.of(guideImage).load((Object) extra.guideImageUrl, requestOptions);
            guideImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonWebViewExtra shareWebExtra = new CommonWebViewExtra();
                    shareWebExtra.mUrl = extra.guideUrl;
                    AppModuleRouter.startCommonWebActivity(getActivity(),shareWebExtra);
                    ShareAnalytics.logGuideClicked(extra.guideId);
                }
            });
            guideShown = true;
        } else {
            guideShown = false;
            showAdByType(rootView);
        }
    }

    /**
     * Sets the height to screen width times 814 over 1242 in integer math; a 1080 px screen gives
     * 1080 * 814 / 1242 = 707. The cast requires the image's layout parameters to be margin
     * parameters.
     */
    private void adjustGuideHeight(ImageView guideImage) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) guideImage.getLayoutParams();
        params.height = DensityUtil.getScreenWidth(getActivity()) * 814 / 1242;
        guideImage.setLayoutParams(params);
    }

    private void showAdByType(View rootView) {
        // Only one of the two ad paths is started from here; the Mtb path can still fall through
        // to the native ad later.
        if (NoOpAdHelper.shouldUseNativeAd()) {
            loadNativeAd(rootView);
        } else {
            bindMtbAd(rootView);
        }
    }

    /**
     * Registers click, close and default-UI callbacks on the Mtb layout, then looks up the stub
     * view that the default callback measures against.
     */
    private void bindMtbAd(View rootView) {
        mtbLayout = (MtbBaseLayout) rootView.findViewById(BlinkHub.id.save_share_ad_mtb);
        mtbLayout.setClickCallback(new MtbClickCallback() {
            @Override
            public void onAdClick(String style, String key, String adId) {
                AdEventReporter.report("ad_saveandsharepage_clk", adId);
            }
        });
        mtbLayout.setCloseCallback(new MtbCloseCallback() {
            @Override
            public void onCloseClick(View v) {
                // Closing only hides the layout; it is not destroyed until onDestroy.
                mtbLayout.setVisibility(View.GONE);
            }
        });

        mtbLayout.setDefaultCallback(new MtbDefaultCallback() {
            @Override
            public void showDefaultUi(String style, boolean isDefaultHw,
                                      String adId,
                                      String adCode, int minMtbHeight,
                                      int maxMtbHeight) {
                // When the Mtb layout asks for the default native ad, the native ad view is shown
                // and loaded instead of sizing the Mtb layout.
                if (isDefaultHw) {
                    View singleAdLayout = rootView.findViewById(
                            BlinkHub.id.save_and_share_hw_adview);
                    singleAdLayout.setVisibility(View.VISIBLE);
                    loadNativeAd(rootView);
                } else {
                    // Otherwise an impression is reported with adCode, the native view is hidden,
                    // and the Mtb layout is resized.
                    AdEventReporter.report("ad_saveandsharepage_imp", adCode);
                    View singleAdLayout = rootView.findViewById(
                            BlinkHub.id.save_and_share_hw_adview);
                    singleAdLayout.setVisibility(View.GONE);
                    // The available height is the root view's height minus the stub's y position
                    // on screen. A root height of 0 means no layout has happened yet, so the
                    // minimum height is used.
                    int titleHeight = mtbLayout.getRootView().getHeight();
                    int[] loc = new int[2];
                    stubView.getLocationOnScreen(loc);
                    int layoutHeight = titleHeight - loc[1];
                    if (titleHeight == 0) {
                        layoutHeight = minMtbHeight;
                    }
                    // Below the minimum takes the minimum; otherwise the height is capped at
                    // maxMtbHeight. For example, root 1920 and stub at 1500 give 420, so a
                    // minimum of 300 keeps 420 unless maxMtbHeight is smaller.
                    if (layoutHeight < minMtbHeight) {
                        layoutHeight = minMtbHeight;
                    } else {
                        layoutHeight = Math.min(layoutHeight, maxMtbHeight);
                    }
                    ViewGroup.LayoutParams layoutParams = mtbLayout.getLayoutParams();
                    layoutParams.height = layoutHeight;
                    mtbLayout.setLayoutParams(layoutParams);
                    // The refresh is posted so that it runs after the new height has been applied.
                    mtbLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            mtbLayout.refresh();
                        }
                    });
                }
            }
        });
        // This runs after the callbacks are registered; the default callback reads stubView only
        // when it fires.
        stubView = getActivity().findViewById(BlinkHub.id.save_and_share_stub);
    }

    /**
     * The first call creates the ad, finds its view and attaches the listener; later calls skip
     * straight to the cache check.
     */
    private void loadNativeAd(View rootView) {
        if (nativeAd == null) {
            nativeAd = NoOpAdHelper.createNativeAd(getString(BlinkHub.string.id_save_share));
            nativeAdView = (NativeAdView) rootView.findViewById(BlinkHub.id.save_and_share_hw_adview);
            nativeAdView.setVisibility(View.VISIBLE);
            nativeAd.setOnAdListener(new OnAdListener() {
                @Override
                public void onAddThirdPartyNativeAdView(AdData adData, View adView) {
                    // Image ads keep their aspect ratio when adjustViewBounds is set.
                    if (adView instanceof ImageView) {
                        ((ImageView) adView).setAdjustViewBounds(true);
                    }
                    // Old children are removed so the view holds only one third-party ad at a
                    // time.
                    nativeAdView.removeAllViews();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 设置本地广告图标居中
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    // 设置本地广告图标居底
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    nativeAdView.addThirdPartyNativeAdView(adView, params);
                }

                @Override
                public void onClick(AdData adData) {
                    // The super calls keep the listener's base behaviour before each event is
                    // reported.
                    super.onClick(adData);
                    AdEventReporter.report("ad_saveandsharepage_clk", adData.getAdId());
                }

                @Override
                public void onShowed(AdData adData) {
                    super.onShowed(adData);
                    AdEventReporter.report("ad_saveandsharepage_imp", adData.getAdId());
                }
            });
        }

        // With a cached ad the method either defers it until the page is visible or shows it 500
        // ms later. Without a cache it only preloads, and nothing shows until this method runs
        // again.
        if (nativeAd.hasCacheAd()) {
            if (!visible) {
                pendingAd = true;
                return;
            }
            // The delay is posted on the ad view itself, so show runs on that view's thread.
            nativeAdView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nativeAd.show(nativeAdView);
                }
            }, 500);
        } else {
            nativeAd.preload(!nativeAd.isCurrentPlatformPreloadAllowed());
        }
    }

    /**
     * Called by the host when the page becomes visible. This replays a native load that was
     * deferred while the page was hidden.
     */
    public void onPageVisible() {
        visible = true;
        if (pendingAd) {
            loadNativeAd(rootView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the fragment manager adds it to the container.
        return inflater.inflate(BlinkHub.layout.save_and_share_advert_fragment, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a hide is passed to the Mtb layout; showing again is handled by onResume.
        if (mtbLayout != null && hidden) {
            mtbLayout.onHidden();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume is skipped when the guide took the place of the ad or when no Mtb layout was
        // bound.
        if (!guideShown && mtbLayout != null) {
            boolean skipResume = com.lanredor.business.ads.core.AdSession.PageFlags.shouldSkipResume(
                    SaveAndShareActivity.class.getSimpleName());
            if (!skipResume) {
                mtbLayout.resume();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mtbLayout != null) {
            boolean skipStop = com.lanredor.business.ads.core.AdSession.PageFlags.shouldSkipStop(
                    SaveAndShareActivity.class.getSimpleName());
            // Pause is called before stop, and both are skipped together when the page flag asks
            // for it.
            if (!skipStop) {
                mtbLayout.pause();
                mtbLayout.stop();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each ad object is destroyed only if its path was taken.
        if (mtbLayout != null) {
            mtbLayout.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is stored before setupViews so that a later onPageVisible can reuse it.
        rootView = view;
        setupViews(view);
    }
}
