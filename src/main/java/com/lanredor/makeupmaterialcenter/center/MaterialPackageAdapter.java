/*
 * RecyclerView adapter that draws each ThemeMakeupCategory as a package card. A card shows a cover
 * sized by the layout settings, a name, a localised concrete count and a download or use button.
 * Clicks on the button go to the shared itemClickListener. For a package not yet downloaded, it
 * checks the network and versions, then animates and starts a CategoryDownloadTask. For a finished
 * package, it passes the first concrete to the OnPackageActionListener. refreshItem sends progress
 * updates as an "UPDATE_PROGRESS" payload, and bindPackagePayloads redraws only the button for
 * those. The layout setters take effect on the next bind, because bindPackageData reads the fields
 * each time.
 */
package com.lanredor.makeupmaterialcenter.center;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.util.VersionUtil;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupcore.widget.RoundProgressBar;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupcore.widget.ratio.RatioRelativeLayout;
import com.lanredor.makeupeditor.material.download.CategoryDownloadTask;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupImageLoader;
import com.lanredor.makeupmaterialcenter.manager.MaterialManager;
import com.bratavel.app.BlinkHub;

import java.util.List;
import java.util.Locale;

public class MaterialPackageAdapter extends BindingRecyclerAdapter {
    /**
     * LINEAR gives a 2:1 cover ratio, and any other style gives 1:1.
     */
    private MaterialCenterTab.LayoutStyle layoutStyle = MaterialCenterTab.LayoutStyle.LINEAR;
    private OnPackageActionListener actionListener;
    private boolean brandEnabled;
    /**
     * Passed unchanged to RatioRelativeLayout.setDependSide on every bind.
     */
    private int dependSide = 0;
    /**
     * -1 means no fixed height. Any value of 0 or more fixes the cover height and makes both the
     * cover and the item width wrap content.
     */
    private int coverHeight = -1;
    /**
     * One instance serves every card. The clicked category is read from the view tag set in
     * bindPackageData.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click is dropped when BaseDialogFragment.isRapidRepeat(300) reports a repeat.
            if (BaseDialogFragment.isRapidRepeat(300)) {
                return;
            }

            ThemeMakeupCategory category = (ThemeMakeupCategory) v.getTag();
            // 是否需要下载到本地
            if (category.getDownloadState() == DownloadState.INIT) {
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                    // 当前网络环境不可用，提示下载失败
                    ToastUtils.show(v.getContext().getString(BlinkHub.string.material_download_disconnect));
                    return;
                }

                // Checks the unfiltered concrete list. One unsupported concrete blocks the whole
                // package.
                boolean incompatible = false;
                for (ThemeMakeupConcrete concrete : category.getConcreteList()) {
                    // 检查妆容是否支持当前版本
                    if (!VersionUtil.isVersionSupported(concrete.getMaxVersion(), concrete.getMinVersion())) {
                        incompatible = true;
                        break;
                    }
                }
                if (incompatible) {
                    if (actionListener != null) {
                        actionListener.onIncompatibleVersion();
                    }
                    return;
                }
                // The cast holds because this listener is attached only to the download ImageView.
                startDownloadAnimation(category, (ImageView) v);

            } else if (category.getDownloadState() == DownloadState.FINISH) {
                // 都下载完成了， 直接替换当前的
                List<ThemeMakeupConcrete> concreteList = category.getConcreteList(brandEnabled);
                if (ListUtil.isEmpty(concreteList)) {
                    return;
                }
                // Uses the brand-filtered list chosen by brandEnabled and takes its first entry.
                ThemeMakeupConcrete chosen = concreteList.get(0);
                //替换
                if (actionListener != null) {
                    actionListener.onConcreteSelected(chosen);
                }
            }
        }

        private void startDownloadAnimation(ThemeMakeupCategory category, ImageView downloadIv) {
            // Slides the icon down by its own height over 300 ms. The download starts only when
            // this animation ends.
            ObjectAnimator animator = ObjectAnimator.ofFloat(downloadIv, "translationY", 0, downloadIv.getHeight()).setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    CategoryDownloadTask downloadTask = new CategoryDownloadTask(category);
                    downloadTask.setCallback(new CategoryDownloadTask.DownloadCallback() {
                        @Override
                        public void onConcreteDownloaded(ThemeMakeupConcrete concrete) {
                            // Logs a compare event each time the callback reports a downloaded
                            // concrete.
                            MakeupAnalytics.CompareEvent.logCompare("妆容中心");
                        }
                    });
                    downloadTask.start();
                    downloadTask.setCallback(null);
                    // Reset to 0 here. updateDownloadView sets it to 3 when it draws a finished
                    // package.
                    category.setFinishAnimState(0);

                    // Called right after start() returns, not from the download callback.
                    if (actionListener != null) {
                        actionListener.onPackageDownloaded(category);
                    }
                }
            });
            animator.start();
        }
    };

    /**
     * Resolved once for each adapter instance from the application's resources.
     */
    private int placeholderColor = BaseApplication.getInstance().getResources().getColor(BlinkHub.color.colorf3f3f3);

    /**
     * hasBrand chooses the brand-filtered concrete lists, which are used for the count text and
     * for the use action.
     */
    MaterialPackageAdapter(List<ThemeMakeupCategory> aData, boolean hasBrand) {
        super(aData);
        this.brandEnabled = hasBrand;
    }

    @Override
    public int getLayoutRes(int aViewType) {
        return BlinkHub.layout.material_center_package_item;
    }

    @Override
    public void bindView(ItemViewCache cache, int position, Object data) {
        // The cast assumes every item in the data list is a ThemeMakeupCategory.
        bindPackageData(cache, position, (ThemeMakeupCategory) data);
    }

    @Override
    public void bindViewWithPayloads(ItemViewCache cache, int position, Object data, List payloads) {
        bindPackagePayloads(cache, position, (ThemeMakeupCategory) data, payloads);
    }

    public void bindPackageData(ItemViewCache cache, int position, ThemeMakeupCategory data) {
        RatioRelativeLayout coverRl = (RatioRelativeLayout) cache.findView(BlinkHub.id.cover_ratio_rl);
        // The fixed-height layout params are only set here and never undone. Once coverHeight is 0
        // or more, every bound view keeps wrap-content widths.
        if (coverHeight >= 0) {
            // 指定了封面高度时使用固定高度，宽度随内容自适应
            ViewGroup.LayoutParams lp = coverRl.getLayoutParams();
            lp.height = coverHeight;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            cache.getItemView().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (layoutStyle == MaterialCenterTab.LayoutStyle.LINEAR) {
            coverRl.setDependSide(dependSide);
            coverRl.setRatio(2, 1);
        } else {
            coverRl.setDependSide(dependSide);
            coverRl.setRatio(1, 1);
        }

        TextView packageNameTv = cache.getTextView(BlinkHub.id.package_name_tv);
        TextView packageCountTv = cache.getTextView(BlinkHub.id.concrete_count_tv);
        FrameLayout downloadFl = (FrameLayout) cache.findView(BlinkHub.id.package_download_fl);
        RoundProgressBar rpb = (RoundProgressBar) cache.findView(BlinkHub.id.cover_loading_rpb);

        // The cover loads before the placeholder check, so placeholder cards still get a cover and
        // a progress bar.
        ThemeMakeupImageLoader.loadCategoryCover(data, cache.getImageView(BlinkHub.id.cover_iv), rpb);

        // Placeholder cards show blank grey text blocks and no button, then return before any tag
        // or listener is set.
        if (MaterialManager.getInstance().isPlaceholder(data)) {
            packageNameTv.setText(null);
            packageNameTv.setBackgroundColor(placeholderColor);
            packageCountTv.setText(null);
            packageCountTv.setBackgroundColor(placeholderColor);
            downloadFl.setVisibility(View.GONE);

            return;
        }

        // These resets undo the placeholder styling, because a recycled holder may last have shown
        // a placeholder.
        packageNameTv.setBackgroundColor(Color.TRANSPARENT);
        packageCountTv.setBackgroundColor(Color.TRANSPARENT);
        downloadFl.setVisibility(View.VISIBLE);

        packageNameTv.setText(data.getName());
        List<ThemeMakeupConcrete> concreteList = data.getConcreteList(brandEnabled);
        // A null or empty list counts as 0.
        int size = ListUtil.isEmpty(concreteList) ? 0 : concreteList.size();
        String countText;
        // Only counts above 1 get a plural suffix. For example, 3 on an English locale gives the
        // formatted string followed by "s", Portuguese adds "ns", and other languages add nothing.
        // Counts of 0 and 1 never get a suffix.
        if (size > 1) {
            String language = Locale.getDefault().getLanguage();
            if ("en".equalsIgnoreCase(language)
                    || "de".equalsIgnoreCase(language)
                    || "es".equalsIgnoreCase(language)
                    || "fr".equalsIgnoreCase(language)) {
                countText = cache.getItemView().getResources()
                        .getString(BlinkHub.string.material_center_concrete_count, size)
                        + "s";
            } else if ("pt".equalsIgnoreCase(language)) {
                countText = cache.getItemView().getResources()
                        .getString(BlinkHub.string.material_center_concrete_count, size)
                        + "ns";
            }else {
                countText = cache.getItemView().getResources()
                        .getString(BlinkHub.string.material_center_concrete_count, size);
            }
        } else {
            countText = cache.getItemView().getResources()
                    .getString(BlinkHub.string.material_center_concrete_count, size);
        }
        packageCountTv.setText(countText);

        ImageView downloadIv = (ImageView) cache.findView(BlinkHub.id.package_download_iv);
        RoundProgressBar downloadRpb = (RoundProgressBar) cache.findView(BlinkHub.id.package_download_rpb);

        updateDownloadView(data, downloadIv, downloadRpb);
        // The tag and listener are set again on every bind, so a recycled view points at its
        // current category.
        downloadIv.setTag(data);
        downloadIv.setOnClickListener(itemClickListener);
    }

    public void bindPackagePayloads(ItemViewCache cache, int aPosition, ThemeMakeupCategory data, List<Object> payloads) {
        // The base handling runs first. The loop then redraws the button once for each
        // "UPDATE_PROGRESS" payload found.
        super.bindViewWithPayloads(cache, aPosition, data, payloads);
        for (Object payload : payloads) {
            if (payload.equals("UPDATE_PROGRESS")) {
                ImageView downloadIv = (ImageView) cache.findView(BlinkHub.id.package_download_iv);
                RoundProgressBar downloadRpb = (RoundProgressBar) cache.findView(BlinkHub.id.package_download_rpb);
                updateDownloadView(data, downloadIv, downloadRpb);
            }
        }
    }

    /**
     * Maps the download state to the button views. Any state other than INIT, DOWNLOADING and
     * FINISH leaves the views untouched.
     */
    private void updateDownloadView(ThemeMakeupCategory category, ImageView downLoadIv, RoundProgressBar downloadRpb) {
        switch (category.getDownloadState()) {
            case INIT:
                downLoadIv.setVisibility(View.VISIBLE);
                // Clearing the translation undoes the slide animation, in case this view was
                // animated before it was recycled.
                downLoadIv.setTranslationY(0);
                downLoadIv.setImageResource(BlinkHub.drawable.material_center_download_ic);
                downloadRpb.setVisibility(View.GONE);
                break;
            case DOWNLOADING:
                downLoadIv.setVisibility(View.GONE);
                downloadRpb.setVisibility(View.VISIBLE);
                downloadRpb.setProgress(category.getProgress());
                break;
            case FINISH:
                downLoadIv.setVisibility(View.VISIBLE);
                downLoadIv.setTranslationY(0);
                downLoadIv.setImageResource(BlinkHub.drawable.material_center_use_makeup_ic);
                downloadRpb.setVisibility(View.GONE);
                category.setFinishAnimState(3);
                break;
            default:
                break;
        }
    }

    void refreshItem(ThemeMakeupCategory data) {
        // Finds the item with indexOf, which relies on equals. A category not in the list is
        // ignored.
        int index = items.indexOf(data);
        if (index != -1) {
            // Other states send a null payload, which RecyclerView treats as a full rebind through
            // bindPackageData.
            notifyItemChanged(index, data.getDownloadState() == DownloadState.DOWNLOADING ? "UPDATE_PROGRESS" : null);
        }
    }

    void setLayoutStyle(MaterialCenterTab.LayoutStyle style) {
        this.layoutStyle = style;
    }

    void setOnPackageActionListener(OnPackageActionListener actionListener) {
        this.actionListener = actionListener;
    }

    void setCoverHeight(int height) {
        this.coverHeight = height;
    }

    void setDependSide(int aDependSide) {
        this.dependSide = aDependSide;
    }

    /**
     * The adapter calls onIncompatibleVersion after the version check, onPackageDownloaded after
     * start(), and onConcreteSelected with the first concrete of a finished package.
     */
    public interface OnPackageActionListener {
        void onIncompatibleVersion();

        void onPackageDownloaded(ThemeMakeupCategory category);

        void onConcreteSelected(ThemeMakeupConcrete concrete);
    }
}
