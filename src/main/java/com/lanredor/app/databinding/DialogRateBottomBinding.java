/*
 * Holds typed references to the seven views of the rate bottom dialog layout, and offers static
 * factories that inflate R.layout.dialog_rate_bottom or bind a view already inflated from it. Each
 * factory without a component argument fetches DataBindingUtil's default component and forwards to
 * the overload that takes one. That overload hands the layout id to ViewDataBinding. The view
 * fields are set once by the protected constructor, which a concrete subclass calls after it has
 * found the views, so callers can reach them only after a factory returns.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lanredor.app.R;

public abstract class DialogRateBottomBinding extends ViewDataBinding {

    /**
     * The view references are final, so they are assigned once in the constructor and stay the
     * same for the life of the binding.
     */
    public final LottieAnimationView animStar;

    public final AppCompatTextView btnCancel;

    public final AppCompatTextView btnRate;

    public final AppCompatImageView ivPersonRate;

    public final AppCompatTextView tvContentRate;

    public final AppCompatTextView tvContentRating;

    public final AppCompatTextView tvTitleRate;

    protected DialogRateBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LottieAnimationView animStar, AppCompatTextView btnCancel, AppCompatTextView btnRate,
        AppCompatImageView ivPersonRate, AppCompatTextView tvContentRate,
        AppCompatTextView tvContentRating, AppCompatTextView tvTitleRate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animStar = animStar;
        this.btnCancel = btnCancel;
        this.btnRate = btnRate;
        this.ivPersonRate = ivPersonRate;
        this.tvContentRate = tvContentRate;
        this.tvContentRating = tvContentRating;
        this.tvTitleRate = tvTitleRate;
    }

    @NonNull
    public static DialogRateBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRateBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths end here or in the two-argument form below. The layout id fixes which
        // layout is inflated, and attachToRoot decides whether the new root is added to root.
        return ViewDataBinding.<DialogRateBottomBinding>inflateInternal(inflater, R.layout.dialog_rate_bottom, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRateBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // The two-argument overload inflates with a null parent and attachToRoot false, so the
        // caller must add getRoot() to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRateBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogRateBottomBinding>inflateInternal(inflater, R.layout.dialog_rate_bottom, null, false, component);
    }

    public static DialogRateBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRateBottomBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout id and casts the result, so view
        // should be the root of a dialog_rate_bottom layout.
        return (DialogRateBottomBinding)bind(component, view, R.layout.dialog_rate_bottom);
    }
}
