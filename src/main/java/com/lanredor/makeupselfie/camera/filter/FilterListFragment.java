/*
 * Shows a horizontal strip of makeup filters, remembers the last one used and re-applies it after
 * each load. onViewCreated builds the RecyclerView and then asks FilterListPresenter to load. The
 * presenter reports back through onLoadStarted, resetFilters and showFilters, which the fragment
 * forwards to its FilterCallback. Tapping a different filter scrolls to it, moves the highlight,
 * saves its id, notifies the callback and logs the choice.
 */
package com.lanredor.makeupselfie.camera.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.bean.MakeupFilter;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.widget.recyclerview.ScrollHelper;
import com.lanredor.makeupcore.widget.recyclerview.aNDup.DividerItemDecoration;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.lanredor.makeupeditor.filter.FilterManager;
import com.lanredor.makeupeditor.filter.util.FilterLoader;
import com.lanredor.makeupeditor.filter.util.FilterPrefs;
import com.lanredor.makeupeditor.filter.util.FilterThumbnailLoader;
import com.lanredor.makeupselfie.camera.helper.CameraEvents;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.List;

public class FilterListFragment extends BaseDialogFragment implements FilterListContract.FilterListView{

    /**
     * The same list instance is handed to FilterAdapter, so every change to it must be followed by
     * an adapter notify call.
     */
    private final List<MakeupFilter> filters = new ArrayList<>();

    private RecyclerView recyclerView;
    private FilterAdapter adapter;
    private FilterCallback callback;
    private MTLinearLayoutManager layoutManager;
    /**
     * Compared by reference in the click handler and in bindView; null means no row is
     * highlighted.
     */
    private MakeupFilter selectedFilter;

    private final BindingRecyclerAdapter.OnItemClickListener itemClickListener
            = new BindingRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Ignores the click when isRapidRepeat(300) reports a repeat, so quick double taps do
            // not apply a filter twice.
            if (isRapidRepeat(300)) {
                return;
            }

            MakeupFilter filter = filters.get(position);
            // Tapping the current filter again does nothing: it is not re-applied, saved or
            // logged.
            if (filter == null || filter == selectedFilter) {
                return;
            }

            scrollToItem(position);
            updateSelection(filter);

            onFilterChosen(filter);

            // The original filter is logged under a fixed label, and every other filter is logged
            // under its filter id.
            String staticsName = FilterManager.isOriginal(filter) ? "原图" : filter.getFilterId();
            CameraEvents.FilterUse.logFilterUse(staticsName);
        }
    };

    private FilterListPresenter presenter;

    public static FilterListFragment newInstance() {
        Bundle args = new Bundle();
        FilterListFragment fragment = new FilterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public FilterListFragment() {
        super();
        presenter = new FilterListPresenter(this);
    }

    private void scrollToFilter(MakeupFilter filter) {
        int index = filters.indexOf(filter);
        if (index != RecyclerView.NO_POSITION) {
            layoutManager.scrollToPosition(index);
        }
    }

    /**
     * Saves the id before the callback check, so the choice is stored even when no callback has
     * been set.
     */
    private void onFilterChosen(MakeupFilter selectedFilter) {
        FilterPrefs.saveLastUsedFilterId(selectedFilter.getFilterId());
        if (callback != null) {
            callback.onFilterSelected(selectedFilter);
        }
    }

    private void loadSavedFilter() {
        String filterName = FilterPrefs.getLastUsedFilterId();
        selectedFilter = FilterManager.getInstance().findFilter(filterName);
        presenter.loadFilters();
    }

    /**
     * Notifies both the old row and the new row, so each rebinds against the updated
     * selectedFilter. The old index must be looked up before the field is overwritten, and rows
     * missing from the list are skipped.
     */
    private void updateSelection(MakeupFilter selectedFilter) {
        MakeupFilter oldFilter = this.selectedFilter;
        if (oldFilter != null) {
            int index = filters.indexOf(oldFilter);
            if (index != RecyclerView.NO_POSITION) {
                adapter.notifyItemChanged(index);
            }
        }

        this.selectedFilter = selectedFilter;
        int index = filters.indexOf(selectedFilter);
        if (index != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(index);
        }
    }

    private void scrollToItem(int position) {
        ScrollHelper.scrollToPosition(layoutManager, recyclerView, position);
    }

    /**
     * Runs after each list rebuild. It highlights the saved filter, scrolls to it and re-applies
     * it through onFilterChosen, which saves it again and notifies the callback; a null selection
     * applies nothing.
     */
    private void restoreSelection() {
        updateSelection(selectedFilter);

        if (selectedFilter != null) {
            scrollToFilter(selectedFilter);
            // 进行自动应用
            onFilterChosen(selectedFilter);
        }
    }

    @Override
    public void onLoadStarted() {
        if (callback != null) {
            callback.onFilterListLoading();
        }
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showFilters(List<MakeupFilter> data) {
        // Rebuilds the list with the original filter at index 0 followed by the loaded data. With
        // 5 loaded filters the adapter holds 6 rows, and data item i sits at position i+1.
        filters.clear();

        MakeupFilter originalFilter = FilterManager.getInstance().getOriginalFilter();
        filters.add(originalFilter);
        filters.addAll(data);

        adapter.notifyDataSetChanged();
        // Must follow the rebuild, because restoreSelection finds the saved filter with indexOf on
        // filters.
        restoreSelection();
    }

    @Override
    public void resetFilters() {
        if (callback != null) {
            callback.onFilterListLoaded();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(BlinkHub.layout.makeup_filter_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(BlinkHub.id.camera_filter_rv);

        recyclerView.setHasFixedSize(true);
        layoutManager = new MTLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        layoutManager.setSpeedFactor(200f);
        recyclerView.setLayoutManager(layoutManager);

        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations stops the cross-fade when notifyItemChanged rebinds rows
        // on a selection change.
        itemAnimator.setSupportsChangeAnimations(false);

        adapter = new FilterAdapter(filters);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), 0);
        dividerItemDecoration.setShowLastDivider(false);
        dividerItemDecoration.setDivider(getResources().getDrawable(BlinkHub.drawable.makeup_filter_item_divider));

        recyclerView.addItemDecoration(dividerItemDecoration);

        loadSavedFilter();
    }

    private class FilterAdapter extends BindingRecyclerAdapter {

        FilterAdapter(List<MakeupFilter> list) {
            super(list);
        }

        private String getFilterName(String filterId) {
            return FilterLoader.getFilterName(getContext(), filterId);
        }

        @Override
        public int getLayoutRes(int viewType) {
            return BlinkHub.layout.makeup_filter_item;
        }

        @Override
        public void bindView(ItemViewCache holder, int position, Object data) {
            MakeupFilter filter = (MakeupFilter) data;
            // Reference equality with selectedFilter drives both the thumbnail's selected state
            // and whether the check mark is shown.
            boolean selected = filter == FilterListFragment.this.selectedFilter;
            holder.setText(BlinkHub.id.filter_name_tv, getFilterName(filter.getFilterId()));
            FilterThumbnailLoader.showThumbnail(filter, holder.getImageView(BlinkHub.id.filter_thumb_iv), selected);
            holder.getImageView(BlinkHub.id.filter_selected_iv).setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }
}
