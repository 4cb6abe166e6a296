/*
 * Concrete binding for cl_sub_footer_seekbar that finds each view by id, passes them to the parent
 * constructor and keeps one dirty flag. The static table pairs each view id with a slot in the
 * array that mapBindings fills, with slot 0 for the root. The private constructor casts those
 * slots into the parent's fields. There are no variables or observed fields, so a rebind only
 * clears the flag, and the class serves purely for typed view access.
 */
package com.lanredor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public class ClSubFooterSeekbarBindingImpl extends ClSubFooterSeekbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 11 come from ids here; slot 0 is left for the root, which has no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivResetFooterDefault, 1);
        sViewsWithIds.put(R.id.view_footer, 2);
        sViewsWithIds.put(R.id.tv_seekbar_size, 3);
        sViewsWithIds.put(R.id.seekbarSize, 4);
        sViewsWithIds.put(R.id.tvSeekbarSizeValue, 5);
        sViewsWithIds.put(R.id.tv_seekbar_padding, 6);
        sViewsWithIds.put(R.id.seekBarPadding, 7);
        sViewsWithIds.put(R.id.tvSeekbarPaddingValue, 8);
        sViewsWithIds.put(R.id.tv_seekbar_round, 9);
        sViewsWithIds.put(R.id.seekBarRound, 10);
        sViewsWithIds.put(R.id.tvSeekbarRoundValue, 11);
    }

    public ClSubFooterSeekbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots are the root at index 0 plus the 11 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ClSubFooterSeekbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: seekBarPadding, for
        // example, comes from slot 7 because R.id.seekBarPadding was mapped to 7.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.SeekBar) bindings[10]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Clears the root's tag, then setRootTag ties this binding to root.
        this.viewClSubFooterSeekbar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use; the lock keeps this write from interleaving with
                // executeBindings clearing it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing them; the result is true in every case.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so a change notice never schedules a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are reset, under the same lock; no view property is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
