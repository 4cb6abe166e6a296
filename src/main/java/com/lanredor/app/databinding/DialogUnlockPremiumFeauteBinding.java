/*
 * Holds typed references to the six views of the first unlock-premium dialog: the present image,
 * two action rows, and the close, content and title texts. Instances are created by inflating
 * R.layout.dialog_unlock_premium_feaute or by binding a view already inflated from it. Factory
 * overloads without a component argument look up DataBindingUtil's default component and forward
 * to the ones that take it, which hand the layout id to ViewDataBinding. Unlike the second dialog
 * binding above, it has no list view, and a concrete subclass passes the views to the protected
 * constructor.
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

import com.lanredor.app.R;

public abstract class DialogUnlockPremiumFeauteBinding extends ViewDataBinding {

    public final AppCompatImageView ivDialogPresent;

    public final LinearLayout llActionGoPro;

    public final LinearLayout llActionRw;

    public final AppCompatTextView rwClose;

    public final AppCompatTextView rwContent;

    public final AppCompatTextView rwTitle;

    /**
     * Callers must pass the views in parameter order. Several parameters share a type, so a swap
     * would still compile but wire the wrong views.
     */
    protected DialogUnlockPremiumFeauteBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppCompatImageView ivDialogPresent, LinearLayout llActionGoPro,
        LinearLayout llActionRw, AppCompatTextView rwClose, AppCompatTextView rwContent,
        AppCompatTextView rwTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDialogPresent = ivDialogPresent;
        this.llActionGoPro = llActionGoPro;
        this.llActionRw = llActionRw;
        this.rwClose = rwClose;
        this.rwContent = rwContent;
        this.rwTitle = rwTitle;
    }

    @NonNull
    public static DialogUnlockPremiumFeauteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUnlockPremiumFeauteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogUnlockPremiumFeauteBinding>inflateInternal(inflater, R.layout.dialog_unlock_premium_feaute, root, attachToRoot, component);
    }

    @NonNull
    public static DialogUnlockPremiumFeauteBinding inflate(@NonNull LayoutInflater inflater) {
        // Chains to the two-argument overload, which inflates with a null parent and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUnlockPremiumFeauteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogUnlockPremiumFeauteBinding>inflateInternal(inflater, R.layout.dialog_unlock_premium_feaute, null, false, component);
    }

    public static DialogUnlockPremiumFeauteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUnlockPremiumFeauteBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (DialogUnlockPremiumFeauteBinding)bind(component, view, R.layout.dialog_unlock_premium_feaute);
    }
}
