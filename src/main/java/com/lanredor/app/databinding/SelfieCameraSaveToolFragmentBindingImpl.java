/*
 * Builds the save-tool binding by walking the inflated tree once and placing each view listed in a
 * static id-to-slot table into a fixed array slot. It then passes seven of those slots to the
 * parent in the parent's field order. The layout has no variables or observable fields, so binding
 * work is only dirty-flag bookkeeping. invalidateAll sets the flag and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package com.lanredor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public class SelfieCameraSaveToolFragmentBindingImpl extends SelfieCameraSaveToolFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because mapBindings keeps slot 0 for the root view of the
        // layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selfie_camera_share_voice_iv, 1);
        sViewsWithIds.put(R.id.selfie_camera_share_cancel_iv, 2);
        sViewsWithIds.put(R.id.save_layout, 3);
        sViewsWithIds.put(R.id.selfie_camera_share_save_iv, 4);
        sViewsWithIds.put(R.id.iv_active_premium, 5);
        sViewsWithIds.put(R.id.selfie_camera_share_share_iv, 6);
        sViewsWithIds.put(R.id.selfie_camera_assistant_tv, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SelfieCameraSaveToolFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root plus seven mapped ids; e.g. selfie_camera_share_voice_iv goes to slot
        // 1, and bindings[1] is the last argument, selfieCameraShareVoiceIv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SelfieCameraSaveToolFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (com.lanredor.makeupcore.widget.text.MagicTextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.renrofen.views.PressImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.lanredor.makeupcore.widget.text.MagicTextView) bindings[1]
            );
        // The root is read from slot 0 as a ConstraintLayout, so the layout's root element must be
        // one or this cast fails.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's layout tag and then records this binding on the root, so a later bind
        // on the same view can find it.
        setRootTag(root);
        // Overwrites the all-ones value from the field initializer with 1, so exactly one pending
        // rebind is reported after construction.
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
        // Returns true for every variable id and keeps nothing, since the layout declares no
        // variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is registered, so a field change never
        // triggers a rebind.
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
