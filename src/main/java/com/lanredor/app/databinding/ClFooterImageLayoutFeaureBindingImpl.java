/*
 * Connects the footer's three buttons to CollageActivity.myClickHandler through click wrappers
 * whose source ids 1 to 3 are routed back into _internalCallbackOnClick. The constructor maps four
 * views into the parent's fields, creates the wrappers and calls invalidateAll, which sets bit 0x2
 * and requests a rebind; executeBindings then attaches the wrappers. mDirtyFlags is guarded by
 * synchronized(this) and is the state shared by setActivity, invalidateAll and executeBindings.
 * The activity is read at click time rather than at bind time, so replacing it needs no
 * reattachment.
 */
package com.lanredor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ClFooterImageLayoutFeaureBindingImpl extends ClFooterImageLayoutFeaureBinding implements com.lanredor.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private final android.view.View.OnClickListener mCallback56;
    private final android.view.View.OnClickListener mCallback54;
    private final android.view.View.OnClickListener mCallback55;

    public ClFooterImageLayoutFeaureBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views into slots 0 to 3; both static tables are null, so no view
        // is looked up by id and no include is expanded.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ClFooterImageLayoutFeaureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange returning false: nothing observable is
        // watched. Slot 0 is the LinearLayout, 1 btLayout, 2 btSpace and 3 btRatio, so btRatio and
        // btSpace are swapped relative to the parameter order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.btLayout.setTag(null);
        this.btRatio.setTag(null);
        this.btSpace.setTag(null);
        this.llImageLayoutFeatures.setTag(null);
        // Records this binding on the root view so the root can be associated back to it.
        setRootTag(root);
        // listeners
        mCallback56 = new com.lanredor.app.generated.callback.OnClickListener(this, 3);
        mCallback54 = new com.lanredor.app.generated.callback.OnClickListener(this, 1);
        mCallback55 = new com.lanredor.app.generated.callback.OnClickListener(this, 2);
        // Called last so every wrapper field is assigned before any bind can read it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value is cut down to just bit
                // 0x2, the only bit that attaches listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is known here; any other id returns false and leaves the binding untouched.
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
            // Bit 0x1 alone triggers no view work in executeBindings; clicks pick up the new
            // activity because the callbacks read mActivity when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock, so a setter that runs during binding sets a fresh bit
        // for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanredor.collage.CollageActivity activity = mActivity;
        // Example: right after construction the flags are 0x2, so the listeners are attached; a
        // later setActivity leaves only 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btLayout.setOnClickListener(mCallback54);
            this.btRatio.setOnClickListener(mCallback56);
            this.btSpace.setOnClickListener(mCallback55);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 is btLayout, 2 btSpace and 3 btRatio; every case passes the clicked view, so
        // myClickHandler must tell the buttons apart from that view.
        switch(sourceId) {
            case 1: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.lanredor.collage.CollageActivity activity = mActivity;



                // A null activity means the click is silently dropped instead of throwing.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            case 2: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.lanredor.collage.CollageActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            case 3: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.lanredor.collage.CollageActivity activity = mActivity;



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
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
