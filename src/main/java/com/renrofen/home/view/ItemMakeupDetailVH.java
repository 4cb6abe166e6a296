/*
 * Binds one makeup item in the horizontal strip built by FilterSuggetionVH, showing its name and
 * cover image. A tap on a downloaded item applies the makeup in the camera, passing its
 * getIsSupportReal flag. Otherwise the tap opens the material screen for the item's category.
 */
package com.renrofen.home.view;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lanredor.app.R;
import com.lanredor.app.databinding.ItemMakeupHomeDetailBinding;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.bumptech.glide.Glide;
import com.bratavel.app.util.AppUtils;
import com.renrofen.home.AdapterItemWrapper;
import com.renrofen.home.BaseContentVH;

public class ItemMakeupDetailVH extends BaseContentVH<ThemeMakeupConcrete> {
    private final ItemMakeupHomeDetailBinding binding;

    public ItemMakeupDetailVH(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_makeup_home_detail);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void bindView(int position, final AdapterItemWrapper<ThemeMakeupConcrete> uiItem) {
        ThemeMakeupConcrete data = uiItem.getData();
        if (data == null)
            return;
        binding.tvTitle.setText(data.getName());
        Glide.with(context).load(data.getCover()).into(binding.ivContent);
        itemView.setOnClickListener(v -> {
            if (data.getDownloaded()) {
                AppUtils.applyMakeupCamera((Activity) context, data, data.getIsSupportReal());
                return;
            }
            // The category id is cast to int before the material screen opens.
            AppUtils.openMaterial(context, (int) data.getCategoryId());
        });
    }
}
