/*
 * Renders a "cool features" section as a horizontal slider of ItemFeatureSliderVH cards, one per
 * ImageBannerEntity, snapping one card at a time. The decoration, scroll listener and snap helper
 * are held in fields. The decoration and scroll listener are each added once, so rebinding the
 * same holder only replaces the item list. Each time scrolling settles, an analytics event is
 * logged.
 */
package com.renrofen.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.lanredor.app.R;
import com.lanredor.app.databinding.LayoutFeaturePresentSliderBinding;
import com.core.ads.tracking.AdsTracking;
import com.bratavel.app.util.AppUtils;
import com.renrofen.home.AdapterItemWrapper;
import com.renrofen.home.BaseContentAdapter;
import com.renrofen.home.BaseContentVH;
import com.renrofen.home.model.DynamicContentEntity;
import com.renrofen.home.model.ImageBannerEntity;

import java.util.ArrayList;
import java.util.List;

public class FeaturePresentSliderVH extends BaseContentVH<DynamicContentEntity> {

    private final BaseContentAdapter adapter;
    private final SnapHelper snapHelper;
    private final LayoutFeaturePresentSliderBinding binding;

    private ItemDecoration itemDecor;
    /**
     * Kept so it is registered only once; a second registration would log every swipe twice.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public FeaturePresentSliderVH(@NonNull Context context, ViewGroup parent) {
        super(context, parent, R.layout.layout_feature_present_slider);
        adapter = new BaseContentAdapter(context);
        snapHelper = new PagerSnapHelper();
        binding = (LayoutFeaturePresentSliderBinding) getItemBinding();
    }

    @Override
    public void bindView(int position, AdapterItemWrapper<DynamicContentEntity> itemWrapper) {
        final DynamicContentEntity data = itemWrapper.getData();
        // Returns before touching the adapter, so a missing section keeps whatever was bound
        // earlier.
        if (data == null) {
            return;
        }
        final List<AdapterItemWrapper> itemViews = new ArrayList<>();
        for (ImageBannerEntity item : data.imageBannerEntityList) {
            final AdapterItemWrapper bannerWrapper = new AdapterItemWrapper(item);
            bannerWrapper.setViewHolder(ItemFeatureSliderVH.class);
            bannerWrapper.setItemType(ItemFeatureSliderVH.class.hashCode());
            itemViews.add(bannerWrapper);
        }

        // A new horizontal LinearLayoutManager is attached on every bind.
        adapter.attachToRecyclerView(binding.rvContent, new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(binding.rvContent);
        // All cards share the ItemFeatureSliderVH view type.
        adapter.setItems(itemViews, false);
        if (itemDecor == null) {
            itemDecor = new ItemDecoration();
            binding.rvContent.addItemDecoration(itemDecor);
        }
        // Each drag or fling that comes to rest logs "Home_CoolFeatures_Swip" once, when the state
        // returns to idle.
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        AdsTracking.logEvent("Home_CoolFeatures_Swip");
                    }
                }
            };
            binding.rvContent.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Puts 16 units of AppUtils.DP_ROUND on the right of every card, and on the left of the last
     * card too. For three cards, positions 0 and 1 get only a right offset, while position 2 gets
     * both.
     */
    private static class ItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            // A view not yet bound reports position -1. That equals getItemCount minus one only
            // when the adapter is empty, so such views get just the right offset.
            int itemPosition = parent.getChildAdapterPosition(view);
            if (adapter == null) {
                return;
            }
            outRect.right = 16 * AppUtils.DP_ROUND;
            if (itemPosition + 1 == adapter.getItemCount()) {
                outRect.left = 16 * AppUtils.DP_ROUND;
            }
        }
    }
}
