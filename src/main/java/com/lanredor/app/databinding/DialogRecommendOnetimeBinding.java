/*
 * Exposes the two buttons, the icon and the title of the one-time recommendation dialog as final
 * fields. Instances are created by inflating R.layout.dialog_recommend_onetime or by binding a
 * view already inflated from it. Overloads without a component fetch DataBindingUtil's default
 * component and forward to the overload that takes one, which passes the layout id to
 * ViewDataBinding. A concrete subclass supplies the views through the protected constructor.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public abstract class DialogRecommendOnetimeBinding extends ViewDataBinding {

    public final TextView btnAll;

    public final TextView btnKeep;

    public final AppCompatImageView ivIcon;

    public final TextView tvTitle;

    protected DialogRecommendOnetimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnAll, TextView btnKeep, AppCompatImageView ivIcon, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAll = btnAll;
        this.btnKeep = btnKeep;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogRecommendOnetimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRecommendOnetimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated root is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.<DialogRecommendOnetimeBinding>inflateInternal(inflater, R.layout.dialog_recommend_onetime, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRecommendOnetimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRecommendOnetimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the returned root has no container layout parameters until
        // the caller attaches it somewhere.
        return ViewDataBinding.<DialogRecommendOnetimeBinding>inflateInternal(inflater, R.layout.dialog_recommend_onetime, null, false, component);
    }

    public static DialogRecommendOnetimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRecommendOnetimeBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (DialogRecommendOnetimeBinding)bind(component, view, R.layout.dialog_recommend_onetime);
    }
}
