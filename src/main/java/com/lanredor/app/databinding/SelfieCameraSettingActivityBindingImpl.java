/*
 * Builds the settings binding by walking the inflated tree once and dropping each view listed in a
 * static id-to-slot table into a numbered slot. It then passes ten slots to the parent in the
 * parent's field order. The layout has no variables or observable fields, so the rebind cycle is
 * dirty-flag bookkeeping only. invalidateAll sets the flag and requests a rebind,
 * hasPendingBindings reads it, and executeBindings resets it without touching views.
 */
package com.lanredor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public class SelfieCameraSettingActivityBindingImpl extends SelfieCameraSettingActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 10; slot 0 is the root, which has no entry in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.rlayout_front_flip, 3);
        sViewsWithIds.put(R.id.switch_font_flip, 4);
        sViewsWithIds.put(R.id.camera_shutter_sound, 5);
        sViewsWithIds.put(R.id.switch_beauty_sound, 6);
        sViewsWithIds.put(R.id.real_time_toggle_ll, 7);
        sViewsWithIds.put(R.id.switch_real_time, 8);
        sViewsWithIds.put(R.id.sbtn_setting_water, 9);
        sViewsWithIds.put(R.id.switch_save_ori, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SelfieCameraSettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 is the root plus ten ids; e.g. sbtn_setting_water maps to 9, and bindings[9] is
        // the sixth argument, sbtnSettingWater.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SelfieCameraSettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.lanredor.makeupcore.widget.SwitchButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.lanredor.makeupcore.widget.SwitchButton) bindings[9]
            , (com.lanredor.makeupcore.widget.SwitchButton) bindings[6]
            , (com.lanredor.makeupcore.widget.SwitchButton) bindings[4]
            , (com.lanredor.makeupcore.widget.SwitchButton) bindings[8]
            , (com.lanredor.makeupcore.widget.SwitchButton) bindings[10]
            );
        // Slot 0 is cast to LinearLayout, so the layout's root element must be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After clearing the root's layout tag, this stores the binding on the root so a later
        // bind call on it returns this instance.
        setRootTag(root);
        // Replaces the all-ones initializer value with 1, so one rebind is pending until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it right away, so several
        // invalidations can share one pass.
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
        // Accepts any variable id and discards the value, because the layout declares no
        // variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (count 0), so nothing can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag under the lock; there are no expressions, so no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
