/*
 * Routes clicks on nineteen ratio buttons to CollageActivity.myClickHandler. The constructor maps
 * twenty-two views, stores twenty-one of them in the parent's fields and the root in mboundView0,
 * creates one click wrapper per button and calls invalidateAll. That sets bit 0x2 and requests a
 * rebind, after which executeBindings attaches every wrapper to its button. Each wrapper's source
 * id comes back into _internalCallbackOnClick, which reads mActivity at click time and forwards
 * the clicked view. mDirtyFlags, guarded by synchronized(this), is the state shared by the setter,
 * invalidateAll and executeBindings.
 */
package com.lanredor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanredor.app.R;

public class ClSubFooterRatioBindingImpl extends ClSubFooterRatioBinding implements com.lanredor.app.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are expanded for this tree.
        sIncludes = null;
        // Only the reset view and the scroll view are registered by resource id, into slots 20 and
        // 21; slots 0 to 19 are filled without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivResetRatioDefault, 20);
        sViewsWithIds.put(R.id.viewHorizontalScrollRatio, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback49;
    private final android.view.View.OnClickListener mCallback39;
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback52;
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback50;
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback46;
    private final android.view.View.OnClickListener mCallback44;
    private final android.view.View.OnClickListener mCallback41;
    private final android.view.View.OnClickListener mCallback53;
    private final android.view.View.OnClickListener mCallback51;

    public ClSubFooterRatioBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: 0 is the root, 1 to 19 the buttons, 20 the reset view and 21 the scroll view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ClSubFooterRatioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow parameter order: button169 is the third parameter but reads slot 13,
        // and buttonInstaStory reads slot 1.
        super(bindingComponent, root, 0
            , (com.renrofen.views.PressImageView) bindings[2]
            , (com.renrofen.views.PressImageView) bindings[4]
            , (com.renrofen.views.PressImageView) bindings[13]
            , (com.renrofen.views.PressImageView) bindings[3]
            , (com.renrofen.views.PressImageView) bindings[6]
            , (com.renrofen.views.PressImageView) bindings[5]
            , (com.renrofen.views.PressImageView) bindings[8]
            , (com.renrofen.views.PressImageView) bindings[7]
            , (com.renrofen.views.PressImageView) bindings[9]
            , (com.renrofen.views.PressImageView) bindings[10]
            , (com.renrofen.views.PressImageView) bindings[11]
            , (com.renrofen.views.PressImageView) bindings[12]
            , (com.renrofen.views.PressImageView) bindings[15]
            , (com.renrofen.views.PressImageView) bindings[14]
            , (com.renrofen.views.PressImageView) bindings[1]
            , (com.renrofen.views.PressImageView) bindings[16]
            , (com.renrofen.views.PressImageView) bindings[17]
            , (com.renrofen.views.PressImageView) bindings[18]
            , (com.renrofen.views.PressImageView) bindings[19]
            , (com.renrofen.views.PressImageView) bindings[20]
            , (android.widget.HorizontalScrollView) bindings[21]
            );
        // Tags are cleared on the nineteen buttons and the root only; the id-mapped views in slots
        // 20 and 21 keep theirs.
        this.button11.setTag(null);
        this.button12.setTag(null);
        this.button169.setTag(null);
        this.button21.setTag(null);
        this.button23.setTag(null);
        this.button32.setTag(null);
        this.button34.setTag(null);
        this.button43.setTag(null);
        this.button45.setTag(null);
        this.button54.setTag(null);
        this.button57.setTag(null);
        this.button916.setTag(null);
        this.buttonFaceCover.setTag(null);
        this.buttonFacePost.setTag(null);
        this.buttonInstaStory.setTag(null);
        this.buttonPinterest.setTag(null);
        this.buttonTwitterHeader.setTag(null);
        this.buttonTwitterPost.setTag(null);
        this.buttonYoutube.setTag(null);
        // Assigned after super because the parent constructor has no parameter for the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the root can be associated back to it.
        setRootTag(root);
        // listeners
        mCallback49 = new com.lanredor.app.generated.callback.OnClickListener(this, 15);
        mCallback39 = new com.lanredor.app.generated.callback.OnClickListener(this, 5);
        mCallback47 = new com.lanredor.app.generated.callback.OnClickListener(this, 13);
        mCallback37 = new com.lanredor.app.generated.callback.OnClickListener(this, 3);
        mCallback45 = new com.lanredor.app.generated.callback.OnClickListener(this, 11);
        mCallback35 = new com.lanredor.app.generated.callback.OnClickListener(this, 1);
        mCallback43 = new com.lanredor.app.generated.callback.OnClickListener(this, 9);
        mCallback52 = new com.lanredor.app.generated.callback.OnClickListener(this, 18);
        mCallback42 = new com.lanredor.app.generated.callback.OnClickListener(this, 8);
        mCallback50 = new com.lanredor.app.generated.callback.OnClickListener(this, 16);
        mCallback40 = new com.lanredor.app.generated.callback.OnClickListener(this, 6);
        mCallback38 = new com.lanredor.app.generated.callback.OnClickListener(this, 4);
        mCallback36 = new com.lanredor.app.generated.callback.OnClickListener(this, 2);
        mCallback48 = new com.lanredor.app.generated.callback.OnClickListener(this, 14);
        mCallback46 = new com.lanredor.app.generated.callback.OnClickListener(this, 12);
        mCallback44 = new com.lanredor.app.generated.callback.OnClickListener(this, 10);
        mCallback41 = new com.lanredor.app.generated.callback.OnClickListener(this, 7);
        mCallback53 = new com.lanredor.app.generated.callback.OnClickListener(this, 19);
        mCallback51 = new com.lanredor.app.generated.callback.OnClickListener(this, 17);
        // Called last so every final wrapper field is assigned before any bind can read it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, turning the all-ones starting value into just 0x2, the
                // bit that makes executeBindings attach the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, so it reports pending work from construction until the first
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled; any other id makes this return false with no change.
        if (1 == variableId) {
            setActivity((com.lanredor.collage.CollageActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.lanredor.collage.CollageActivity Activity) {
        // Stored before the dirty bit is set, so a rebind triggered by this call already sees the
        // new value.
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 by itself causes no view changes in executeBindings; the new activity takes
            // effect because the callbacks read mActivity when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that property id 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observable local fields (count 0 was passed up), so
        // no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock, so a setter running during this pass sets a bit
            // for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanredor.collage.CollageActivity activity = mActivity;
        // Example: after construction the flags are 0x2, so all nineteen listeners are attached
        // once; a later setActivity leaves only 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            // Every button gets its own wrapper so the click can be traced back to a source id;
            // slots 20 and 21 are left without listeners.
            this.button11.setOnClickListener(mCallback36);
            this.button12.setOnClickListener(mCallback38);
            this.button169.setOnClickListener(mCallback47);
            this.button21.setOnClickListener(mCallback37);
            this.button23.setOnClickListener(mCallback40);
            this.button32.setOnClickListener(mCallback39);
            this.button34.setOnClickListener(mCallback42);
            this.button43.setOnClickListener(mCallback41);
            this.button45.setOnClickListener(mCallback43);
            this.button54.setOnClickListener(mCallback44);
            this.button57.setOnClickListener(mCallback45);
            this.button916.setOnClickListener(mCallback46);
            this.buttonFaceCover.setOnClickListener(mCallback49);
            this.buttonFacePost.setOnClickListener(mCallback48);
            this.buttonInstaStory.setOnClickListener(mCallback35);
            this.buttonPinterest.setOnClickListener(mCallback50);
            this.buttonTwitterHeader.setOnClickListener(mCallback51);
            this.buttonTwitterPost.setOnClickListener(mCallback52);
            this.buttonYoutube.setOnClickListener(mCallback53);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All nineteen cases are identical apart from the button that fired them, and each passes
        // the clicked view, so myClickHandler must tell the ratios apart from that view.
        switch(sourceId) {
            // Source id 1: buttonInstaStory, through mCallback35.
            case 1: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.lanredor.collage.CollageActivity activity = mActivity;



                // A null activity drops the click instead of throwing, which covers clicks that
                // arrive before setActivity.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            // Source id 2: button11, through mCallback36.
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
            // Source id 3: button21, through mCallback37.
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
            // Source id 4: button12, through mCallback38.
            case 4: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.lanredor.collage.CollageActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            // Source id 5: button32, through mCallback39.
            case 5: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.lanredor.collage.CollageActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            // Source id 6: button23, through mCallback40.
            case 6: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.lanredor.collage.CollageActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            // Source id 7: button43, through mCallback41.
            case 7: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.lanredor.collage.CollageActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            // Source id 8: button34, through mCallback42.
            case 8: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.lanredor.collage.CollageActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            // Source id 9: button45, through mCallback43.
            case 9: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.lanredor.collage.CollageActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            // Source id 10: button54, through mCallback44.
            case 10: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.lanredor.collage.CollageActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            // Source id 11: button57, through mCallback45.
            case 11: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.lanredor.collage.CollageActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            // Source id 12: button916, through mCallback46.
            case 12: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.lanredor.collage.CollageActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            // Source id 13: button169, through mCallback47.
            case 13: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.lanredor.collage.CollageActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            // Source id 14: buttonFacePost, through mCallback48.
            case 14: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.lanredor.collage.CollageActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            // Source id 15: buttonFaceCover, through mCallback49.
            case 15: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.lanredor.collage.CollageActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            // Source id 16: buttonPinterest, through mCallback50.
            case 16: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.lanredor.collage.CollageActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            // Source id 17: buttonTwitterHeader, through mCallback51.
            case 17: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.lanredor.collage.CollageActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            // Source id 18: buttonTwitterPost, through mCallback52.
            case 18: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                com.lanredor.collage.CollageActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.myClickHandler(callbackArg_0);
                }
                break;
            }
            // Source id 19: buttonYoutube, through mCallback53; an id outside 1 to 19 matches no
            // case and is ignored.
            case 19: {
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
