/*
 * Binds the second filter-suggestion layout. Seven image buttons each open one makeup theme from
 * the first ThemeMakeupCategory of the section, and an eighth opens the store. Indexes wrap modulo
 * the theme count, so a short list still gives every button a target. openFilter either applies a
 * downloaded theme in the camera or opens the material screen for its category.
 */
package com.renrofen.home.view;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanredor.app.R;
import com.lanredor.app.databinding.LayoutFilterSuggetionV2Binding;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.core.ads.tracking.AdsTracking;
import com.bratavel.app.user_event.FirebaseEvent;
import com.bratavel.app.util.AppUtils;
import com.renrofen.home.AdapterItemWrapper;
import com.renrofen.home.BaseContentVH;
import com.renrofen.home.model.DynamicContentEntity;

import java.util.List;

import kt.Ext;

public class FilterSuggetion2VH extends BaseContentVH<DynamicContentEntity> {

    private final LayoutFilterSuggetionV2Binding binding;

    public FilterSuggetion2VH(@NonNull Context context, ViewGroup parent) {
        super(context, parent, R.layout.layout_filter_suggetion_v2);
        binding = (LayoutFilterSuggetionV2Binding) getItemBinding();
    }

    @Override
    public void bindView(int position, AdapterItemWrapper<DynamicContentEntity> itemWrapper) {
        final DynamicContentEntity entity = itemWrapper.getData();
        // Only the first category is used; with no categories nothing is bound, and earlier click
        // handlers stay in place.
        if (entity == null || entity.themeCategoryLit.isEmpty()) return;
        final ThemeMakeupCategory category = entity.themeCategoryLit.get(0);
        if (category == null) return;
        final List<ThemeMakeupConcrete> concreteList = category.getConcreteList();
        // Captured once per bind, so the click handlers use the list as it was at bind time.
        final int concreteListSize = concreteList.size();
        Ext.setSafeClick(binding.iv1, () -> {
            AdsTracking.logEvent("Home_Filter_Parameter_Janet");
            openFilter(concreteListSize == 0 ? null : concreteList.get(0));
        });
        Ext.setSafeClick(binding.iv2, () -> {
            AdsTracking.logEvent("Home_Filter_Parameter_Angelica");
            // With three themes, this button picks 1 % 3 = 1 and the fifth button picks 4 % 3 = 1
            // too, so buttons share themes when fewer than seven exist. With none, null is passed
            // and nothing opens.
            openFilter(concreteListSize == 0 ? null : concreteList.get(1 % concreteListSize));
        });
        Ext.setSafeClick(binding.iv3, () -> {
            AdsTracking.logEvent("Home_Filter_Parameter_Sabrina");
            openFilter(concreteListSize == 0 ? null : concreteList.get(2 % concreteListSize));
        });
        Ext.setSafeClick(binding.iv4, () -> {
            AdsTracking.logEvent("Home_Filter_Parameter_Melon");
            openFilter(concreteListSize == 0 ? null : concreteList.get(3 % concreteListSize));
        });
        Ext.setSafeClick(binding.iv5, () -> {
            AdsTracking.logEvent("Home_Filter_Parameter_Sunny");
            openFilter(concreteListSize == 0 ? null : concreteList.get(4 % concreteListSize));
        });
        Ext.setSafeClick(binding.iv6, () -> {
            AdsTracking.logEvent("Home_Filter_Parameter_Cozy");
            openFilter(concreteListSize == 0 ? null : concreteList.get(5 % concreteListSize));
        });
        Ext.setSafeClick(binding.iv7, () -> {
            AdsTracking.logEvent("Home_Filter_Parameter_Blink");
            openFilter(concreteListSize == 0 ? null : concreteList.get(6 % concreteListSize));
        });
        // Unlike the seven theme buttons, this one logs through FirebaseEvent rather than
        // AdsTracking.
        Ext.setSafeClick(binding.iv8, () -> {
            FirebaseEvent.get().log("Home_Click_Store");
            AppUtils.openStore(context);
        });
    }

    /**
     * The holder's context must be an Activity here, because the downloaded branch casts it. A
     * downloaded theme goes straight to the camera with its real-time support flag; otherwise the
     * material screen opens for the theme's category ID, narrowed to int.
     */
    private void openFilter(ThemeMakeupConcrete concrete) {
        if (concrete == null) return;
        if (concrete.getDownloaded()) {
            AppUtils.applyMakeupCamera(((Activity) context), concrete, concrete.getIsSupportReal());
        } else {
            AppUtils.openMaterial(context, (int) concrete.getCategoryId());
        }
    }
}
