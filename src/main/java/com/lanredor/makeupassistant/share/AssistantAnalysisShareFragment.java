/*
 * Shows a close button and a horizontal list of share platforms, and reports the chosen platform
 * or a close tap to the ShareListener set by its host. The host passes the image path back through
 * sharePlatform once it has one. The ShareHelper child is tagged with the module name and looked
 * up by that tag, so a helper the child manager already holds is reused rather than added again.
 * Setup errors are only logged; the helper may then be null, and sharing, intent forwarding and
 * result forwarding do nothing.
 */
package com.lanredor.makeupassistant.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.widget.recyclerview.ScrollHelper;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.lanredor.makeupshare.ShareHelper;
import com.lanredor.makeupshare.model.ShareParams;
import com.lanredor.makeupshare.platform.SharePlatform;
import com.lanredor.makeupshare.platform.SharePlatformRegistry;
import com.lanredor.makeupshare.statistics.SharePlatformStatistics;
import com.bratavel.app.BlinkHub;

import java.util.List;

/**
 * Panel of share platforms in a horizontal list. It adds a view-less ShareHelper as a
 * child that performs the actual share.
 */
public class AssistantAnalysisShareFragment extends BaseDialogFragment {

    private RecyclerView platformList;

    /**
     * Null until onViewCreated runs, and it stays null if setup throws; every use checks for null
     * first.
     */
    private ShareHelper shareHelper = null;

    /**
     * Statistics module. Set it before the view is created so the helper is built and tagged with
     * it; otherwise UNDEFINE is used.
     */
    private SharePlatformStatistics.Module module;

    private List<SharePlatform> platforms;

    private ShareListener listener;

    public void forwardIntent(Intent intent) {
        if (shareHelper != null) {
            shareHelper.handleIntent(intent);
        }
    }


    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public void sharePlatform(SharePlatform platform, String sharedPath) {
        // Returns without doing anything for a null platform, a detached fragment, or a path with
        // no file on storage.
        if (platform == null || getActivity() == null || !FileUtils.existsOnSdCard(sharedPath)) {
            return;
        }

        if (shareHelper != null) {
            // Shares the image at sharedPath, passing an empty string as the first argument to
            // ShareParams.
            shareHelper.share(platform, ShareParams.Builder.of("", sharedPath));
            if (module != null) {
                // A share is recorded only when a module was set and the helper exists.
                SharePlatformStatistics.recordShare(module, platform);
            }
        }
    }

    public void setModule(SharePlatformStatistics.Module module) {
        this.module = module;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(BlinkHub.layout.assistant_share_fragment, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(BlinkHub.id.beauty_selfie_share_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        platformList = (RecyclerView) view.findViewById(BlinkHub.id.beauty_selfie_share_list);

        // setup sharehelper
        try {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            SharePlatformStatistics.Module module = SharePlatformStatistics.Module.UNDEFINE;
            if (this.module != null) {
                module = this.module;
            }
            // Looking up by tag reuses a ShareHelper the child manager already holds, e.g. after
            // the screen is recreated, instead of adding a second one.
            if (getChildFragmentManager().findFragmentByTag(module.name()) instanceof ShareHelper) {
                shareHelper = (ShareHelper) getChildFragmentManager().findFragmentByTag(module.name());
            } else {
                shareHelper = ShareHelper.newInstance(module);
                ft.add(shareHelper, module.name());
                // Commits even if state has already been saved.
                ft.commitAllowingStateLoss();
            }
        } catch (Exception ignored) {
            // Any failure is only logged, and shareHelper may then stay null.
            ignored.printStackTrace();
        }

        // setup platforms
        platforms = SharePlatformRegistry.getInstance().getPlatforms(true);
        PlatformAdapter adapter = new PlatformAdapter(platforms);
        platformList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        MTLinearLayoutManager manager = new MTLinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        platformList.setLayoutManager(manager);
        platformList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BindingRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View clickView, int index) {
                // Clicks that come within 500ms of the previous one are ignored.
                if (MTBaseActivity.isFastClick(500L)) {
                    return;
                }

                SharePlatform targetPlatform = platforms.get(index);
                if (targetPlatform != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) platformList.getLayoutManager();
                    // Scrolls the tapped item into view before notifying the listener.
                    ScrollHelper.scrollToPosition(layoutManager, platformList, index);
                    if (listener != null) {
                        listener.onPlatformSelected(targetPlatform);
                    }
                }
            }
        });
    }


    /**
     * Binds each row to the platform's share icon only.
     */
    private class PlatformAdapter extends BindingRecyclerAdapter<SharePlatform> {

        private PlatformAdapter(List<SharePlatform> data) {
            super(data);
        }

        @Override
        public int getLayoutRes(int position) {
            return BlinkHub.layout.assistant_share_platform_item;
        }

        @Override
        public void bindView(ItemViewCache holder, int index, SharePlatform platform) {
            holder.setImageResource(BlinkHub.id.share_icon_iv, platform.getTryShareIcon());
        }
    }


    /**
     * Implemented by the host: onPlatformSelected receives the tapped platform, and onClose is
     * called when the close button is tapped.
     */
    public interface ShareListener {

        void onPlatformSelected(SharePlatform platform);

        void onClose();

    }


}
