/*
 * Connects the collage editing layout to its bindings by resolving fourteen view slots, including
 * four included layouts nested under the root and under the flipper. It routes clicks on the back
 * button, the save text and the swap-message close icon to the bound CollageActivity. The
 * constructor maps the views, registers the includes as contained bindings, builds three click
 * listeners with source ids 1 to 3, and calls invalidateAll. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each also forward to the four included bindings.
 * mDirtyFlags, guarded by synchronized(this), records what changed between setters and the next
 * bind pass.
 */
package com.lanredor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanredor.app.R;

public class ActivityLibCollageBindingImpl extends ActivityLibCollageBinding implements com.lanredor.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) includes the footer and context menu layouts as slots 7 and 8, and the
        // flipper (slot 3) includes the seekbar and ratio sub-footers as slots 5 and 6. The name,
        // slot and layout arrays of each call are parallel and must stay in step.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"cl_footer_image_layout_feaure", "cl_context_menu"},
            new int[] {7, 8},
            new int[] {com.lanredor.app.R.layout.cl_footer_image_layout_feaure,
                com.lanredor.app.R.layout.cl_context_menu});
        sIncludes.setIncludes(3, 
            new String[] {"cl_sub_footer_seekbar", "cl_sub_footer_ratio"},
            new int[] {5, 6},
            new int[] {com.lanredor.app.R.layout.cl_sub_footer_seekbar,
                com.lanredor.app.R.layout.cl_sub_footer_ratio});
        // Plain views found by id take the remaining slots 9 to 13. Slots 1 to 4 are tagged views
        // found by their binding tags, which is why the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vHeader, 9);
        sViewsWithIds.put(R.id.editContent, 10);
        sViewsWithIds.put(R.id.rvImageLayout, 11);
        sViewsWithIds.put(R.id.llSwapMessage, 12);
        sViewsWithIds.put(R.id.vCropContainer, 13);
    }
    /**
     * Listener for ivCloseSwapMessage with source id 3. The three listener fields are final and
     * built once per binding, so every pass that attaches listeners reuses the same instances.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public ActivityLibCollageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityLibCollageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves observed slots 0 to 3, which onFieldChange maps to the
        // footer, seekbar, ratio and context menu bindings in that order. Each cast index must
        // match its slot in the static block.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.lanredor.app.databinding.ClContextMenuBinding) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[10]
            , (com.lanredor.app.databinding.ClFooterImageLayoutFeaureBinding) bindings[7]
            , (com.renrofen.views.PressImageView) bindings[4]
            , (com.lanredor.app.databinding.ClSubFooterRatioBinding) bindings[6]
            , (com.lanredor.app.databinding.ClSubFooterSeekbarBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[9]
            , (com.lanredor.collage.library.CustomeFlipper) bindings[3]
            );
        this.btnBack.setTag(null);
        this.buttonSaveCollageImage.setTag(null);
        // Marks the included binding as owned by this one, so a rebind request from the include is
        // passed up to this binding, whose executeBindings then runs it.
        setContainedBinding(this.clContextMenu);
        this.collageMainLayout.setTag(null);
        setContainedBinding(this.footerImageLayout);
        this.ivCloseSwapMessage.setTag(null);
        setContainedBinding(this.layoutFtRatio);
        setContainedBinding(this.layoutFtSeekbar);
        this.viewFlipper.setTag(null);
        setRootTag(root);
        // The source ids 1, 2 and 3 given here are the case labels in _internalCallbackOnClick;
        // the numbers in the field names play no part in dispatch.
        mCallback20 = new com.lanredor.app.generated.callback.OnClickListener(this, 3);
        mCallback18 = new com.lanredor.app.generated.callback.OnClickListener(this, 1);
        mCallback19 = new com.lanredor.app.generated.callback.OnClickListener(this, 2);
        // Field initializers run after super returns, so invalidateAll replaces the all-ones start
        // value of mDirtyFlags with 0x20 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the only bit executeBindings tests, so each full invalidation reattaches
                // the three listeners. The includes are invalidated too, so they rebind as well.
                mDirtyFlags = 0x20L;
        }
        layoutFtSeekbar.invalidateAll();
        layoutFtRatio.invalidateAll();
        footerImageLayout.invalidateAll();
        clContextMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Includes are consulted only once this binding's own flags are zero, and any one pending
        // include is enough to return true.
        if (layoutFtSeekbar.hasPendingBindings()) {
            return true;
        }
        if (layoutFtRatio.hasPendingBindings()) {
            return true;
        }
        if (footerImageLayout.hasPendingBindings()) {
            return true;
        }
        if (clContextMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same property id that setActivity passes to notifyPropertyChanged. Any other
        // id changes nothing and returns false, telling the caller the variable does not belong
        // here.
        if (1 == variableId) {
            setActivity((com.lanredor.collage.CollageActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.lanredor.collage.CollageActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Sets bit 0x10, which executeBindings does not test. For example, after the first
            // pass has cleared 0x20, setting a new activity leaves the listeners as they are, yet
            // the next click reaches the new activity because the callback reads mActivity when
            // the click happens.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every include receives the same owner, so LiveData observed inside them follows this
        // binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutFtSeekbar.setLifecycleOwner(lifecycleOwner);
        layoutFtRatio.setLifecycleOwner(lifecycleOwner);
        footerImageLayout.setLifecycleOwner(lifecycleOwner);
        clContextMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects which include changed. In the helpers only fieldId 0 sets a bit and
        // returns true, which makes the base class request a rebind; other field ids return false
        // and cause none.
        switch (localFieldId) {
            case 0 :
                return onChangeFooterImageLayout((com.lanredor.app.databinding.ClFooterImageLayoutFeaureBinding) object, fieldId);
            case 1 :
                return onChangeLayoutFtSeekbar((com.lanredor.app.databinding.ClSubFooterSeekbarBinding) object, fieldId);
            case 2 :
                return onChangeLayoutFtRatio((com.lanredor.app.databinding.ClSubFooterRatioBinding) object, fieldId);
            case 3 :
                return onChangeClContextMenu((com.lanredor.app.databinding.ClContextMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooterImageLayout(com.lanredor.app.databinding.ClFooterImageLayoutFeaureBinding FooterImageLayout, int fieldId) {
        // For example, with mDirtyFlags at 0 this makes it 0x1, so hasPendingBindings turns true
        // until the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutFtSeekbar(com.lanredor.app.databinding.ClSubFooterSeekbarBinding LayoutFtSeekbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutFtRatio(com.lanredor.app.databinding.ClSubFooterRatioBinding LayoutFtRatio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClContextMenu(com.lanredor.app.databinding.ClContextMenuBinding ClContextMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter running during this
        // pass sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanredor.collage.CollageActivity activity = mActivity;
        // Only a full invalidation attaches the listeners. A pass caused only by an include change
        // (bits 0x1 to 0x8) or by setActivity (0x10) skips this block.
        if ((dirtyFlags & 0x20L) != 0) {
            this.btnBack.setOnClickListener(mCallback18);
            this.buttonSaveCollageImage.setOnClickListener(mCallback19);
            this.ivCloseSwapMessage.setOnClickListener(mCallback20);
        }
        // Each include runs its own pass after this binding's views, in the same order
        // invalidateAll uses.
        executeBindingsOn(layoutFtSeekbar);
        executeBindingsOn(layoutFtRatio);
        executeBindingsOn(footerImageLayout);
        executeBindingsOn(clContextMenu);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener got in the constructor: 1 is btnBack, 2 is
        // buttonSaveCollageImage and 3 is ivCloseSwapMessage. All three call the same
        // myClickHandler with the clicked view, so the handler has to tell them apart by that
        // view.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // activity
                com.lanredor.collage.CollageActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                // A click before setActivity, or after the activity was set to null, does nothing.
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // activity
                com.lanredor.collage.CollageActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                com.lanredor.collage.CollageActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): footerImageLayout
        flag 1 (0x2L): layoutFtSeekbar
        flag 2 (0x4L): layoutFtRatio
        flag 3 (0x8L): clContextMenu
        flag 4 (0x10L): activity
        flag 5 (0x20L): null
    flag mapping end*/
}
