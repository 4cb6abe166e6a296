/*
 * Concrete binding for the second unlock-premium dialog. mapBindings fills an eight-slot array
 * from the root's view tree using sViewsWithIds, and the private constructor casts slots 1 to 7
 * into the parent's view fields and slot 0 into the root LinearLayout. One dirty-flag long, read
 * and written inside synchronized(this), tracks pending work: invalidateAll sets it to 1 and
 * requests a rebind, executeBindings sets it to 0, and hasPendingBindings tests it. With no
 * variables or observed fields, a rebind does nothing beyond clearing the flag.
 */
package com.lanredor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public class DialogUnlockPremiumFeaute2BindingImpl extends DialogUnlockPremiumFeaute2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the casts below. For example, R.id.items maps to 4 and
        // bindings[4] is cast to RecyclerView, so changing one without the other throws
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.rw_close, 1);
                sViewsWithIds.put(R.id.iv_dialog_present, 2);
                sViewsWithIds.put(R.id.rw_title, 3);
                sViewsWithIds.put(R.id.items, 4);
                sViewsWithIds.put(R.id.rw_content, 5);
                sViewsWithIds.put(R.id.ll_action_go_pro, 6);
                sViewsWithIds.put(R.id.ll_action_rw, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogUnlockPremiumFeaute2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogUnlockPremiumFeaute2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so every field is set before the first rebind is requested.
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
            // Accepts any id and value without storing them.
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
