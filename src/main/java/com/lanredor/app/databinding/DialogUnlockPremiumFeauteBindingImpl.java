/*
 * Builds the binding for a dialog layout with an image view, two linear layouts and three
 * AppCompat text views found by id, and no variables. The public constructor has mapBindings fill
 * a seven-slot array from the root's view tree. The private one casts slots 1 to 6 to those types
 * for the superclass, then stores the binding as the root's tag and calls invalidateAll. A dirty
 * flag shared by the synchronized methods records whether a rebind is pending, and executeBindings
 * only clears it.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public class DialogUnlockPremiumFeauteBindingImpl extends DialogUnlockPremiumFeauteBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivDialogPresent, 1);
        sViewsWithIds.put(R.id.llActionGoPro, 2);
        sViewsWithIds.put(R.id.llActionRw, 3);
        sViewsWithIds.put(R.id.rwClose, 4);
        sViewsWithIds.put(R.id.rwContent, 5);
        sViewsWithIds.put(R.id.rwTitle, 6);
    }

    public DialogUnlockPremiumFeauteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root at 0, then ivDialogPresent at 1, llActionGoPro at 2, llActionRw at 3,
        // rwClose at 4, rwContent at 5 and rwTitle at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogUnlockPremiumFeauteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Requested outside the lock, after the flag is set, so the scheduled executeBindings sees
        // the new value.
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
        // Always false: no observable is registered, so field changes never schedule a rebind.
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
