/*
 * Concrete binding for layout_filter_suggetion_v2 that resolves its views by id and passes them to
 * the parent's final fields. A static table maps each view id to a slot in the array filled by
 * mapBindings, with slot 0 being the root LinearLayout. The constructor reads slots out of that
 * array in the parent's parameter order. The only mutable state is a dirty flag guarded by the
 * instance lock: invalidateAll sets it and executeBindings clears it without updating any views.
 */
package com.lanredor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

@SuppressWarnings("unchecked")
public class LayoutFilterSuggetionV2BindingImpl extends LayoutFilterSuggetionV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order of the table: anchor1 is 1, then each fl and iv pair takes the
        // next even and odd slot, so fl3 is 6 and iv3 is 7, up to iv8 at 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.anchor1, 1);
        sViewsWithIds.put(R.id.fl1, 2);
        sViewsWithIds.put(R.id.iv1, 3);
        sViewsWithIds.put(R.id.fl2, 4);
        sViewsWithIds.put(R.id.iv2, 5);
        sViewsWithIds.put(R.id.fl3, 6);
        sViewsWithIds.put(R.id.iv3, 7);
        sViewsWithIds.put(R.id.fl4, 8);
        sViewsWithIds.put(R.id.iv4, 9);
        sViewsWithIds.put(R.id.fl5, 10);
        sViewsWithIds.put(R.id.iv5, 11);
        sViewsWithIds.put(R.id.fl6, 12);
        sViewsWithIds.put(R.id.iv6, 13);
        sViewsWithIds.put(R.id.fl7, 14);
        sViewsWithIds.put(R.id.iv7, 15);
        sViewsWithIds.put(R.id.fl8, 16);
        sViewsWithIds.put(R.id.iv8, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutFilterSuggetionV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots means the root at 0 plus the 17 ids in the table, so adding an id to the table
        // requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutFilterSuggetionV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings is read out of slot order to match the parent constructor: anchor1 from slot 1,
        // the frames from even slots 2 to 16, the images from odd slots 3 to 17.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[16]
            , (com.renrofen.views.PressImageView) bindings[3]
            , (com.renrofen.views.PressImageView) bindings[5]
            , (com.renrofen.views.PressImageView) bindings[7]
            , (com.renrofen.views.PressImageView) bindings[9]
            , (com.renrofen.views.PressImageView) bindings[11]
            , (com.renrofen.views.PressImageView) bindings[13]
            , (com.renrofen.views.PressImageView) bindings[15]
            , (com.renrofen.views.PressImageView) bindings[17]
            );
        // The root LinearLayout is kept in a field here because the parent has no field for it;
        // its tag is cleared before setRootTag tags the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
