/*
 * Renders a "filter store" card: a title, a description taken from the first banner's option, and
 * one row of ItemFilterStoreVH thumbnails. The grid has as many columns as there are banners, so
 * all thumbnails share the width equally. A fixed-position decoration spaces up to five columns.
 * Tapping anywhere on the card opens the store through AppUtils.openStore.
 */
package com.renrofen.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.app.databinding.LayoutFilterStoreBinding;
import com.bratavel.app.util.AppUtils;
import com.renrofen.home.AdapterItemWrapper;
import com.renrofen.home.BaseContentAdapter;
import com.renrofen.home.BaseContentVH;
import com.renrofen.home.model.DynamicContentEntity;
import com.renrofen.home.model.ImageBannerEntity;

import java.util.ArrayList;
import java.util.List;

public class FilterStoreVH extends BaseContentVH<DynamicContentEntity> {

    private final BaseContentAdapter adapter;
    /**
     * Assigned in bindView, not the constructor, so it stays null until the first bind that has
     * banners.
     */
    LayoutFilterStoreBinding binding;
    private RecyclerView.ItemDecoration decoration;

    public FilterStoreVH(@NonNull Context context, ViewGroup parent) {

        super(context, parent, R.layout.layout_filter_store);
        adapter = new BaseContentAdapter(context);
    }

    @Override
    public void bindView(int position, AdapterItemWrapper<DynamicContentEntity> itemWrapper) {

        final DynamicContentEntity data = itemWrapper.getData();
        if (data == null) {
            return;
        }
        // An empty banner list returns early. That skips reading element 0 for the description and
        // skips building a GridLayoutManager with zero spans, which GridLayoutManager rejects.
        if (data.imageBannerEntityList.isEmpty()) {
            return;
        }

        binding = (LayoutFilterStoreBinding) getItemBinding();

        binding.tvTitle.setText(data.title);
        binding.tvDesc.setText(data.imageBannerEntityList.get(0).option);
        // Span count equals the banner count, so every thumbnail sits on a single row; five
        // banners give five equal columns.
        GridLayoutManager layoutManager = new GridLayoutManager(context, data.imageBannerEntityList.size());
        adapter.attachToRecyclerView(binding.rvContent, layoutManager);
        if (decoration == null) {
            // Built only for the first bind, so offsets are not added twice.
            decoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The offsets are tuned for five columns. Each item loses 9.6 units in total:
                    // 0+9.6, 2.4+7.2, 4.8+4.8, 7.2+2.4 and 9.6+0. Every gap between neighbours is
                    // 12 units: 9.6+2.4, 7.2+4.8, 4.8+7.2 and 2.4+9.6. The outer edges stay flush.
                    // Units are AppUtils.DP, truncated to int. Positions above 4 get no offset.
                    int pos = parent.getChildAdapterPosition(view);
                    if (pos == 0) {
                        outRect.right = (int) (9.6 * AppUtils.DP);
                    }
                    if (pos == 1) {
                        outRect.left = (int) (2.4 * AppUtils.DP);
                        outRect.right = (int) (7.2 * AppUtils.DP);
                    }
                    if (pos == 2) {
                        outRect.left = (int) (4.8 * AppUtils.DP);
                        outRect.right = (int) (4.8 * AppUtils.DP);
                    }
                    if (pos == 3) {
                        outRect.left = (int) (7.2 * AppUtils.DP);
                        outRect.right = (int) (2.4 * AppUtils.DP);
                    }
                    if (pos == 4) {
                        outRect.left = (int) (9.6 * AppUtils.DP);
                    }
                }
            };
            binding.rvContent.addItemDecoration(decoration);
        }

        final List<AdapterItemWrapper> itemViews = new ArrayList<>();
        for (ImageBannerEntity item : data.imageBannerEntityList) {
            final AdapterItemWrapper bannerWrapper = new AdapterItemWrapper(item);
            bannerWrapper.setViewHolder(ItemFilterStoreVH.class);
            bannerWrapper.setItemType(ItemFilterStoreVH.class.hashCode());
            itemViews.add(bannerWrapper);
        }
        // Items are set after the layout manager and decoration are attached.
        adapter.setItems(itemViews, false);
        itemView.setOnClickListener(v -> AppUtils.openStore(context));
    }
}
