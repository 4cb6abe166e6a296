/*
 * Hosts a share screen. A content fragment, chosen by the entrance extra, holds the report to
 * share, and a share panel fragment from the layout lists the platforms. The first time a platform
 * is picked, ShareImageTask renders the content view to an image file on a background executor,
 * adds it to the gallery, stores the path in sharedPath and then passes it to the panel; later
 * picks reuse that path. A layout listener rescales the content whenever the container height
 * changes. onCreate wires up the container, the content fragment and the share callbacks before
 * any of these callbacks can fire.
 */
package com.lanredor.makeupassistant.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.lanredor.libmtsns.framwork.SnsPlatformManager;
import com.lanredor.library.analytics.annotation.TeemoPage;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupassistant.analysis.BitmapRecycler;
import com.lanredor.makeupassistant.share.content.FacialReportShareFragment;
import com.lanredor.makeupassistant.share.content.ReportShareFragment;
import com.lanredor.makeupassistant.share.content.ShareContentFragment;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.util.ActivityTransitions;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.MediaUtils;
import com.lanredor.makeupcore.util.ScreenshotUtil;
import com.lanredor.makeupcore.util.StatusBarUtil;
import com.lanredor.makeupcore.util.StoragePaths;
import com.lanredor.makeupcore.util.WeakAsyncTask;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupshare.platform.SharePlatform;
import com.lanredor.makeupshare.statistics.SharePlatformStatistics;
import com.bratavel.app.BlinkHub;

@TeemoPage("ai_sharepage")
public class AssistantAnalysisShareActivity extends MTBaseActivity {

    private SharePlatform selectedPlatform;

    private String sharedPath;

    private AssistantAnalysisShareFragment shareFragment;

    private ShareContentFragment contentFragment;

    private EntranceEnum entrance;

    /**
     * Last container height passed to scaleContent; 0 until the first layout.
     */
    private int contentHeight;

    /**
     * Index taken from the launch intent, -1 if absent, and passed to ReportShareFragment.
     */
    private int selectIndex;

    private void setupContentContainer() {
        View rootView = findViewById(BlinkHub.id.assistant_share_content_container);
        StatusBarUtil.setLightStatusBar(this, false, true);
        StatusBarUtil.applyStatusBarPadding(rootView);
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only a change in height triggers a rescale, so a width change at the same height
                // is ignored. The listener runs on layout, which comes after onCreate has assigned
                // contentFragment.
                int newH = bottom - top;
                if (contentHeight == newH) {
                    return;
                }
                contentHeight = newH;
                contentFragment.scaleContent(right - left, contentHeight);
            }
        });
    }


    @Override
    public void finish() {
        super.finish();
        // The slide-down exit pairs with the slide-up entry used in startAt.
        ActivityTransitions.finishSlideDown(this);
    }


    public static void start(Activity activity, EntranceEnum model) {
        // Opens with selection index 0.
        startAt(activity, model, 0);
    }

    public static void startAt(Activity activity, EntranceEnum module, int index) {
        Intent intent = new Intent(activity, AssistantAnalysisShareActivity.class);
        intent.putExtra("entrance", module);
        intent.putExtra("selectIndex", index);
        activity.startActivity(intent);
        ActivityTransitions.enterSlideUp(activity);
    }

    private void loadContentFragment() {
        // The entrance extra picks the content. MAKEUP and SKIN both use ReportShareFragment with
        // a flag that tells them apart; FACIAL uses its own fragment.
        entrance = (EntranceEnum) getIntent().getSerializableExtra("entrance");
        selectIndex = getIntent().getIntExtra("selectIndex", -1);
        switch (entrance) {
            case MAKEUP:
                contentFragment = ReportShareFragment.newInstance(selectIndex, false);
                break;
            case SKIN:
                contentFragment = ReportShareFragment.newInstance(selectIndex, true);
                break;
            case FACIAL:
                contentFragment = FacialReportShareFragment.newInstance();
                break;
        }
        String contentTag = contentFragment.getClass().getName();
        if (contentFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(BlinkHub.id.assistant_share_content_container, contentFragment, contentTag);
            // Commits even if state has already been saved, accepting that this change may be lost
            // on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    private void setupShareCallbacks() {
        // The share panel is declared in the layout, so setContentView has already created it.
        shareFragment = (AssistantAnalysisShareFragment) getSupportFragmentManager().findFragmentById(BlinkHub.id.assistant_share_frag);
        shareFragment.setModule(SharePlatformStatistics.Module.FACIAL_ANALYSIS_SHARE);
        shareFragment.setListener(new AssistantAnalysisShareFragment.ShareListener() {
            @Override
            public void onPlatformSelected(SharePlatform platform) {
                // sharedPath stays null until a render succeeds. A failed render is therefore
                // retried on the next pick, while a successful one is reused for every later
                // platform.
                if (sharedPath == null) {
                    selectedPlatform = platform;
                    ShareImageTask task = new ShareImageTask(AssistantAnalysisShareActivity.this);
                    task.executeOnExecutor(ExecutorUtil.getExecutor(), contentFragment.getContentView());
                } else {
                    shareFragment.sharePlatform(platform, sharedPath);
                }
            }

            @Override
            public void onClose() {
                finish();
            }
        });
    }

    /**
     * Runs with the activity as its target: the pre- and post-execute callbacks receive it, and
     * the view to capture is the single parameter.
     */
    private static class ShareImageTask extends WeakAsyncTask<AssistantAnalysisShareActivity, View, Void, String> {

        ShareImageTask(AssistantAnalysisShareActivity target) {
            super(target);
        }

        @Override
        protected String doInBackground(View... params) {
            String shareImagePath = StoragePaths.getAssistantSharePath();
            boolean saved = ScreenshotUtil.saveViewToFile(params[0], shareImagePath);
            if (!saved) {
                // A null result signals failure to onTargetPostExecute.
                return null;
            }

            // After the file is saved, the image is added to the gallery and a media scan is
            // broadcast, both using the application context.
            MediaUtils.insertImageToGallery(shareImagePath, BaseApplication.getInstance());
            MediaUtils.broadcastMediaScan(shareImagePath, BaseApplication.getInstance());
            return shareImagePath;
        }

        @Override
        protected void onTargetPreExecute(AssistantAnalysisShareActivity target) {
            super.onTargetPreExecute(target);
            // Shows a cancelable loading dialog while the image is rendered.
            target.showCancelableLoading();
        }

        @Override
        protected void onTargetPostExecute(AssistantAnalysisShareActivity target, String shareImagePath) {
            target.dismissLoadingDialog();
            // Stored even when null, so a failure leaves no cached path and the next pick renders
            // again.
            target.sharedPath = shareImagePath;
            if (shareImagePath == null) {
                ToastUtils.show(BlinkHub.string.share_fail);
            } else {
                ToastUtils.show(BlinkHub.string.beauty_try_makeup_share_dialog_title);
                // Shares to the platform that onPlatformSelected saved before the task started.
                target.shareFragment.sharePlatform(target.selectedPlatform, shareImagePath);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BlinkHub.layout.assistant_share_activity);
        setupContentContainer();
        loadContentFragment();
        setupShareCallbacks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles the bitmaps held by BitmapRecycler when the screen is destroyed.
        BitmapRecycler.getInstance().recycleBitmap();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (shareFragment != null) {
            // New intents go to the share panel, which passes them on to its ShareHelper.
            shareFragment.forwardIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the share panel first; SnsPlatformManager receives them directly only when
        // no panel was found.
        if (shareFragment != null) {
            shareFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            SnsPlatformManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Entrances to the share screen, each carrying a label that getStatisticsKey returns.
     */
    public enum EntranceEnum {

        FACIAL("面部报告页"),
        MAKEUP("妆容报告页"),
        SKIN("肤质报告页"),
        ;

        private String mStatisticsKey;

        EntranceEnum(String statisticsKey) {
            mStatisticsKey = statisticsKey;
        }

        public String getStatisticsKey() {
            return mStatisticsKey;
        }

    }

}
