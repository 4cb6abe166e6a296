/*
 * Gives typed access to the seven views of the second unlock-premium dialog, including a
 * RecyclerView and two LinearLayout action rows. Instances are built by inflating
 * R.layout.dialog_unlock_premium_feaute2 or by binding an existing view of it. Overloads without a
 * component argument fetch DataBindingUtil's default component and forward, so every path reaches
 * ViewDataBinding with this one layout id. The fields are filled once by the protected
 * constructor, and no adapters or listeners are attached here, so the caller sets those after a
 * factory returns.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;

public abstract class DialogUnlockPremiumFeaute2Binding extends ViewDataBinding {

    /**
     * No adapter is assigned in this binding, so the list stays empty until the caller sets one.
     */
    public final RecyclerView items;

    public final AppCompatImageView ivDialogPresent;

    public final LinearLayout llActionGoPro;

    public final LinearLayout llActionRw;

    public final AppCompatTextView rwClose;

    public final AppCompatTextView rwContent;

    public final AppCompatTextView rwTitle;

    protected DialogUnlockPremiumFeaute2Binding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView items, AppCompatImageView ivDialogPresent,
        LinearLayout llActionGoPro, LinearLayout llActionRw, AppCompatTextView rwClose,
        AppCompatTextView rwContent, AppCompatTextView rwTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.items = items;
        this.ivDialogPresent = ivDialogPresent;
        this.llActionGoPro = llActionGoPro;
        this.llActionRw = llActionRw;
        this.rwClose = rwClose;
        this.rwContent = rwContent;
        this.rwTitle = rwTitle;
    }

    @NonNull
    public static DialogUnlockPremiumFeaute2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUnlockPremiumFeaute2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the same layout id as the bind overload below, so a view inflated elsewhere from
        // this layout can be passed to bind.
        return ViewDataBinding.<DialogUnlockPremiumFeaute2Binding>inflateInternal(inflater, R.layout.dialog_unlock_premium_feaute2, root, attachToRoot, component);
    }

    @NonNull
    public static DialogUnlockPremiumFeaute2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUnlockPremiumFeaute2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogUnlockPremiumFeaute2Binding>inflateInternal(inflater, R.layout.dialog_unlock_premium_feaute2, null, false, component);
    }

    public static DialogUnlockPremiumFeaute2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUnlockPremiumFeaute2Binding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast depends on ViewDataBinding.bind returning the binding for this layout id.
        return (DialogUnlockPremiumFeaute2Binding)bind(component, view, R.layout.dialog_unlock_premium_feaute2);
    }
}
