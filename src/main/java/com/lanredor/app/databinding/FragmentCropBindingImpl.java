/*
 * Connects the crop screen layout to a FragmentCrop and sends every button click to that fragment.
 * mapBindings collects the layout's views into an indexed array, and the private constructor hands
 * them to the base class. The constructor then builds fourteen click listeners, each carrying a
 * numeric source id, and calls invalidateAll so the listeners get attached. executeBindings sets
 * those listeners on the views. A click comes back through _internalCallbackOnClick, which reads
 * the current mFragment and calls its myClickHandler with the clicked view. mDirtyFlags, guarded
 * by the instance lock, records what still has to be bound.
 */
package com.lanredor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanredor.app.R;

/**
 * Implementing the callback Listener lets each OnClickListener built in the constructor call back
 * into _internalCallbackOnClick with its own source id.
 */
public class FragmentCropBindingImpl extends FragmentCropBinding implements com.lanredor.app.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Tells mapBindings to put the views with these ids into slots 15, 16 and 17 of the bindings
     * array, where the constructor reads them back.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.apply_header, 15);
        sViewsWithIds.put(R.id.crop_view_container, 16);
        sViewsWithIds.put(R.id.crop_footer, 17);
    }
    /**
     * Root RelativeLayout taken from slot 0; the base class gets no reference to it, so it is kept
     * here.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each mCallbackNN field wraps one source id, from mCallback21 with id 1 up to mCallback34
     * with id 14. They are built once in the constructor and reused on every pass of
     * executeBindings.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback27;
    @NonNull
    private final android.view.View.OnClickListener mCallback25;
    @NonNull
    private final android.view.View.OnClickListener mCallback23;
    @NonNull
    private final android.view.View.OnClickListener mCallback21;
    @NonNull
    private final android.view.View.OnClickListener mCallback33;
    @NonNull
    private final android.view.View.OnClickListener mCallback29;
    @NonNull
    private final android.view.View.OnClickListener mCallback30;
    @NonNull
    private final android.view.View.OnClickListener mCallback28;
    @NonNull
    private final android.view.View.OnClickListener mCallback26;
    @NonNull
    private final android.view.View.OnClickListener mCallback34;
    @NonNull
    private final android.view.View.OnClickListener mCallback24;
    @NonNull
    private final android.view.View.OnClickListener mCallback32;
    @NonNull
    private final android.view.View.OnClickListener mCallback22;
    @NonNull
    private final android.view.View.OnClickListener mCallback31;

    /**
     * Asks mapBindings for 18 slots (0 to 17) from root and passes the filled array to the private
     * constructor.
     */
    public FragmentCropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument 0 means no observable fields are watched. Each cast must match the
        // view type at that slot in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            );
        // Clears the tags on the bound views now that mapBindings has located them, which leaves
        // the tag slot free on each of these views.
        this.button1.setTag(null);
        this.button10.setTag(null);
        this.button11.setTag(null);
        this.button12.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.button4.setTag(null);
        this.button5.setTag(null);
        this.button6.setTag(null);
        this.button7.setTag(null);
        this.button8.setTag(null);
        this.button9.setTag(null);
        this.buttonApplyAction.setTag(null);
        this.buttonCancelAction.setTag(null);
        // Slot 0 is the layout root itself.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so the library can find it again from that view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.lanredor.app.generated.callback.OnClickListener(this, 7);
        mCallback25 = new com.lanredor.app.generated.callback.OnClickListener(this, 5);
        mCallback23 = new com.lanredor.app.generated.callback.OnClickListener(this, 3);
        mCallback21 = new com.lanredor.app.generated.callback.OnClickListener(this, 1);
        mCallback33 = new com.lanredor.app.generated.callback.OnClickListener(this, 13);
        mCallback29 = new com.lanredor.app.generated.callback.OnClickListener(this, 9);
        mCallback30 = new com.lanredor.app.generated.callback.OnClickListener(this, 10);
        mCallback28 = new com.lanredor.app.generated.callback.OnClickListener(this, 8);
        mCallback26 = new com.lanredor.app.generated.callback.OnClickListener(this, 6);
        mCallback34 = new com.lanredor.app.generated.callback.OnClickListener(this, 14);
        mCallback24 = new com.lanredor.app.generated.callback.OnClickListener(this, 4);
        mCallback32 = new com.lanredor.app.generated.callback.OnClickListener(this, 12);
        mCallback22 = new com.lanredor.app.generated.callback.OnClickListener(this, 2);
        mCallback31 = new com.lanredor.app.generated.callback.OnClickListener(this, 11);
        // Called last, after every listener field is set, because the rebind it requests attaches
        // these listeners.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x2 alone, then schedules a rebind. 0x2 is the bit
     * executeBindings tests before attaching listeners. Dropping bit 0x1 changes nothing visible,
     * since executeBindings never tests that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set; each executeBindings pass clears all of them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted, and it is routed to setFragment. Any other id stores nothing
     * and returns false. The value must be a FragmentCrop or null, or the cast throws.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((com.lanredor.collage.cropimages.FragmentCrop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment, sets bit 0x1, notifies observers of id 2 and requests a rebind.
     * Listeners read mFragment only when a click arrives, so a newly set fragment handles the next
     * click, even though executeBindings never acts on bit 0x1.
     */
    @Override
    public void setFragment(@Nullable com.lanredor.collage.cropimages.FragmentCrop Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked (the local field count is 0), so every call reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock, so any bit set after that point waits for
     * the next pass. Only bit 0x2 wires the views. After the constructor the flags are 0x2, so all
     * fourteen listeners are attached. A later setFragment leaves only 0x1, so the test fails and
     * the views stay as they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanredor.collage.cropimages.FragmentCrop Fragment = mFragment;
        if ((dirtyFlags & 0x2L) != 0) {

            this.button1.setOnClickListener(mCallback23);
            this.button10.setOnClickListener(mCallback32);
            this.button11.setOnClickListener(mCallback33);
            this.button12.setOnClickListener(mCallback34);
            this.button2.setOnClickListener(mCallback24);
            this.button3.setOnClickListener(mCallback25);
            this.button4.setOnClickListener(mCallback26);
            this.button5.setOnClickListener(mCallback27);
            this.button6.setOnClickListener(mCallback28);
            this.button7.setOnClickListener(mCallback29);
            this.button8.setOnClickListener(mCallback30);
            this.button9.setOnClickListener(mCallback31);
            this.buttonApplyAction.setOnClickListener(mCallback22);
            this.buttonCancelAction.setOnClickListener(mCallback21);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case reads mFragment when the click happens and calls myClickHandler with the
        // clicked view. The source id only chooses the case, so the handler must tell the buttons
        // apart from the view it receives. An id outside 1 to 14 matches no case and the click is
        // dropped.
        switch(sourceId) {
            case 1: {
                com.lanredor.collage.cropimages.FragmentCrop Fragment = mFragment;
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                // Clicks that arrive before setFragment is called, or after it is set to null,
                // reach no handler.
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {

                    Fragment.myClickHandler(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.lanredor.collage.cropimages.FragmentCrop Fragment = mFragment;
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {

                    Fragment.myClickHandler(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.lanredor.collage.cropimages.FragmentCrop Fragment = mFragment;
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {

                    Fragment.myClickHandler(callbackArg_0);
                }
                break;
            }
            case 4: {
                com.lanredor.collage.cropimages.FragmentCrop Fragment = mFragment;
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {

                    Fragment.myClickHandler(callbackArg_0);
                }
                break;
            }
            case 5: {
                com.lanredor.collage.cropimages.FragmentCrop Fragment = mFragment;
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {

                    Fragment.myClickHandler(callbackArg_0);
                }
                break;
            }
            case 6: {
                com.lanredor.collage.cropimages.FragmentCrop Fragment = mFragment;
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {

                    Fragment.myClickHandler(callbackArg_0);
                }
                break;
            }
            case 7: {
                com.lanredor.collage.cropimages.FragmentCrop Fragment = mFragment;
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {

                    Fragment.myClickHandler(callbackArg_0);
                }
                break;
            }
            case 8: {
                com.lanredor.collage.cropimages.FragmentCrop Fragment = mFragment;
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {

                    Fragment.myClickHandler(callbackArg_0);
                }
                break;
            }
            case 9: {
                com.lanredor.collage.cropimages.FragmentCrop Fragment = mFragment;
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {

                    Fragment.myClickHandler(callbackArg_0);
                }
                break;
            }
            case 10: {
                com.lanredor.collage.cropimages.FragmentCrop Fragment = mFragment;
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {

                    Fragment.myClickHandler(callbackArg_0);
                }
                break;
            }
            case 11: {
                com.lanredor.collage.cropimages.FragmentCrop Fragment = mFragment;
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {

                    Fragment.myClickHandler(callbackArg_0);
                }
                break;
            }
            case 12: {
                com.lanredor.collage.cropimages.FragmentCrop Fragment = mFragment;
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {

                    Fragment.myClickHandler(callbackArg_0);
                }
                break;
            }
            case 13: {
                com.lanredor.collage.cropimages.FragmentCrop Fragment = mFragment;
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {

                    Fragment.myClickHandler(callbackArg_0);
                }
                break;
            }
            case 14: {
                com.lanredor.collage.cropimages.FragmentCrop Fragment = mFragment;
                // Fragment != null
                boolean FragmentJavaLangObjectNull = false;
                FragmentJavaLangObjectNull = (Fragment) != (null);
                if (FragmentJavaLangObjectNull) {

                    Fragment.myClickHandler(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
