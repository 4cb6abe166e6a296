/*
 * Drives a horizontal RecyclerView strip of custom concretes and tracks which one is selected. The
 * class hands its own list to ConcreteListAdapter at construction and afterwards only refills that
 * list in place. The selection is a single concrete held by reference; the select methods notify
 * the old and new rows so that bindView redraws the check mark. While a concrete downloads,
 * refreshConcrete sends a progress-only payload that bindViewWithPayloads applies to the row.
 */
package com.lanredor.makeupselfie.camera.customconcrete;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.util.aNotDup.ResourceUtils;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.bean.CustomMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.widget.RoundProgressBar;
import com.lanredor.makeupcore.widget.recyclerview.ScrollHelper;
import com.lanredor.makeupcore.widget.recyclerview.aNDup.DividerItemDecoration;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.List;

public class CustomConcreteListView {
    private static final String TAG = "Debug_e";
    private RecyclerView recyclerView;
    private Context context;
    /**
     * This is the list passed to the adapter. It is changed only by clear and addAll and is never
     * reassigned.
     */
    private List<CustomMakeupConcrete> concretes;
    private ConcreteListAdapter adapter;
    /**
     * isSelectedConcrete compares rows against this by reference; null means nothing is selected.
     */
    private CustomMakeupConcrete selectedConcrete;
    private MTLinearLayoutManager layoutManager;

    public CustomConcreteListView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        context = recyclerView.getContext();
        // The layout is horizontal and not reversed. A speed factor of 200 is passed to the custom
        // layout manager.
        layoutManager = new MTLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setSpeedFactor(200f);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        DividerItemDecoration decoration = new DividerItemDecoration(context,
            LinearLayoutManager.HORIZONTAL);
        decoration.setDivider(
            recyclerView.getResources().getDrawable(BlinkHub.drawable.theme_makeup_concrete_item_divider));
        recyclerView.addItemDecoration(decoration);
        concretes = new ArrayList<>();
        adapter = new ConcreteListAdapter(concretes);
        recyclerView.setAdapter(adapter);
        // The RecyclerView's animator is used as a DefaultItemAnimator. Turning off change
        // animations stops a row from cross-fading each time notifyItemChanged redraws its
        // selection or progress. Moves animate over 360 ms.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        itemAnimator.setMoveDuration(360);
    }

    private boolean isValidIndex(int position) {
        // Accepts positions 0 through size minus 1, so for an empty list every position is
        // rejected.
        return position >= 0 && position < concretes.size();
    }

    public CustomMakeupConcrete getConcreteAt(int position) {
        if (isValidIndex(position)) {
            return concretes.get(position);
        }
        return null;
    }

    public void setClickListener(BindingRecyclerAdapter.OnItemClickListener clickListener) {
        adapter.setOnItemClickListener(clickListener);
    }

    /**
     * Rows are found with indexOf, so a concrete that is not in the list is ignored.
     */
    public void refreshConcrete(CustomMakeupConcrete concrete) {
        int index = concretes.indexOf(concrete);
        if (index != -1) {
            // While downloading only the progress part of the item is refreshed
            Object payload = null;
            if (DownloadStateHelper.getDownloadState(concrete) == DownloadState.DOWNLOADING) {
                payload = "UPDATE_PROGRESS";
            }
            // A null payload makes RecyclerView rebind the whole row, which picks up a finished or
            // reset state. The string payload limits the update to the progress views.
            adapter.notifyItemChanged(index, payload);
        }
    }

    public void setConcretes(List<CustomMakeupConcrete> materials) {
        // Clearing and refilling the existing list keeps the adapter's reference to it. A null
        // argument leaves the strip empty.
        concretes.clear();
        if (materials != null) {
            concretes.addAll(materials);
        }
        adapter.notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return concretes.isEmpty();
    }

    public CustomMakeupConcrete getSelected() {
        return selectedConcrete;
    }

    /**
     * The old selected row is looked up again with indexOf, because the list may have been
     * refilled, and is redrawn so its mark goes away.
     */
    public void selectPosition(int position) {
        if (selectedConcrete != null) {
            int newIndex = concretes.indexOf(selectedConcrete);
            if (newIndex != -1) {
                adapter.notifyItemChanged(newIndex);
            }
        }
        // -1 clears the selection. Any other out-of-range position also leaves the selection null
        // through getConcreteAt and notifies no row.
        if (position == -1) {
            selectedConcrete = null;
        } else {
            selectedConcrete = getConcreteAt(position);
            if (selectedConcrete != null) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Stores the reference first. If the concrete is in the list, it then goes through
     * selectPosition, which redraws the row at its index. A concrete absent from the list is still
     * stored as selected, but no row is redrawn for it.
     */
    public void selectConcrete(CustomMakeupConcrete concrete) {
        if (selectedConcrete != null) {
            int newIndex = concretes.indexOf(selectedConcrete);
            if (newIndex != -1) {
                adapter.notifyItemChanged(newIndex);
            }
        }
        selectedConcrete = concrete;
        int position = concretes.indexOf(concrete);
        if (position != -1) {
            selectPosition(position);
        }
    }

    public int indexOfConcrete(CustomMakeupConcrete concrete) {
        return concretes.indexOf(concrete);
    }

    public void smoothScrollTo(int position) {
        ScrollHelper.scrollToPosition(layoutManager, recyclerView, position);
    }

    /**
     * Jumps without animation, unlike smoothScrollTo. Returns false when the selected concrete is
     * not in the list, for example when nothing is selected.
     */
    public boolean scrollToSelected() {
        int position = concretes.indexOf(selectedConcrete);
        if (position == -1) return false;
        recyclerView.scrollToPosition(position);
        return true;
    }

    private class ConcreteListAdapter extends BindingRecyclerAdapter<CustomMakeupConcrete> {
        ConcreteListAdapter(List<CustomMakeupConcrete> list) {
            super(list);
        }

        @Override
        public int getLayoutRes(int viewType) {
            return BlinkHub.layout.selfie_custom_concrete_item;
        }

        private boolean isSelectedConcrete(CustomMakeupConcrete concrete) {
            return concrete == selectedConcrete;
        }

        @Override
        public void bindView(final ItemViewCache item, int position,
            final CustomMakeupConcrete concrete) {
            item.getItemView().setTag(concrete.getConcreteId());
            // The repository's placeholder "none" entry is recognised by reference. It is drawn
            // with a blank icon and a fixed string label instead of a stored name.
            boolean isNoneStyle = CustomConcreteRepository.getInstance().isNoneConcrete(concrete);
            boolean isSelectedConcrete = isSelectedConcrete(concrete);
            ImageView selectedView = (ImageView) item.findView(BlinkHub.id.selected_iv);
            ImageView iconView = (ImageView) item.findView(BlinkHub.id.thumb_iv);
            TextView nameTextView = item.getTextView(BlinkHub.id.name_tv);
            String name;
            if (isNoneStyle) {
                // When selected, the none entry's icon becomes the plain white colour resource;
                // otherwise it shows the none shape.
                iconView.setImageResource(
                    isSelectedConcrete ? BlinkHub.color.white : BlinkHub.drawable.selfie_part_material_none_shape);
                name = ResourceUtils.getString(BlinkHub.string.makeup_none);
            } else {
                iconView.setImageResource(BlinkHub.drawable.selfie_custom_concrete_thumb);
                name = concrete.getName();
            }
            nameTextView.setText(name);
            selectedView.setVisibility(isSelectedConcrete ? View.VISIBLE : View.GONE);
            RoundProgressBar progressBar = (RoundProgressBar) item.findView(BlinkHub.id.download_pb);
            ImageView downloadIconView = (ImageView) item.findView(
                BlinkHub.id.download_iv);
            // Both download views are hidden first because rows are recycled and may still show a
            // previous item's state.
            downloadIconView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            DownloadState downloadState = DownloadStateHelper.getDownloadState(concrete);
            // For example, DOWNLOADING shows only the progress ring at the stored progress, and
            // INIT shows only the download icon. FINISH or any other state shows neither.
            switch (downloadState) {
                case DOWNLOADING:
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(DownloadStateHelper.getProgress(concrete));
                    break;
                case INIT:
                    downloadIconView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void bindViewWithPayloads(ItemViewCache item, int position,
            CustomMakeupConcrete concrete, List<Object> payloads) {
            // Only the UPDATE_PROGRESS payload sent by refreshConcrete is acted on; any other
            // payload changes nothing.
            for (Object payload : payloads) {
                if (payload.equals("UPDATE_PROGRESS")) {
                    {
                        // Matches the DOWNLOADING branch of bindView, and also hides the selected
                        // mark while the download runs.
                        ImageView downloadIconView = (ImageView) item.findView(
                            BlinkHub.id.download_iv);
                        downloadIconView.setVisibility(View.GONE);
                        RoundProgressBar progressBar = (RoundProgressBar) item.findView(
                            BlinkHub.id.download_pb);
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(DownloadStateHelper.getProgress(concrete));
                        item.findView(BlinkHub.id.selected_iv).setVisibility(View.GONE);

                    }
                }
            }
        }
    }
}
