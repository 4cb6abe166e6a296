/*
 * Wires every button of the context menu to one click path that ends in the bound activity. The
 * constructor maps the tree into an eighteen-slot array, gives each button a listener carrying a
 * fixed id from 1 to 17, and calls invalidateAll. The first executeBindings then attaches those
 * listeners. A click comes back through _internalCallbackOnClick, which reads mActivity at that
 * moment and hands the clicked view to its myClickHandler. setActivity and setVariable only store
 * the activity and flag a rebind, so the listeners never need re-attaching when the activity
 * changes.
 */
package com.lanredor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.generated.callback.OnClickListener;

public class ClContextMenuBindingImpl extends ClContextMenuBinding implements com.lanredor.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null, because the layout includes no other layout and no view is placed
        // by id alone.
        sViewsWithIds = null;
    }
    // listeners
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    public ClContextMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots are needed: slot 0 holds the HorizontalScrollView and slots 1 to 17 hold
        // the buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ClContextMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each button's slot equals the id of its callback. For example, btSwap is bindings[1] and
        // gets mCallback1, and buttonCollageContextMoveDown is bindings[17] and gets mCallback17.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.HorizontalScrollView) bindings[0]
            );
        // Tags are reset to null now that the views sit in the array, before setRootTag handles
        // the root.
        this.btCenter.setTag(null);
        this.btDelete.setTag(null);
        this.btFit.setTag(null);
        this.btSwap.setTag(null);
        this.buttonCollageContextCrop.setTag(null);
        this.buttonCollageContextFlipHorizontal.setTag(null);
        this.buttonCollageContextFlipVertical.setTag(null);
        this.buttonCollageContextMoveDown.setTag(null);
        this.buttonCollageContextMoveLeft.setTag(null);
        this.buttonCollageContextMoveRight.setTag(null);
        this.buttonCollageContextMoveUp.setTag(null);
        this.buttonCollageContextRotateLeft.setTag(null);
        this.buttonCollageContextRotateNegative.setTag(null);
        this.buttonCollageContextRotatePositive.setTag(null);
        this.buttonCollageContextRotateRight.setTag(null);
        this.buttonCollageContextZoomIn.setTag(null);
        this.buttonCollageContextZoomOut.setTag(null);
        this.contextFooter.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 17);
        mCallback15 = new OnClickListener(this, 15);
        mCallback13 = new OnClickListener(this, 13);
        mCallback11 = new OnClickListener(this, 11);
        mCallback8 = new OnClickListener(this, 8);
        mCallback6 = new OnClickListener(this, 6);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback16 = new OnClickListener(this, 16);
        mCallback14 = new OnClickListener(this, 14);
        mCallback12 = new OnClickListener(this, 12);
        mCallback10 = new OnClickListener(this, 10);
        mCallback9 = new OnClickListener(this, 9);
        mCallback7 = new OnClickListener(this, 7);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // Must run after the listeners exist, because the rebind it requests is what attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, the bit executeBindings tests before attaching listeners; the
                // assignment drops any earlier bits, including 0x1 from setActivity.
                mDirtyFlags = 0x2L;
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
        // Variable id 1 is the activity, the same id setActivity raises; any other id is refused
        // by returning false, and a value that is not a CollageActivity fails the cast.
        if (1 == variableId) {
            setActivity((com.lanredor.collage.CollageActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.lanredor.collage.CollageActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Sets flag 0x1, which executeBindings never tests, so the rebind requested below
            // leaves the listeners untouched. The new activity still takes effect at the next
            // click, because the callback reads mActivity then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the count passed to the base is 0, so no field
        // change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setActivity or invalidateAll that
            // arrives during this pass sets fresh bits and is handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanredor.collage.CollageActivity activity = mActivity;
        // Listeners are attached only after a full invalidate. On the first pass the flags are
        // 0x2, or 0x3 if setActivity ran first, and this block runs; after a lone setActivity they
        // are 0x1 and it is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btCenter.setOnClickListener(mCallback3);
            this.btDelete.setOnClickListener(mCallback2);
            this.btFit.setOnClickListener(mCallback4);
            this.btSwap.setOnClickListener(mCallback1);
            this.buttonCollageContextCrop.setOnClickListener(mCallback5);
            this.buttonCollageContextFlipHorizontal.setOnClickListener(mCallback8);
            this.buttonCollageContextFlipVertical.setOnClickListener(mCallback9);
            this.buttonCollageContextMoveDown.setOnClickListener(mCallback17);
            this.buttonCollageContextMoveLeft.setOnClickListener(mCallback14);
            this.buttonCollageContextMoveRight.setOnClickListener(mCallback15);
            this.buttonCollageContextMoveUp.setOnClickListener(mCallback16);
            this.buttonCollageContextRotateLeft.setOnClickListener(mCallback6);
            this.buttonCollageContextRotateNegative.setOnClickListener(mCallback10);
            this.buttonCollageContextRotatePositive.setOnClickListener(mCallback11);
            this.buttonCollageContextRotateRight.setOnClickListener(mCallback7);
            this.buttonCollageContextZoomIn.setOnClickListener(mCallback12);
            this.buttonCollageContextZoomOut.setOnClickListener(mCallback13);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // only the callbacks 1 to 17 of the menu buttons reach the click handler
        if (sourceId < 1 || sourceId > 17) {
            return;
        }
        // localize variables for thread safety
        com.lanredor.collage.CollageActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        // With no activity bound the click is dropped. Otherwise only the clicked view is passed
        // on, not sourceId, so the handler must tell the seventeen buttons apart by that view.
        if (activityJavaLangObjectNull) {


            activity.myClickHandler(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
