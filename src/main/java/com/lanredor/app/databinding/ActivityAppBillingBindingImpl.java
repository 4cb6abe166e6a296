/*
 * Concrete binding for activity_app_billing with no variables and no observed fields. A static
 * table maps 34 view ids to slots 1 to 34 of a 35-slot array, with slot 0 for the root. The public
 * constructor has mapBindings fill that array from the view tree and hands the slots to the
 * superclass in field order. A single dirty bit links the methods: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is still
 * set.
 */
package com.lanredor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public class ActivityAppBillingBindingImpl extends ActivityAppBillingBinding {

    /**
     * Null, so mapBindings handles no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table read by mapBindings; slots start at 1 because slot 0 always holds the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBanner, 1);
        sViewsWithIds.put(R.id.btnClose, 2);
        sViewsWithIds.put(R.id.llText, 3);
        sViewsWithIds.put(R.id.ivTitle, 4);
        sViewsWithIds.put(R.id.ivMarkerSale, 5);
        sViewsWithIds.put(R.id.clOffer, 6);
        sViewsWithIds.put(R.id.anchor1, 7);
        sViewsWithIds.put(R.id.anchor2, 8);
        sViewsWithIds.put(R.id.btnOffer1, 9);
        sViewsWithIds.put(R.id.tvPremiumPeriod1, 10);
        sViewsWithIds.put(R.id.tvPrice1, 11);
        sViewsWithIds.put(R.id.tvPrice1NoSale, 12);
        sViewsWithIds.put(R.id.btnOffer2, 13);
        sViewsWithIds.put(R.id.itemOffer2, 14);
        sViewsWithIds.put(R.id.anchor, 15);
        sViewsWithIds.put(R.id.tvMarker, 16);
        sViewsWithIds.put(R.id.tvPremiumPeriod2, 17);
        sViewsWithIds.put(R.id.tvPrice2, 18);
        sViewsWithIds.put(R.id.tvPrice2NoSale, 19);
        sViewsWithIds.put(R.id.btnOffer3, 20);
        sViewsWithIds.put(R.id.tvPremiumPeriod3, 21);
        sViewsWithIds.put(R.id.tvPrice3, 22);
        sViewsWithIds.put(R.id.tvPrice3NoSale, 23);
        sViewsWithIds.put(R.id.tv_content_2, 24);
        sViewsWithIds.put(R.id.tv_content_3, 25);
        sViewsWithIds.put(R.id.tv_content_4, 26);
        sViewsWithIds.put(R.id.tv_content_5, 27);
        sViewsWithIds.put(R.id.tv_content_6, 28);
        sViewsWithIds.put(R.id.llInfo, 29);
        sViewsWithIds.put(R.id.tvDetail, 30);
        sViewsWithIds.put(R.id.btnCta, 31);
        sViewsWithIds.put(R.id.llPolicy, 32);
        sViewsWithIds.put(R.id.btnPolicy, 33);
        sViewsWithIds.put(R.id.btnTerm, 34);
    }

    public ActivityAppBillingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the views under root and fills a 35-element array; for example the
        // view with R.id.btnCta lands in bindings[31], which becomes btnCta. A changed slot number
        // here must match the index used in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityAppBillingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example anchor is
        // bindings[15] while anchor1 is bindings[7]. The 0 passed first means no local observed
        // fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (com.renrofen.views.PressImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            );
        // main is the root (slot 0); this clears its plain tag, which mapBindings read, before
        // setRootTag attaches this binding to the root.
        this.main.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing in this binding can change independently.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind schedules executeBindings rather than running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means executeBindings has not run since the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value and returns true without storing anything, so no variable
        // affects the views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there are no changes to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; there are no expressions to evaluate, so views keep what the
        // layout set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all 64 bits set; the constructor's invalidateAll narrows it to 0x1 before the
     * first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
