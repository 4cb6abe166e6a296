/*
 * Concrete photo-settings binding: a static table assigns each view id a slot, and mapBindings
 * fills an array by slot from the inflated tree. The private constructor casts those slots into
 * the parent's typed fields. The dirty-flag methods hold no variables or observed fields, so each
 * scheduled rebind just clears the flag and leaves the views untouched.
 */
package com.lanredor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanredor.app.R;

public class SettingPhotoSettingActivityBindingImpl extends SettingPhotoSettingActivityBinding {

    /**
     * A null include table makes mapBindings resolve only the ids in sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is kept for the root LinearLayout, so ids take slots 1 to 14 and mapBindings is asked
     * for an array of 15.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.rlayout_front_flip, 3);
        sViewsWithIds.put(R.id.switch_save_ori, 4);
        sViewsWithIds.put(R.id.sbtn_setting_water, 5);
        sViewsWithIds.put(R.id.rlayout_save_path, 6);
        sViewsWithIds.put(R.id.tv_hint_save_path, 7);
        sViewsWithIds.put(R.id.tv_pic_save_path, 8);
        sViewsWithIds.put(R.id.rlayout_quality_general, 9);
        sViewsWithIds.put(R.id.img_quality_general, 10);
        sViewsWithIds.put(R.id.rlayout_quality_ordinary, 11);
        sViewsWithIds.put(R.id.img_quality_ordinary, 12);
        sViewsWithIds.put(R.id.rlayout_quality_hd, 13);
        sViewsWithIds.put(R.id.img_quality_hd, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SettingPhotoSettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SettingPhotoSettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: R.id.img_quality_hd holds
        // slot 14, so bindings[14] is the third view argument, imgQualityHd, while its row at slot
        // 13 is the eighth. The 0 is the observed-field count.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (com.lanredor.makeupcore.widget.SwitchButton) bindings[5]
            , (com.lanredor.makeupcore.widget.SwitchButton) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // The root's tag is cleared and setRootTag then records this binding on root so the view
        // can be matched back to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags goes from all bits set to 0x1 and a
        // rebind is requested straight away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
