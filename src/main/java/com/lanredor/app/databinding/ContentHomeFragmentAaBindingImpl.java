/*
 * Concrete binding for content_home_fragment_aa that maps ten view ids to array slots, hands the
 * typed views to the parent and keeps the ScrollView root in its own private field. Construction
 * runs mapBindings, fills the parent fields, tags the root and marks the binding dirty. Rebinds
 * only clear the dirty flag because no variable or observed field exists here.
 */
package com.lanredor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public class ContentHomeFragmentAaBindingImpl extends ContentHomeFragmentAaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids get slots 1 to 10; slot 0 holds the root ScrollView, which is not listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nativeAd, 1);
        sViewsWithIds.put(R.id.home_action_camera, 2);
        sViewsWithIds.put(R.id.home_action_edit, 3);
        sViewsWithIds.put(R.id.home_action_collage, 4);
        sViewsWithIds.put(R.id.home_action_store, 5);
        sViewsWithIds.put(R.id.home_action_studio, 6);
        sViewsWithIds.put(R.id.home_action_face_turn, 7);
        sViewsWithIds.put(R.id.home_action_eyes, 8);
        sViewsWithIds.put(R.id.home_action_face_retouch, 9);
        sViewsWithIds.put(R.id.home_action_hair, 10);
    }
    /**
     * The root from slot 0; unlike the action views it is not exposed through the parent class.
     */
    @NonNull
    private final android.widget.ScrollView scrollView;

    public ContentHomeFragmentAaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots are the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ContentHomeFragmentAaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: homeActionCollage comes from slot 4,
        // homeActionEdit from slot 3, matching the table above.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag; setRootTag then links this binding to root.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial flags into 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit tracks the need to rebind, guarded by the same lock as
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored for any id, yet true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags under the lock and sets no view properties.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
