/*
 * Drives a horizontal RecyclerView of recently used makeup concretes, showing each item's
 * thumbnail, name, selection mark and download state. The inner adapter is built over the list
 * object held here, and setConcretes changes that same object in place before notifying. Selection
 * is a single field compared by identity at bind time, and setSelected and selectAt notify only
 * the old and new rows. refreshProgress sends a payload while downloading so only the progress
 * views change, and otherwise requests a full rebind.
 */
package com.lanredor.makeupeditor.material.thememakeup;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static androidx.recyclerview.widget.RecyclerView.HORIZONTAL;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.widget.RoundProgressBar;
import com.lanredor.makeupcore.widget.recyclerview.ScrollHelper;
import com.lanredor.makeupcore.widget.recyclerview.aNDup.DividerItemDecoration;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupImageLoader;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.List;

public class RecentMakeupView {
    // Payload for partial rebinds that only refresh download progress
    private static final String UPDATE_PROGRESS = "UPDATE_PROGRESS";

    private RecyclerView recyclerView;
    private Context context;
    private MTLinearLayoutManager layoutManager;
    private List<RecentMakeupConcrete> concretes;
    private ConcreteAdapter adapter;
    private int normalTextColor;
    /**
     * Null means nothing is selected; bindView compares items to it with ==, so only that exact
     * instance shows as selected.
     */
    private RecentMakeupConcrete selected = null;

    public RecentMakeupView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();

        // LayoutManager
        layoutManager = new MTLinearLayoutManager(context, HORIZONTAL, false);
        layoutManager.setSpeedFactor(200);
        this.recyclerView.setLayoutManager(layoutManager);

        // ItemDecoration
        this.recyclerView.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, HORIZONTAL);
        itemDecoration.setDivider(this.recyclerView.getResources().getDrawable(BlinkHub.drawable.theme_makeup_concrete_item_divider));
        this.recyclerView.addItemDecoration(itemDecoration);

        // Adapter
        concretes = new ArrayList<>();
        this.adapter = new ConcreteAdapter(concretes);
        this.recyclerView.setAdapter(adapter);

        // ItemAnimator
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) this.recyclerView.getItemAnimator();
        // Without change animations, the frequent notifyItemChanged calls for selection and
        // progress redraw the row without cross-fading it each time.
        itemAnimator.setSupportsChangeAnimations(false);
        itemAnimator.setMoveDuration(360);

        normalTextColor = this.recyclerView.getResources().getColor(BlinkHub.color.beauty_theme_makeup_normal_text);
    }

    /**
     * Valid positions run from 0 to size minus one; with three items, -1 and 3 are rejected.
     */
    private boolean isValidIndex(int index) {
        return index >= 0 && index < concretes.size();
    }

    public void setVisibility(int visibility) {
        recyclerView.setVisibility(visibility);
    }

    public void setOnItemClickListener(BindingRecyclerAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    /**
     * The old index is found before the field changes so the old row can redraw as unselected; an
     * item not in the list still becomes the selection but notifies no row.
     */
    public void setSelected(RecentMakeupConcrete selected) {
        int oldSelectedIndex = -1;
        if (this.selected != null) {
            oldSelectedIndex = concretes.indexOf(this.selected);
        }
        this.selected = selected;
        if (oldSelectedIndex != -1) {
            adapter.notifyItemChanged(oldSelectedIndex);
        }

        int newSelectedIndex = concretes.indexOf(selected);
        if (newSelectedIndex != -1) {
            adapter.notifyItemChanged(newSelectedIndex);
        }
    }

    /**
     * Fills the existing list instead of replacing the field, because the adapter was built on
     * that object; null leaves the view empty. The selection is not reset, so a selected item
     * missing from the new list stays stored.
     */
    public void setConcretes(List<RecentMakeupConcrete> concretes) {
        this.concretes.clear();
        if (concretes != null) {
            this.concretes.addAll(concretes);
        }
        adapter.notifyDataSetChanged();
    }

    public boolean isVisible() {
        return recyclerView.getVisibility() == VISIBLE;
    }

    public RecentMakeupConcrete getSelected() {
        return selected;
    }

    public RecentMakeupConcrete getConcrete(int index) {
        return isValidIndex(index) ? concretes.get(index) : null;
    }

    /**
     * Does nothing for items not in the list. While downloading, the UPDATE_PROGRESS payload lets
     * bindViewWithPayloads touch only the progress views; any other state passes null, which
     * RecyclerView treats as a full rebind, so bindView shows the final state.
     */
    public void refreshProgress(RecentMakeupConcrete concrete) {
        int position = concretes.indexOf(concrete);
        if (position != -1) {
            DownloadState state = DownloadStateHelper.getDownloadState(concrete);
            adapter.notifyItemChanged(position,
                    (state == DownloadState.DOWNLOADING ? UPDATE_PROGRESS : null));
        }
    }

    public void scrollToSelected() {
        int idx = concretes.indexOf(selected);
        if (idx != -1) {
            recyclerView.scrollToPosition(idx);
        }
    }

    public void scrollToPosition(int position) {
        ScrollHelper.scrollToPosition(layoutManager, recyclerView, position);
    }

    /**
     * Works like setSelected but by position; an out-of-range position makes the selection null
     * through getConcrete.
     */
    public void selectAt(int position) {
        int oldSelectedIndex = -1;
        if (selected != null) {
            oldSelectedIndex = concretes.indexOf(selected);
        }
        selected = getConcrete(position);
        if (oldSelectedIndex != -1) {
            adapter.notifyItemChanged(oldSelectedIndex);
        }
        adapter.notifyItemChanged(position);
    }

    private class ConcreteAdapter extends BindingRecyclerAdapter<RecentMakeupConcrete> {
        ConcreteAdapter(List<RecentMakeupConcrete> list) {
            super(list);
        }

        @Override
        public int getLayoutRes(int i) {
            return BlinkHub.layout.theme_makeup_concrete_item;
        }

        @Override
        public void bindView(ItemViewCache vc, int position, RecentMakeupConcrete item) {
            // Rows are recycled, so each view is set on every bind, including hiding the
            // time-limit icon.
            boolean selected = (item == RecentMakeupView.this.selected);
            vc.getItemView().setVisibility(VISIBLE);
            ((ImageView) vc.findView(BlinkHub.id.selected_iv)).setVisibility(selected ? VISIBLE : GONE);
            ThemeMakeupImageLoader.loadRecentMakeupThumbnail(item, ((ImageView) vc.findView(BlinkHub.id.thumb_iv)));
            TextView tv = vc.getTextView(BlinkHub.id.name_tv);
            tv.setSelected(selected);
            tv.setText(item.getShowName());
            tv.setTextColor(normalTextColor);
            vc.getItemView().setTag(item.getConcreteId());
            vc.getImageView(BlinkHub.id.time_limit_iv).setVisibility(GONE);

            RoundProgressBar pb = (RoundProgressBar) vc.findView(BlinkHub.id.download_pb);
            ImageView downloadIv = (ImageView) vc.findView(BlinkHub.id.state_iv);

            // Downloading shows the progress ring. INIT hides the ring and returns early so the
            // download icon stays. Every other state, downloading included, falls through to clear
            // the state icon.
            DownloadState state = DownloadStateHelper.getDownloadState(item);
            switch (state) {
                case DOWNLOADING:
                    pb.setVisibility(VISIBLE);
                    pb.setProgress(DownloadStateHelper.getProgress(item));
                    break;
                default:
                    pb.setVisibility(GONE);
                    if (state == DownloadState.INIT) {
                        downloadIv.setImageResource(BlinkHub.drawable.theme_makeup_download_ic);
                        return;
                    }
                    break;
            }
            downloadIv.setImageBitmap(null);
        }

        @Override
        public void bindViewWithPayloads(ItemViewCache vc, int position, RecentMakeupConcrete item, List<Object> payloads) {
            // Each UPDATE_PROGRESS payload updates the ring and clears the state icon without
            // reloading the thumbnail or text. It also hides the selection mark, so a selected row
            // loses that mark while downloading until a full rebind.
            for (Object payload : payloads) {
                if (payload.equals(UPDATE_PROGRESS)) {
                    RoundProgressBar pb = (RoundProgressBar) vc.findView(BlinkHub.id.download_pb);
                    ImageView downloadIv = (ImageView) vc.findView(BlinkHub.id.state_iv);

                    pb.setVisibility(VISIBLE);
                    pb.setProgress(DownloadStateHelper.getProgress(item));
                    downloadIv.setImageBitmap(null);
                    vc.findView(BlinkHub.id.selected_iv).setVisibility(GONE);
                }
            }
        }
    }
}
