/*
 * Holds eight id-mapped views of a layout: two PressImageViews, three LinearLayouts, a
 * FrameLayout, a plain View named indicator and a LottieAnimationView. The constructor resolves
 * them once with mapBindings, passes them to the parent binding in slot order, tags the root and
 * requests a rebind. No data is bound, so the only state is the dirty flag, which invalidateAll
 * sets and executeBindings clears.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.renrofen.views.PressImageView;

import com.lanredor.app.R;

public class LayoutHomeBottomNavBindingImpl extends LayoutHomeBottomNavBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 8 follow this order, and the private constructor casts each slot by position,
        // so adding a view means updating both places.
        sViewsWithIds.put(R.id.flCamera, 1);
        sViewsWithIds.put(R.id.flCameraParent, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.llRetouch, 4);
        sViewsWithIds.put(R.id.llRetouchParent, 5);
        sViewsWithIds.put(R.id.llStudio, 6);
        sViewsWithIds.put(R.id.llStudioParent, 7);
        sViewsWithIds.put(R.id.lottieCamera, 8);
    }

    public LayoutHomeBottomNavBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root in slot 0 and eight views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutHomeBottomNavBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must mirror sViewsWithIds; a mismatch would fail with a
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (View) bindings[3]
            , (PressImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (PressImageView) bindings[6]
            , (LinearLayout) bindings[7]
            , (LottieAnimationView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
            // Any set bit counts as pending, including the all-ones value the field starts with.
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
