/*
 * Binds a home-feed row that shows a titled, horizontal strip of makeup items taken from the first
 * theme category of a DynamicContentEntity. Each concrete item is wrapped for the nested
 * BaseContentAdapter and rendered by ItemMakeupDetailVH, and a store button opens the store. The
 * adapter is created once per holder and receives fresh items on every bind. The spacing
 * decoration is kept in a field so it is added only on this holder's first bind.
 */
package com.renrofen.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.app.databinding.LayoutFilterSuggetionBinding;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.bratavel.app.util.AppUtils;
import com.renrofen.home.AdapterItemWrapper;
import com.renrofen.home.BaseContentAdapter;
import com.renrofen.home.BaseContentVH;
import com.renrofen.home.model.DynamicContentEntity;

import java.util.ArrayList;
import java.util.List;

public class FilterSuggetionVH extends BaseContentVH<DynamicContentEntity> {
    /**
     * Owned by this holder and reused across binds, so a rebind replaces its items instead of
     * building a new adapter.
     */
    private final BaseContentAdapter adapter;
    LayoutFilterSuggetionBinding binding;
    private RecyclerView.ItemDecoration decor;

    public FilterSuggetionVH(Context context, ViewGroup parent) {
        super(context, parent, R.layout.layout_filter_suggetion);
        adapter = new BaseContentAdapter(context);
    }

    @Override
    public void bindView(int position, final AdapterItemWrapper<DynamicContentEntity> uiItem) {
        DynamicContentEntity data = uiItem.getData();
        if (data == null) {
            return;
        }
        // Only the first category is shown; any further entries in themeCategoryLit are ignored.
        ThemeMakeupCategory themeMakeupCategory = data.themeCategoryLit.get(0);
        if (themeMakeupCategory == null) {
            return;
        }
        binding = (LayoutFilterSuggetionBinding) getItemBinding();
        List<AdapterItemWrapper> list = new ArrayList<>();
        for (ThemeMakeupConcrete concrete : themeMakeupCategory.getConcreteList()) {
            AdapterItemWrapper item = new AdapterItemWrapper<ThemeMakeupConcrete>(concrete);
            item.setViewHolder(ItemMakeupDetailVH.class);
            // The class hash serves as the view type, so every item in this strip shares one type
            // and one holder class.
            item.setItemType(ItemMakeupDetailVH.class.hashCode());
            list.add(item);
        }
        // Checking the field keeps repeated binds of a recycled holder from stacking extra
        // right-hand spacing onto every item.
        if (decor == null) {
            // Sixteen times AppUtils.DP_ROUND, applied as right padding after every item,
            // including the last one.
            final int space = AppUtils.DP_ROUND * 16;
            decor = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = space;
                }
            };
            binding.rvContent.addItemDecoration(decor);
        }
        binding.tvTitle.setText(data.title);
        // A new horizontal LinearLayoutManager is passed on every bind, before the items are set.
        adapter.attachToRecyclerView(binding.rvContent, new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter.setItems(list, true);
        binding.btnStore.setOnClickListener(v -> AppUtils.openStore(context));
    }
}
