/*
 * Drives a horizontal RecyclerView of theme concretes, showing their thumbnails, download state
 * and a single selection. setConcretes refills the list and picks the concrete whose makeup ID
 * equals the keyword, or else the first one. That pick is selected at once if it is already
 * downloaded, or downloaded first and selected on completion, while clicks download INIT items and
 * select FINISH items. Every selection goes through notifyListener, which posts to the view,
 * updates selectedConcrete and the affected rows, then calls the ConcreteSelectListener;
 * refreshItem redraws one row, using a progress-only payload while downloading.
 */
package com.lanredor.makeupselfie.operating.theme;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.glide.ImageLoader;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupcore.util.VersionUtil;
import com.lanredor.makeupcore.widget.RoundProgressBar;
import com.lanredor.makeupcore.widget.recyclerview.ScrollHelper;
import com.lanredor.makeupcore.widget.recyclerview.aNDup.DividerItemDecoration;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupeditor.material.download.ConcreteDownloadTask;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupImageLoader;
import com.bratavel.app.BlinkHub;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ThemeConcreteList {
    private RecyclerView recyclerView;
    /**
     * Given to the adapter once in the constructor; setConcretes only clears and refills this same
     * object and never replaces it.
     */
    private List<ThemeMakeupConcrete> concretes = new ArrayList<>();
    private MTLinearLayoutManager layoutManager;
    private ThemeConcreteAdapter adapter;
    private ThemeMakeupConcrete selectedConcrete;
    private ConcreteSelectListener listener;
    private String keyword;
    private Context context;
    /**
     * Set by setConcretes and cleared when the user picks a downloaded item. DownloadListener
     * auto-selects only while it is true, so a finished initial download cannot override a choice
     * the user has made since.
     */
    private boolean loaded = false;

    ThemeConcreteList(RecyclerView recyclerView, ConcreteSelectListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;

        context = recyclerView.getContext();
        layoutManager = new MTLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        layoutManager.setSpeedFactor(200.0f);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHasFixedSize(true);
        DividerItemDecoration decoration = new DividerItemDecoration(context, 0);
        decoration.setDivider(this.recyclerView.getResources().getDrawable(BlinkHub.drawable.theme_makeup_concrete_item_divider));
        this.recyclerView.addItemDecoration(decoration);

        // Assumes the RecyclerView still has a DefaultItemAnimator; change animations are turned
        // off so notifyItemChanged redraws a row in place instead of cross-fading it.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) this.recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        itemAnimator.setMoveDuration(360L);

        adapter = new ThemeConcreteAdapter(concretes);
        this.recyclerView.setAdapter(adapter);

        final ThemeConcreteList self = this;
        adapter.setOnItemClickListener(new BindingRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks flagged by MTBaseActivity.isFastClick(300L) are ignored, and so are
                // clicks on the concrete that is already selected (compared by reference).
                if (!MTBaseActivity.isFastClick(300L)) {
                    ThemeMakeupConcrete concrete = self.concretes.get(position);
                    if (concrete == null || concrete == self.selectedConcrete) {
                        return;
                    }
                    DownloadState state = DownloadStateHelper.getDownloadState(concrete);
                    switch (state) {
                        case INIT:
                            // Starts the download with no callback, so the item is not selected
                            // when the download finishes; the user has to click it again.
                            self.downloadConcrete(concrete, null);
                            break;
                        case DOWNLOADING:
                            // Do nothing.
                            break;
                        case FINISH:
                            // Clearing loaded stops a pending DownloadListener from the initial
                            // selection from selecting its concrete later.
                            self.loaded = false;
                            self.scrollTo(position);
                            self.notifyListener(concrete);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void scrollTo(int position) {
        ScrollHelper.scrollToPosition(layoutManager, recyclerView, position);
    }

    private void downloadConcrete(ThemeMakeupConcrete concrete, ConcreteDownloadTask.DownloadCallback listener) {
        // Each check ends the call before any task is created; the version failure casts context
        // to Activity, so the RecyclerView must have an Activity context.
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getApplication())) {
            ToastUtils.show(BlinkHub.string.net_error_content);
            return;
        }

        if (!VersionUtil.isVersionSupported(concrete.getMaxVersion(), concrete.getMinVersion())) {
            AppModuleRouter
                .showUpdateDialog(
                    (Activity) context,
                    context.getString(BlinkHub.string.ar_theme_makeup_update_dialog_message)
                );
            return;
        }

        ConcreteDownloadTask task = new ConcreteDownloadTask(concrete, true);
        // listener is null for clicks; only selectConcrete passes a DownloadListener.
        task.setListener(listener);
        task.start();
    }

    private void selectConcrete(ThemeMakeupConcrete selected) {
        if (selected == null || TextUtils.isEmpty(selected.getMakeupId())) {
            return;
        }

        // indexOf uses equals, so a concrete not in the current list is ignored; a DOWNLOADING
        // concrete is scrolled to but neither selected nor downloaded again.
        int position = concretes.indexOf(selected);
        if (position != -1) {
            recyclerView.scrollToPosition(position);
            scrollTo(position);

            DownloadState state = DownloadStateHelper.getDownloadState(selected);
            if (state == DownloadState.FINISH) {
                notifyListener(selected);
            } else if (state == DownloadState.INIT) {
                // Selection waits until the download finishes and is then made by
                // DownloadListener, provided loaded is still true.
                downloadConcrete(selected, new DownloadListener(this, selected));
            }
        }
    }

    /**
     * Rebinds only the rows whose selection mark changes: moving from row 2 to row 5 notifies rows
     * 2 and 5. When the old value matches no row, only the new row is notified.
     */
    private void setSelected(ThemeMakeupConcrete concrete) {
        if (concrete == selectedConcrete) {
            return;
        }

        ThemeMakeupConcrete old = selectedConcrete;
        int oldPos = concretes.indexOf(old);
        selectedConcrete = concrete;
        int newPos = concretes.indexOf(concrete);

        if (oldPos != -1) {
            adapter.notifyItemChanged(oldPos);
        }

        if (newPos != -1) {
            adapter.notifyItemChanged(newPos);
        }
    }

    void notifyListener(final ThemeMakeupConcrete concrete) {
        final ThemeConcreteList self = this;
        // View.post runs the update on the main thread after the current work, such as a scroll or
        // data-set change already under way.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                self.setSelected(concrete);

                // A null concrete still clears the selection through setSelected but is not
                // reported to the listener.
                if (self.listener != null && concrete != null) {
                    self.listener.onSelected(concrete);
                }
            }
        });
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * With keyword "m2" and makeup IDs [m1, m2], the second item is chosen; with a null or
     * unmatched keyword, the first item is. An empty input leaves the list empty and selects
     * nothing, and the previous selectedConcrete reference is kept.
     */
    public void setConcretes(List<ThemeMakeupConcrete> concretes) {
        this.concretes.clear();
        if (!ListUtil.isEmpty(concretes)) {
            this.concretes.addAll(concretes);
        }
        adapter.notifyDataSetChanged();
        // Marks the list ready before selecting, so a DownloadListener started by the selection
        // below may auto-select.
        loaded = true;

        if (!ListUtil.isEmpty(this.concretes)){
            ThemeMakeupConcrete selected = null;
            for (ThemeMakeupConcrete concrete : this.concretes) {
                if (concrete.getMakeupId() != null && concrete.getMakeupId().equals(keyword)) {
                    selected = concrete;
                    break;
                }
            }

            if (selected == null) {
                selected = this.concretes.get(0);
            }

            selectConcrete(selected);
        }
    }

    public void refreshItem(ThemeMakeupConcrete concrete) {
        int position = concretes.indexOf(concrete);
        if (position != -1) {
            Object payload = null;
            DownloadState state = DownloadStateHelper.getDownloadState(concrete);
            // Any state other than DOWNLOADING sends a null payload, which asks for a full rebind,
            // so a finished download gets its final look from bindView.
            if (state == DownloadState.DOWNLOADING) {
                payload = ThemeConcreteAdapter.UPDATE_PROGRESS;
            }
            adapter.notifyItemChanged(position, payload);
        }
    }

    public interface ConcreteSelectListener {
        void onSelected(ThemeMakeupConcrete concrete);
    }

    private class ThemeConcreteAdapter extends BindingRecyclerAdapter<ThemeMakeupConcrete> {
        private final ThemeConcreteList owner;

        ThemeConcreteAdapter(List<ThemeMakeupConcrete> concretes) {
            super(concretes);
            owner = ThemeConcreteList.this;
        }

        @Override
        public int getLayoutRes(int viewType) {
            return BlinkHub.layout.operating_camera_theme_item;
        }

        @Override
        public void bindView(ItemViewCache holder, int position, ThemeMakeupConcrete itemData) {
            // Rows are reused, so every view touched here is set again for each state.
            boolean selected = itemData == owner.selectedConcrete;

            holder.getItemView().setVisibility(View.VISIBLE);
            holder.findView(BlinkHub.id.operating_camera_theme_item_selected_iv).setVisibility(selected ? View.VISIBLE : View.GONE);

            ImageView thumbIV = (ImageView) holder.findView(BlinkHub.id.operating_camera_theme_item_thumb_iv);
            bindThumb(itemData, thumbIV, selected);

            TextView nameTV = holder.getTextView(BlinkHub.id.operating_camera_theme_item_name_tv);
            nameTV.setSelected(selected);
            nameTV.setText(itemData.getName());

            RoundProgressBar downloadPB = (RoundProgressBar) holder.findView(BlinkHub.id.operating_camera_theme_item_download_pb);
            ImageView stateIV = (ImageView) holder.findView(BlinkHub.id.operating_camera_theme_item_state_iv);

            DownloadState state = DownloadStateHelper.getDownloadState(itemData);
            // DOWNLOADING shows the progress ring with its current value, INIT hides the ring and
            // shows the download icon, and every other state hides the ring; all states except
            // INIT clear the state image.
            if (state != DownloadState.DOWNLOADING) {
                downloadPB.setVisibility(View.GONE);
                if (state == DownloadState.INIT) {
                    stateIV.setImageResource(BlinkHub.drawable.theme_makeup_download_ic);
                    return;
                }
            } else {
                downloadPB.setVisibility(View.VISIBLE);
                downloadPB.setProgress(DownloadStateHelper.getProgress(itemData));
            }

            stateIV.setImageBitmap(null);
        }

        public static final String UPDATE_PROGRESS = "UPDATE_PROGRESS";

        @Override
        public void bindViewWithPayloads(ItemViewCache holder, int position, ThemeMakeupConcrete itemData, List<Object> payloads) {
            // Progress-only update for a downloading row: it refreshes the ring, clears the state
            // image and hides the selected mark, and leaves the name and thumbnail as they were.
            for (Object tag: payloads) {
                if (tag.equals(UPDATE_PROGRESS)){
                    RoundProgressBar downloadPB = (RoundProgressBar) holder.findView(BlinkHub.id.operating_camera_theme_item_download_pb);
                    ImageView stateIV = (ImageView) holder.findView(BlinkHub.id.operating_camera_theme_item_state_iv);

                    downloadPB.setVisibility(View.VISIBLE);
                    downloadPB.setProgress(DownloadStateHelper.getProgress(itemData));
                    stateIV.setImageBitmap(null);
                    holder.findView(BlinkHub.id.operating_camera_theme_item_selected_iv).setVisibility(View.GONE);
                }
            }
        }

        private void bindThumb(ThemeMakeupConcrete concrete, ImageView iv, boolean selected) {
            // The background is reset first because rows are reused. AR concretes then get a white
            // backdrop, and the none-makeup item shows plain white when selected or the none shape
            // otherwise.
            iv.setBackgroundColor(0);
            if (ThemeMakeupManager.isNoneMakeup(concrete)) {
                ImageLoader.clear(iv);
                iv.setImageResource(selected ? BlinkHub.color.white : BlinkHub.drawable.selfie_part_material_none_shape);
            } else {
                if (concrete.getCategoryType() == ThemeMakeupCategory.Type.AR) {
                    iv.setBackgroundColor(Color.WHITE);
                }
                ThemeMakeupImageLoader.loadConcreteThumbnail(concrete, iv);
            }
        }
    }

    /**
     * Static, and holds the list only through a WeakReference, so a running download does not keep
     * the list and its RecyclerView reachable; failure and progress callbacks do nothing.
     */
    private static class DownloadListener implements ConcreteDownloadTask.DownloadCallback {
        private WeakReference<ThemeConcreteList> listenerRef;
        private ThemeMakeupConcrete concrete;

        @Override
        public void onFailed(ConcreteDownloadTask task) {

        }

        @Override
        public void onProgress(ConcreteDownloadTask task, double progress) {

        }

        @Override
        public void onFinished(ConcreteDownloadTask task) {
            // Does nothing if the list has been collected or if a user pick has cleared loaded
            // since the download began.
            ThemeConcreteList list = listenerRef.get();
            if (list != null && list.loaded) {
                list.notifyListener(concrete);
            }
        }

        DownloadListener(ThemeConcreteList list, ThemeMakeupConcrete concrete) {
            listenerRef = new WeakReference<>(list);
            this.concrete = concrete;
        }
    }
}
