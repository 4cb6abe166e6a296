/*
 * Shows a horizontal list of share platforms and shares a saved file to the tapped one. The flag
 * set through setStatisticsParams decides in onViewCreated whether a ShareManager or a ShareHelper
 * is added as a child fragment and which platform list is shown. Clicks, activity results and
 * intents are routed to whichever component exists. The file path given by setShareId is checked
 * for existence before every share, and each share is recorded for statistics when a module is
 * set.
 */
package com.lanredor.makeupselfie.save;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.dialog.CommonAlertDialog;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.widget.recyclerview.ScrollHelper;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.lanredor.makeupshare.ShareHelper;
import com.lanredor.makeupshare.model.ShareParams;
import com.lanredor.makeupshare.content.ShareContentUtil;
import com.lanredor.makeupshare.platform.SharePlatform;
import com.lanredor.makeupshare.platform.SharePlatformRegistry;
import com.lanredor.makeupshare.statistics.SharePlatformStatistics;
import com.bratavel.app.BlinkHub;

import java.util.List;

public class ShareFragment extends BaseDialogFragment {

    private RecyclerView platformList;
    private List<SharePlatform> platforms;
    private String shareId;
    private CommonAlertDialog shareDialog;
    private SharePlatformStatistics.Module statisticsModule;
    private CloseListener closeListener;

    /**
     * At most one of shareHelper and shareManager is created per view, chosen by useShareDialog;
     * the other stays null.
     */
    private ShareHelper shareHelper = null;
    private boolean useShareDialog = true;
    private com.lanredor.makeupshare.ShareManager shareManager;

    public ShareFragment() {
    }

    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    /** 分享模块名称 */
    public void setStatisticsParams(boolean useShareDialog, SharePlatformStatistics.Module module) {
        // Has to be called before onViewCreated, where useShareDialog picks the share component
        // and platform list; in helper mode a null module falls back to UNDEFINE.
        this.statisticsModule = module;
        this.useShareDialog = useShareDialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the helper when it exists, otherwise to the manager, so whichever one
        // started a share receives its callback.
        if (shareHelper != null) {
            this.shareHelper.onActivityResult(requestCode, resultCode, data);
        } else if (this.shareManager != null) {
            this.shareManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void dispatchIntent(Intent intent) {
        // Only helper mode handles intents; in manager mode this does nothing.
        if (this.shareHelper != null) {
            this.shareHelper.handleIntent(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(BlinkHub.layout.selfie_camera_save_share_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The failure dialog is dismissed and dropped with the view; shareToPlatform builds a new
        // one on the next failure.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(BlinkHub.id.beauty_selfie_share_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
        this.platformList = (RecyclerView) view.findViewById(BlinkHub.id.beauty_selfie_share_list);
        if(!useShareDialog) {
            try {
                // The manager is added without a container as a child fragment;
                // commitAllowingStateLoss lets the commit go through even after state was saved,
                // and any failure is only printed.
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                this.shareManager = new com.lanredor.makeupshare.ShareManager();
                transaction.add(this.shareManager,
                        com.lanredor.makeupshare.ShareManager.TAG);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
           // Manager mode lists every registered platform, while helper mode below uses
           // getPlatforms(true).
           this.platforms = SharePlatformRegistry.getInstance().getAllPlatforms();
        } else {
            try {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                SharePlatformStatistics.Module module = SharePlatformStatistics.Module.UNDEFINE;
                if (this.statisticsModule != null) {
                    module = this.statisticsModule;
                }
                this.shareHelper = ShareHelper.newInstance(module);
                // The helper is tagged with the module name, UNDEFINE when no module was set.
                transaction.add(shareHelper,
                        module.name());
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.platforms = SharePlatformRegistry.getInstance().getPlatforms(true);
        }
        PlatformAdapter adapter = new PlatformAdapter(platforms);
        this.platformList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        MTLinearLayoutManager layoutManager = new MTLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.platformList.setLayoutManager(layoutManager);
        this.platformList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BindingRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Taps for which isFastClick(500) reports true are ignored, so repeated quick taps
                // do not start repeated shares.
                if (MTBaseActivity.isFastClick(500)) {
                    return;
                }
                SharePlatform platform = platforms.get(pos);
                if (platform != null) {
                    // The tapped item is scrolled into view, then the share goes through the same
                    // component that onViewCreated created.
                    ScrollHelper.scrollToPosition((LinearLayoutManager) platformList.getLayoutManager(), platformList, pos);
                    if(!useShareDialog) {
                        shareToPlatform(platform);
                    } else {
                        shareViaHelper(platform);
                    }
                }
            }
        });
    }

    private class PlatformAdapter extends BindingRecyclerAdapter {

        private PlatformAdapter(List<SharePlatform> data) {
            super(data);
        }

        @Override
        public int getLayoutRes(int viewType) {
            return BlinkHub.layout.selfie_camera_save_share_dialog_share_platform_item;
        }

        public void bindPlatform(ItemViewCache cache, int pos, SharePlatform item) {
            // Each item binds only the platform's icon.
            cache.setImageResource(BlinkHub.id.share_icon_iv, item.getTryShareIcon());
        }

        @Override
        public void bindView(ItemViewCache cache, int pos, Object item) {
            bindPlatform(cache, pos, (SharePlatform) item);
        }

    }

    private void shareToPlatform(SharePlatform platform) {
        if (platform == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The share is skipped without any message when no file exists at shareId.
        if (!FileUtils.existsOnSdCard(shareId)) {
            return;
        }
        boolean result = false;
        if (shareManager != null) {
            result = shareManager.share(platform, com.lanredor.makeupshare.model.ShareParams.Builder.of(shareId));
            // The share is recorded for statistics whether or not it succeeded.
            if (statisticsModule != null) {
                SharePlatformStatistics.recordShare(this.statisticsModule, platform);
            }
            if (!result) {
                // The failure dialog is built once and reused for later failures until the view is
                // destroyed.
                if (this.shareDialog == null) {
                    this.shareDialog = new CommonAlertDialog.Builder(activity)
                            .setMessage(getString(BlinkHub.string.video_share_fail_tips))
                            .setPositiveButton(BlinkHub.string.video_share_fail_sure, null)
                            .setCancelable(false)
                            .create();
                }
                this.shareDialog.show();
            }
        }
    }

    private void shareViaHelper(SharePlatform platform) {
        if (platform == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!FileUtils.existsOnSdCard(shareId)) {
            return;
        }
        String shareText = ShareContentUtil.getShareContent(getActivity(), platform);
        if (this.shareHelper != null) {
            // Helper shares send platform-specific text from ShareContentUtil along with the file,
            // and unlike shareToPlatform show no failure dialog here.
            this.shareHelper.share(platform, ShareParams.Builder.of(shareText,
                    shareId));
            if (statisticsModule != null) {
                SharePlatformStatistics.recordShare(this.statisticsModule, platform);
            }
        }
    }

    public interface CloseListener {
        void onClose();
    }

}
