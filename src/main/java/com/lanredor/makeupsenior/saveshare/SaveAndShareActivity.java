/*
 * Result screen shown after an edit. onCreate reads the SaveAndShareExtra, registers a subscriber
 * that finishes the screen on any ClassMatcher event, shows a loading indicator, sets up the
 * native ad, takes the edited bitmap from EditorBitmapCache and wires the buttons before saving.
 * saveImage writes the edited image to the gallery and the original to a temp file on an IO
 * thread, then keeps the resulting Uri and path for sharing and comparing. Back and home both go
 * through an interstitial ad, and onDestroy releases poster and bitmap resources.
 */
package com.lanredor.makeupsenior.saveshare;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.app.sale.SaleManager;
import com.lanredor.app.R;
import com.lanredor.app.databinding.ActivitySaveAndShareBinding;
import com.lanredor.app.databinding.LayoutDialogPhotoResultBinding;
import com.lanredor.library.util.FileStoreHelper;
import com.lanredor.makeupcore.modular.event.ClassMatcher;
import com.lanredor.makeupcore.modular.router.AlbumModuleRouter;
import com.lanredor.makeupcore.util.ActivityTransitions;
import com.lanredor.makeupsenior.model.EditorBitmapCache;
import com.lanredor.makeupsenior.saveshare.compare.ShareCompareActivity;
import com.lanredor.makeupsenior.saveshare.compare.pic.PosterItemManager;
import com.lanredor.makeupsenior.saveshare.compare.pic.PosterManager;
import com.core.ads.interstitialAds.InterstitialAdsManager;
import com.core.ads.nativeAds.NativeAdsManager;
import com.core.ads.nativeAds.listener.INativeAdsMangerCallback;
import com.bratavel.app.AppBlinkStorageManager;
import com.bratavel.app.user_event.FirebaseEvent;
import com.bratavel.app.util.AppLocalDatasource;
import com.bratavel.app.util.AppUtils;
import com.renrofen.AppLoadingHelper;
import com.renrofen.BaseActivityViewBinding;
import com.renrofen.ads.LogUtils;
import com.renrofen.ads.reward.RewardHelper;
import com.renrofen.helper.ImageHelper;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kt.Ext;
import kt.KT;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaveAndShareActivity extends BaseActivityViewBinding<ActivitySaveAndShareBinding>
        implements SaveCallbacks.SaveResultListener {
    public static final String EXTRA_ORG_PATH = "EXTRA_ORG_PATH";
    public static final String EXTRA_RESULT_PATH = "EXTRA_RESULT_PATH";
    public static final String EXTRA_W = "EXTRA_W";
    public static final String EXTRA_H = "EXTRA_H";

    /**
     * Both savedUri and savePath stay null until saveImage succeeds; until then share does nothing
     * and compare passes a null result path.
     */
    private Uri savedUri = null;
    /**
     * saveBitmap is derived from the cache's second bitmap and recycled in onDestroy; orgBitmap is
     * the cache's first bitmap, written out as the original.
     */
    private Bitmap saveBitmap = null;
    private Bitmap orgBitmap = null;
    private String savePath;
    private SaveAndShareExtra extra;
    private FinishEventSubscriber finishEventSubscriber = new FinishEventSubscriber();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the intent lacks the extra; the only reader checks for null.
        extra = getIntent().getParcelableExtra("SaveAndShareExtra");
        // A separate subscriber object is registered so the activity needs no @Subscribe methods
        // of its own; it is unregistered in onDestroy.
        EventBus.getDefault().register(finishEventSubscriber);

        SaleManager.INSTANCE.setDisplayPopupSaleOnFirstOpen(true);
        AppLoadingHelper.INSTANCE.displayLoading(this);
        initAd();
        // Must run before saveImage, which does nothing but close the loading indicator unless
        // both bitmaps are set here.
        initImageEdit();
        handlerViewClick();
        saveImage();
    }

    private void handlerViewClick() {
        binding.layoutRate.setShowCancel(false);
        // Routed through onBackPressed so the back button also shows the interstitial.
        binding.ivBack.setOnClickListener(view -> {
            FirebaseEvent.get().log("TOUCHUP_RESULT_BACK");
            onBackPressed();
        });
        binding.ivHome.setOnClickListener(view -> {
            FirebaseEvent.get().log("TOUCHUP_TO_HOME");
            // showHome runs as the ad callback; the ClassMatcher it posts also finishes this
            // screen through its own subscriber.
            InterstitialAdsManager.getInstance()
                    .show(this, "Result_Interstitial", this::showHome);
        });

        binding.funcAppCompare.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(this, ShareCompareActivity.class);
                // The compare screen reads the original from the temp file saveImage writes, and
                // the result from savePath; width and height go along only while saveBitmap is
                // alive.
                intent.putExtra(EXTRA_ORG_PATH,
                        AppBlinkStorageManager.getTempOriginalFile().getAbsolutePath());
                intent.putExtra(EXTRA_RESULT_PATH, savePath);
                if (isBitmapNotNull(saveBitmap)) {
                    intent.putExtra(EXTRA_W, saveBitmap.getWidth());
                    intent.putExtra(EXTRA_H, saveBitmap.getHeight());
                }
                startActivity(intent);
                ActivityTransitions.enterSlideUp(this);
                FirebaseEvent.get().log("SAVE_TO_COMPARE");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        binding.funcAppNext.setOnClickListener(view ->
                AlbumModuleRouter.start(this)
        );

        binding.funcAppMore.setOnClickListener(view -> {
            AppUtils.openSelfie(this);
            finish();
        });

        binding.ivShare.setOnClickListener(view -> {
            shareFile();
            FirebaseEvent.get().log("SAVE_TO_SHARE_MORE");
        });
        binding.tvOpenDetail.setOnClickListener(view -> showLargePhotoDialog());
    }

    @Override
    protected int bindingLayout() {
        return R.layout.activity_save_and_share;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLocalDatasource localDatasource = AppLocalDatasource.get(this);
        // Checked again on every resume, so a purchase or rating made on another screen hides the
        // ad or rate prompt on return.
        KT.runCatching(() -> {
            if (localDatasource.isPurchased()) {
                binding.viewNativeAd.setVisibility(View.GONE);
            }
            binding.layoutRate.setVisibility(!localDatasource.isRateApp() ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Does nothing when saveBitmap is null or recycled. Palette generation is asynchronous, so the
     * dialog background may be set after the dialog is already shown.
     */
    private void showLargePhotoDialog() {
        if (!isBitmapNotNull(saveBitmap)) {
            return;
        }
        LayoutDialogPhotoResultBinding largePhotoBinding = LayoutDialogPhotoResultBinding.inflate(getLayoutInflater());
        Palette.from(saveBitmap).generate(palette -> {
            if (palette == null) {
                return;
            }
            int ext_dominant = palette.getDominantColor(Color.WHITE);
            int lightVibrant = palette.getLightVibrantColor(Color.WHITE);
            // Gradient runs top to bottom from transparent to the light vibrant colour to the
            // dominant colour, each falling back to white.
            int top_bottom[] = new int[]{Color.TRANSPARENT, lightVibrant, ext_dominant};
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, top_bottom);
            gd.setCornerRadius(0f);
            largePhotoBinding.getRoot().setBackground(gd);
        });

        largePhotoBinding.ivContent.setImageBitmap(saveBitmap);
        Dialog mDialog = Ext.createDialog(this);
        largePhotoBinding.ivClose.setOnClickListener(view -> mDialog.dismiss());
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(largePhotoBinding.getRoot());
        Ext.showFullScreenDialog(mDialog);
    }

    /**
     * The image view is cleared before the bitmap is recycled so it never draws a recycled bitmap.
     * Unregistering sits outside the try, so it happens even when a release step throws.
     */
    @Override
    protected void onDestroy() {
        try {
            freeSpace();
            binding.ivImageSave.setImageBitmap(null);
            EditorBitmapCache.getInstance().recycle();
            destroyBitmap(saveBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(finishEventSubscriber);
        super.onDestroy();
        RewardHelper.INSTANCE.setState(false);
    }

    private void freeSpace(){
        try {
            PosterManager.getInstance().markNotReady();
            PosterManager.getInstance().removePosterViews();
            PosterItemManager.getInstance().releaseItemBitmaps();
            PosterItemManager.getInstance().releaseBitmaps();
            PosterItemManager.getInstance().clearItems();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Purchased users get the ad view hidden and no load. Otherwise the view shows only when
     * connected; a placeholder appears, the callback swaps in the ad on load or an in-app banner
     * on failure, and the load starts last so the callback is in place first.
     */
    private void initAd() {
        AppLocalDatasource localDatasource = AppLocalDatasource.get(this);
        if (localDatasource.isPurchased()) {
            binding.viewNativeAd.setVisibility(View.GONE);
            return;
        }
        binding.viewNativeAd.setVisibility(AppUtils.isConnected(this) ? View.VISIBLE : View.GONE);
        KT.runCatching(() -> {
            NativeAdsManager.INSTANCE.showPlaceHolder("Result_Native", binding.viewNativeAd);
            NativeAdsManager.INSTANCE.registerCallback("Result_Native", new INativeAdsMangerCallback() {
                @Override
                public void onAdLoaded() {
                    NativeAdsManager.INSTANCE.show("Result_Native", binding.viewNativeAd);
                }

                @Override
                public void onAdLoadedFailed() {
                    NativeAdsManager.INSTANCE.showDefaultIAPBanner(binding.viewNativeAd);
                }
            });
            NativeAdsManager.INSTANCE.load(this, "Result_Native");
        });
    }

    /**
     * Below Android R the image is written as a file and a Uri is built from its path; on R and
     * later the store helper returns the Uri and path pair directly. A null pair ends in onError,
     * which finishes the screen.
     */
    private void saveImage() {
        if (isBitmapNotNull(saveBitmap) && isBitmapNotNull(orgBitmap)) {
            // Saving runs on the IO scheduler and the result arrives on the main thread, so fields
            // and UI are updated there.
            Single.create((SingleOnSubscribe<Pair<Uri, String>>) emitter -> {
                Pair<Uri, String> _uri;
                if (FileStoreHelper.isBellowAndroidR()) {
                    File file = FileStoreHelper.saveImageToGallery(AppBlinkStorageManager.getOutputImageFileSave(), saveBitmap, false);
                    String imagePath = file.getPath();
                    _uri = new Pair<>(AppUtils.createUri(this, imagePath), imagePath);
                } else {
                    String displayName = AppBlinkStorageManager.getFileSaveName();
                    _uri = FileStoreHelper.saveBitmapToStore(this, saveBitmap, displayName,
                            Bitmap.CompressFormat.JPEG, false);
                }
                if (_uri == null) {
                    emitter.onError(new NullPointerException());
                    return;
                }
                File orgPhoto = AppBlinkStorageManager.getTempOriginalFile();
                try (FileOutputStream fout = new FileOutputStream(orgPhoto)) {
                    // The original is written as PNG at quality 100 to the temp file that the
                    // compare screen reads.
                    orgBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
                } catch (IOException e) {
                    emitter.onError(e);
                }
                emitter.onSuccess(_uri);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<Pair<Uri, String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(Pair<Uri, String> uriStringPair) {
                            // The loading indicator closes here, or at once when there is
                            // nothing to save; on error the activity finishes instead.
                            AppLoadingHelper.INSTANCE.closeLoading();
                            savedUri = uriStringPair.first;
                            savePath = uriStringPair.second;
                            LogUtils.logI("Save file onSuccess");
                            // A saved edit is kept among the recent looks.
                            if (extra != null && extra.saveImage) {
                                new SaveAndShareTaskRunner(SaveAndShareActivity.this).save(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            finish();
                        }
                    });
        } else {
            AppLoadingHelper.INSTANCE.closeLoading();
        }
    }

    private void destroyBitmap(Bitmap bitmap) {
        try {
            if (isBitmapNotNull(bitmap)) {
                bitmap.recycle();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * When the cache has no live second bitmap, saveBitmap stays null and the image view is left
     * empty; orgBitmap is read either way.
     */
    private void initImageEdit() {
        Bitmap holderBitmap = EditorBitmapCache.getInstance().getSecondBitmap();
        if (isBitmapNotNull(holderBitmap)) {
            saveBitmap = Bitmap.createBitmap(holderBitmap);
            ImageHelper.addWatermark(this, saveBitmap);
            Toast.makeText(this, R.string.save_photo_success_msg, Toast.LENGTH_SHORT).show();
            binding.ivImageSave.setImageBitmap(saveBitmap);
            Palette.from(saveBitmap).generate(palette -> {
                if (palette == null) {
                    return;
                }
                int ext_dominant = palette.getDominantColor(Color.WHITE);
                int lightVibrant = palette.getLightVibrantColor(Color.WHITE);
                int top_bottom[] = new int[]{Color.TRANSPARENT, lightVibrant, ext_dominant};
                GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, top_bottom);
                gd.setCornerRadius(0f);
                binding.viewCover.setBackground(gd);
            });
            EditorBitmapCache.getInstance().setSecondBitmap(holderBitmap);
        }

        orgBitmap = EditorBitmapCache.getInstance().getFirstBitmap();
    }

    /**
     * True only for a non-null bitmap that is not recycled; any exception while checking yields
     * false.
     */
    private boolean isBitmapNotNull(Bitmap bitmap) {
        try {
            return bitmap != null && !bitmap.isRecycled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The checks keep a late ad callback from posting the event or finishing a screen that is
     * already closing.
     */
    private void showHome() {
        try {
            if (!isFinishing() && !isDestroyed()) {
                EventBus.getDefault()
                        .post(new ClassMatcher(String.class));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        InterstitialAdsManager.getInstance()
                .show(this, "Result_Interstitial", SaveAndShareActivity.super::onBackPressed);
    }

    private void shareFile() {
        if (savedUri != null) {
            AppUtils.sendfile(this, savedUri);
        }
    }

    @Override
    public void onSaveResult(boolean isSuccess) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            LogUtils.logE("user share file ....");
        }
    }

    private class FinishEventSubscriber {

        /**
         * Any ClassMatcher event ends this screen, including the one showHome posts; delivery is
         * on the main thread.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ClassMatcher classMatcher) {
            finish();
        }
    }
}
