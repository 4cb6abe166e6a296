/*
 * Renders a "feature present" banner section as a horizontal pager. Each ImageBannerEntity of the
 * section becomes one ItemFeaturePresentVH page. PagerSnapHelper settles the list on one page at a
 * time. A private decoration pads every page equally on both sides.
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
import com.lanredor.app.databinding.LayoutFeaturePresenetBannerBinding;
import com.bratavel.app.util.AppUtils;
import com.renrofen.home.AdapterItemWrapper;
import com.renrofen.home.BaseContentAdapter;
import com.renrofen.home.BaseContentVH;
import com.renrofen.home.model.DynamicContentEntity;
import com.renrofen.home.model.ImageBannerEntity;

import java.util.ArrayList;
import java.util.List;

public class FeaturePresentBannerVH extends BaseContentVH<DynamicContentEntity> {

    private final BaseContentAdapter adapter;
    /**
     * One snap helper per holder; re-attaching it to the same RecyclerView on each bind is handled
     * by SnapHelper itself.
     */
    private final SnapHelper snapHelper;

    /**
     * Created lazily and added once, so repeated binds do not add padding again.
     */
    private ItemDecoration itemDecor;

    public FeaturePresentBannerVH(@NonNull Context context, ViewGroup parent) {
        super(context, parent, R.layout.layout_feature_presenet_banner);
        adapter = new BaseContentAdapter(context);
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void bindView(int position, AdapterItemWrapper<DynamicContentEntity> itemWrapper) {
        final DynamicContentEntity data = itemWrapper.getData();
        // A section without data leaves the previous contents bound.
        if (data == null) return;
        final LayoutFeaturePresenetBannerBinding binding = (LayoutFeaturePresenetBannerBinding) getItemBinding();
        // Every banner gets the same view type, the hash code of ItemFeaturePresentVH, so the
        // adapter builds all pages with one holder class.
        final List<AdapterItemWrapper> itemViews = new ArrayList<>();
        for (ImageBannerEntity item : data.imageBannerEntityList) {
            final AdapterItemWrapper bannerWrapper = new AdapterItemWrapper(item);
            bannerWrapper.setViewHolder(ItemFeaturePresentVH.class);
            bannerWrapper.setItemType(ItemFeaturePresentVH.class.hashCode());
            itemViews.add(bannerWrapper);
        }
        adapter.attachToRecyclerView(binding.rvContent, new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(binding.rvContent);
        // Items are set after the layout manager and snap helper are in place, so the first layout
        // already snaps.
        adapter.setItems(itemViews, false);
        if (itemDecor == null) {
            itemDecor = new ItemDecoration();
            binding.rvContent.addItemDecoration(itemDecor);
        }
    }

    /**
     * Gives each page 16 units of AppUtils.DP_ROUND on both left and right. Neighbouring pages
     * therefore sit 32 units apart, and the first and last pages keep a 16-unit margin from the
     * list edges.
     */
    private static class ItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            // Before an adapter is set, no offsets are applied.
            if (adapter == null) return;
            outRect.left = 16 * AppUtils.DP_ROUND;
            outRect.right = 16 * AppUtils.DP_ROUND;
        }
    }
}
