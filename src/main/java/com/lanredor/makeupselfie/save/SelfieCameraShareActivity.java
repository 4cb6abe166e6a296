/*
 * Share screen shown after a capture. It adds BottomActionFragment as the toolbar and, depending
 * on ShareSession.isVideo(), a ShareVideoFragment or a SharePictureFragment as content. Save and
 * share taps first pass through isAllowSave, which, while ItemLocker reports a lock, shows the
 * lock dialog and replays the chosen action once a reward is earned or the ad fails to load.
 * Saving is handed to the content fragment, whose success callback stores the saved path in
 * shareImage and marks the toolbar as saved; sharing needs that path. Back and cancel both show an
 * interstitial and finish in its callback.
 */
package com.lanredor.makeupselfie.save;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.sale.SaleManager;
import com.lanredor.app.R;
import com.lanredor.library.util.FileStoreHelper;
import com.lanredor.makeupcamera.BaseCameraActivity;
import com.lanredor.makeupcore.util.ActivityTransitions;
import com.lanredor.makeupselfie.save.locker.ItemLocker;
import com.core.ads.interstitialAds.InterstitialAdsManager;
import com.bratavel.app.util.AppUtils;
import com.renrofen.ads.LogUtils;
import com.renrofen.ads.reward.OnRewardedListener;
import com.renrofen.ads.reward.RewardHelper;

public class SelfieCameraShareActivity extends BaseCameraActivity {
    private String shareImage;
    /**
     * Toggled by the volume button; it also picks which video file actionShare sends.
     */
    private boolean isEnableVolume = true;
    /**
     * Remembers whether the last tap was save or share so handlerSaveAndShare can replay it after
     * the lock dialog.
     */
    private boolean isChooseSave = true;
    private BaseShareFragment baseShareFragment;

    public static void launch(Activity activity, int resultCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, SelfieCameraShareActivity.class);
            if (resultCode > 0) activity.startActivity(intent);
            else activity.startActivityForResult(intent, resultCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfie_camera_save_share_activity);
        initData();
    }

    private BottomActionFragment bottomActionFragment;

    private void initBottomAction() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        bottomActionFragment = new BottomActionFragment();
        transaction.add(R.id.self_camera_save_tool_layout, bottomActionFragment);
        // commitAllowingStateLoss only schedules the add, so the fragment's view does not exist
        // yet when the listener is set just below.
        transaction.show(bottomActionFragment).commitAllowingStateLoss();
        bottomActionFragment.setOnBottomActionListener(new BottomActionFragment.OnBottomActionListener() {
            @Override
            public void onSave() {
                isChooseSave = true;
                if (!isAllowSave()) {
                    LogUtils.logI("not save");
                    return;
                }
                actionSave();
            }

            @Override
            public void onBack() {
                showInterEffect();
            }

            @Override
            public void onShare() {
                isChooseSave = false;
                if (!isAllowSave()) {
                    LogUtils.logI("not save");
                    return;
                }
                handlerShare();
            }

            @Override
            public void onActionVolume() {
                // Flips the state and pushes it to both fragments so the volume icon and the
                // content fragment stay in step.
                isEnableVolume = !isEnableVolume;
                if (bottomActionFragment != null)
                    bottomActionFragment.setEnableSound(isEnableVolume);
                if (baseShareFragment != null)
                    baseShareFragment.setEnableSound(isEnableVolume);
            }
        });
    }

    private void actionSave() {
        // A video goes through the fragment's save() on every tap. A picture is saved only once,
        // and later taps just repeat the saved state and toast.
        if (isVideo() || !isImageSaved()) {
            if (!FileStoreHelper.isAllowWriteFile()) {
                Toast.makeText(this, R.string.permission_alert_message, Toast.LENGTH_SHORT).show();
                return;
            }
            if (baseShareFragment == null) return;
            baseShareFragment.save();
        } else {
            handlerSave();
        }
    }

    private void handlerShare() {
        // Sharing needs a saved file, so a tap before saving only shows a hint toast.
        if (!isImageSaved()) {
            Toast.makeText(this, R.string.camera_capture_preview_share_alert_msg, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!FileStoreHelper.isAllowWriteFile()) {
            Toast.makeText(this, R.string.permission_alert_message, Toast.LENGTH_SHORT).show();
            return;
        }
        actionShare();
    }

    private boolean isAllowSave() {
        // Returns false while locked; the action then runs only from the dialog callback, and
        // cancelling drops it.
        if (ItemLocker.getInstance().isLock()) {
            ItemLocker.getInstance().showDialogLock(this, new OnRewardedListener() {
                @Override
                public void onRewarded() {
                    handlerSaveAndShare();
                }

                @Override
                public void onLoadFailed() {
                    handlerSaveAndShare();
                }

                @Override
                public void onUserCanceled() {

                }
            });
            return false;
        }
        return true;
    }

    private void handlerSaveAndShare() {
        if (isChooseSave) actionSave();
        else handlerShare();
    }

    private boolean isImageSaved() {
        return !TextUtils.isEmpty(shareImage);
    }

    private void actionShare() {
        String path;
        if (isVideo()) {
            // For a video the path comes from ShareVideoFragment's static fields rather than
            // shareImage, choosing the file with or without sound.
            path = isEnableVolume ? ShareVideoFragment.pathVideoVoice : ShareVideoFragment.pathVideoNoVoice;
        } else path = shareImage;
        try {
            // On Q and later the stored string is parsed as a Uri directly; earlier versions build
            // one through AppUtils.createUri. Any failure is only logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppUtils.sendfile(this, Uri.parse(path));
            } else {
                AppUtils.sendfile(this, AppUtils.createUri(this, path));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        //init bottom
        initBottomAction();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (isVideo()) {
            // These calls run before the toolbar's view is created, so setVolumeButtonVisible
            // ignores them and onViewCreated sets the visibility from isVideo() instead.
            if (bottomActionFragment != null) bottomActionFragment.setVolumeButtonVisible(true);
            baseShareFragment = new ShareVideoFragment();
        } else {
            if (bottomActionFragment != null) bottomActionFragment.setVolumeButtonVisible(false);
            baseShareFragment = new SharePictureFragment();

        }
        // Called by the content fragment after a successful save with a file path or a content Uri
        // string; storing it is what enables sharing.
        baseShareFragment.setOnSharePictureListener(savedFile -> {
            shareImage = savedFile;
            handlerSave();
        });
        transaction.add(R.id.self_camera_save_resource_layout, baseShareFragment).show(baseShareFragment).commitAllowingStateLoss();
    }


    private void showInterEffect() {
        InterstitialAdsManager.getInstance().show(this, "Result_Interstitial", () -> {
            exit();
        });
    }

    private void exit() {
        finish();
        ActivityTransitions.clearTransition(this);
    }

    private void handlerSave() {
        // Hides the toolbar's save controls, sets SaleManager's first-open sale popup flag and
        // shows the saved toast.
        if (bottomActionFragment == null) return;
        bottomActionFragment.setSaveState(true);
        SaleManager.INSTANCE.setDisplayPopupSaleOnFirstOpen(true);
        Toast.makeText(this, R.string.beauty_try_makeup_share_dialog_title, Toast.LENGTH_SHORT).show();
    }

    private boolean isVideo() {
        return ShareSession.getInstance().isVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets RewardHelper's state when the screen is destroyed.
        RewardHelper.INSTANCE.setState(false);
    }

    @Override
    public void onBackPressed() {
        // The hardware back button behaves like the cancel button: the interstitial first, then
        // the exit.
        showInterEffect();
    }
}
