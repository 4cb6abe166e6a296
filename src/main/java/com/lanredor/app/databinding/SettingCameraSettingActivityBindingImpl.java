/*
 * Concrete camera-settings binding: a static table gives each view id a slot number, and
 * mapBindings walks the inflated tree to fill an array by those slots. The private constructor
 * then casts each slot into the typed parent fields. Dirty-flag handling covers no variables or
 * observed fields, so a rebind only clears the flag and never writes to the views.
 */
package com.lanredor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanredor.app.R;

public class SettingCameraSettingActivityBindingImpl extends SettingCameraSettingActivityBinding {

    /**
     * A null include table means mapBindings resolves only the ids listed in sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots start at 1 because slot 0 holds the root LinearLayout; the array size 11 passed to
     * mapBindings is the highest slot, 10, plus one.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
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
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SettingCameraSettingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SettingCameraSettingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in parameter order, not slot order: R.id.switch_font_flip was put at slot
        // 4, so bindings[4] fills switchFontFlip, the eighth view argument. The 0 says no local
        // fields are observed.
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
        // Clears the root's tag, then lets setRootTag record this binding on root so later lookups
        // on the same view find it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags drops from all bits set to 0x1 and a
        // first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it inline.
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

    /**
     * Stores nothing and returns true for any variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags, so hasPendingBindings reports false once this first pass has run.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
