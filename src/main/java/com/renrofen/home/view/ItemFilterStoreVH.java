/*
 * Binds a filter-store tile by loading the entity's sourceUrl into an image with Glide and showing
 * a bundled watermark drawable if the load fails; the tile sets no click handling of its own.
 */
package com.renrofen.home.view;

import android.content.Context;
import android.view.ViewGroup;

import com.lanredor.app.R;
import com.lanredor.app.databinding.ItemFilterStoreBinding;
import com.bumptech.glide.Glide;
import com.renrofen.home.AdapterItemWrapper;
import com.renrofen.home.BaseContentVH;
import com.renrofen.home.model.ImageBannerEntity;

public class ItemFilterStoreVH extends BaseContentVH<ImageBannerEntity> {
    ItemFilterStoreBinding binding;

    public ItemFilterStoreVH(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_filter_store);
    }

    @Override
    public void bindView(int position, final AdapterItemWrapper<ImageBannerEntity> uiItem) {
        ImageBannerEntity data = uiItem.getData();
        if (data == null) {
            return;
        }
        // The binding is fetched from the base holder on each bind instead of being cached at
        // construction.
        binding = (ItemFilterStoreBinding) getItemBinding();
        Glide.with(context).
                load(data.sourceUrl).
                error(R.drawable.defaule_watermark_en)
                .into(binding.ivPhoto);
    }
}
