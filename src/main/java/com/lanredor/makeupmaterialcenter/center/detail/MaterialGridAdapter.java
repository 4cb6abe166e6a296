/*
 * Binds theme makeup items to grid cells showing a name, a cover image and either a download/use
 * icon or a round progress bar, depending on the item's DownloadState. A single click listener,
 * shared by every icon, reads the item from the view tag. In INIT it checks the network and
 * version support, slides the icon down and starts a ConcreteDownloadTask when the slide ends; in
 * FINISH it reports an item click. refreshItem rebinds one item, using an "UPDATE_PROGRESS"
 * payload while it downloads so only the icon and progress bar are updated. Callbacks go to an
 * optional ItemActionListener.
 */
package com.lanredor.makeupmaterialcenter.center.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.util.VersionUtil;
import com.lanredor.makeupcore.widget.RoundProgressBar;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupeditor.material.download.ConcreteDownloadTask;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupImageLoader;
import com.bratavel.app.BlinkHub;

import java.util.List;

public class MaterialGridAdapter extends BindingRecyclerAdapter {

    @SuppressWarnings("unchecked")
    MaterialGridAdapter(List items) {
        super(items);
    }

    /**
     * Optional; every use checks for null, so without a listener a click on a finished item or an
     * item with an unsupported version does nothing.
     */
    private ItemActionListener listener;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // ignore rapid repeated clicks
            if (BaseDialogFragment.isRapidRepeat(300)) return;
            // The tag is set in bindItem, so this is the item most recently bound to the clicked
            // icon.
            ThemeMakeupConcrete concrete = (ThemeMakeupConcrete) v.getTag();
            DownloadState downloadState = DownloadStateHelper.getDownloadState(concrete);
            // There is no DOWNLOADING case; updateDownloadState hides the icon in that state
            // anyway.
            switch (downloadState) {
                case INIT:
                    // The network check runs before the version check, so an offline user sees the
                    // toast even for an item whose version is not supported.
                    if (!NetworkUtils.isNetworkAvailable(BaseApplication.getContext())) {
                        ToastUtils.show(v.getContext().getString(BlinkHub.string.material_download_disconnect));
                        return;
                    }
                    if (VersionUtil.isVersionSupported(concrete.getMaxVersion(), concrete.getMinVersion())) {
                        animateDownload(concrete, (ImageView) v);
                    } else if (listener != null) listener.onDownloadUnavailable();
                    break;
                case FINISH:
                    if (listener != null) listener.onItemClick(concrete);
                    break;
            }
        }

        private void animateDownload(final ThemeMakeupConcrete concrete, final ImageView viewIcon) {
            // Moves the icon down by its own height over 300 ms; an icon 48 px tall ends 48 px
            // below where it started.
            ObjectAnimator oa = ObjectAnimator.ofFloat(viewIcon, "translationY", 0, viewIcon.getHeight()).setDuration(300);
            oa.setInterpolator(new AccelerateDecelerateInterpolator());
            oa.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The download only starts once the slide finishes, about 300 ms after the
                    // tap.
                    new ConcreteDownloadTask(concrete, true).start();
                    if (listener != null) listener.onDownloadStart(concrete);
                }
            });
            oa.start();

        }
    };

    @Override
    public int getLayoutRes(int viewType) {
        return BlinkHub.layout.material_detail_grid_item;
    }

    @SuppressWarnings("ConstantConditions")
    public void bindItem(ItemViewCache holder, int position, ThemeMakeupConcrete concrete) {
        holder.getTextView(BlinkHub.id.name_tv).setText(concrete.getName());
        ThemeMakeupImageLoader.loadConcreteCoverImage(concrete, holder.getImageView(BlinkHub.id.cover_iv));
        ImageView viewIcon = (ImageView) holder.findView(BlinkHub.id.package_download_iv);
        RoundProgressBar pb = (RoundProgressBar) holder.findView(BlinkHub.id.package_download_rpb);
        updateDownloadState(concrete, viewIcon, pb);
        // Ties the icon to its item so the shared listener can find which item was tapped.
        viewIcon.setTag(concrete);
        viewIcon.setOnClickListener(clickListener);
    }

    public void bindItemWithPayloads(ItemViewCache holder, int position, ThemeMakeupConcrete concrete, List<Object> payloads) {
        super.bindViewWithPayloads(holder, position, concrete, payloads);
        for (Object payload : payloads) {
            // Only "UPDATE_PROGRESS" payloads change views here; other payloads are ignored by
            // this loop.
            if (payload.equals("UPDATE_PROGRESS")) {
                ImageView viewIcon = (ImageView) holder.findView(BlinkHub.id.package_download_iv);
                RoundProgressBar pb = (RoundProgressBar) holder.findView(BlinkHub.id.package_download_rpb);
                updateDownloadState(concrete, viewIcon, pb);
            }
        }
    }

    /**
     * INIT shows the download icon, DOWNLOADING hides the icon and shows progress, and FINISH
     * shows the use icon; in both icon states the progress bar is hidden.
     */
    private void updateDownloadState(ThemeMakeupConcrete concrete, ImageView viewIcon, RoundProgressBar pb) {
        DownloadState downloadState = DownloadStateHelper.getDownloadState(concrete);
        switch (downloadState) {
            case INIT:
                viewIcon.setVisibility(View.VISIBLE);
                // Clears the offset left by animateDownload, because a recycled cell may still
                // hold the slid-down position.
                viewIcon.setTranslationY(0);
                viewIcon.setImageResource(BlinkHub.drawable.material_center_download_ic);
                pb.setVisibility(View.GONE);
                break;
            case DOWNLOADING:
                viewIcon.setVisibility(View.GONE);
                pb.setVisibility(View.VISIBLE);
                pb.setProgress(DownloadStateHelper.getProgress(concrete));
                break;
            case FINISH:
                viewIcon.setVisibility(View.VISIBLE);
                viewIcon.setTranslationY(0);
                viewIcon.setImageResource(BlinkHub.drawable.material_center_use_makeup_ic);
                pb.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindView(ItemViewCache holder, int position, Object item) {
        // The cast assumes every entry in items is a ThemeMakeupConcrete.
        bindItem(holder, position, (ThemeMakeupConcrete) item);
    }

    @Override
    public void bindViewWithPayloads(ItemViewCache holder, int position, Object item, List payloads) {
        bindItemWithPayloads(holder, position, (ThemeMakeupConcrete) item, payloads);
    }

    void refreshItem(ThemeMakeupConcrete concrete) {
        // indexOf matches by equals; an item not in the list gives -1, and nothing is refreshed.
        int index = items.indexOf(concrete);
        if (index != -1) {
            // while downloading only the progress indicator is refreshed
            String payload = DownloadStateHelper.getDownloadState(concrete) == DownloadState.DOWNLOADING ?
                    "UPDATE_PROGRESS" : null;
            // A null payload asks RecyclerView to rebind the whole item through bindView.
            notifyItemChanged(index, payload);
        }
    }

    void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the host react to a tap on a finished item, the start of a download, or an item whose
     * version is not supported.
     */
    public interface ItemActionListener {
        void onItemClick(ThemeMakeupConcrete concrete);

        void onDownloadStart(ThemeMakeupConcrete concrete);

        void onDownloadUnavailable();
    }
}
