/*
 * Holds typed references to the crop screen's views, plus one bindable FragmentCrop variable. The
 * views are a header frame, apply and cancel controls, twelve numbered image buttons, a
 * horizontally scrolling footer and the crop view container. Instances come from inflating
 * R.layout.fragment_crop or from binding an already inflated view, and overloads without a
 * component forward with DataBindingUtil's default component. The view fields are fixed by the
 * protected constructor. The fragment variable is written only through the abstract setFragment,
 * which a concrete subclass implements, and is read back with getFragment.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;
import com.lanredor.collage.cropimages.FragmentCrop;

public abstract class FragmentCropBinding extends ViewDataBinding {

    public final FrameLayout applyHeader;

    /**
     * The buttons are numbered 1 to 12 but are declared and passed in string order (1, 10, 11, 12,
     * 2 and so on), so the constructor's parameters are not in numeric order.
     */
    public final AppCompatImageView button1;

    public final AppCompatImageView button10;

    public final AppCompatImageView button11;

    public final AppCompatImageView button12;

    public final AppCompatImageView button2;

    public final AppCompatImageView button3;

    public final AppCompatImageView button4;

    public final AppCompatImageView button5;

    public final AppCompatImageView button6;

    public final AppCompatImageView button7;

    public final AppCompatImageView button8;

    public final AppCompatImageView button9;

    public final TextView buttonApplyAction;

    public final AppCompatImageView buttonCancelAction;

    public final HorizontalScrollView cropFooter;

    public final RelativeLayout cropViewContainer;

    @Bindable
    protected FragmentCrop mFragment;

    protected FragmentCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout applyHeader, AppCompatImageView button1, AppCompatImageView button10,
        AppCompatImageView button11, AppCompatImageView button12, AppCompatImageView button2,
        AppCompatImageView button3, AppCompatImageView button4, AppCompatImageView button5,
        AppCompatImageView button6, AppCompatImageView button7, AppCompatImageView button8,
        AppCompatImageView button9, TextView buttonApplyAction,
        AppCompatImageView buttonCancelAction, HorizontalScrollView cropFooter,
        RelativeLayout cropViewContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyHeader = applyHeader;
        this.button1 = button1;
        this.button10 = button10;
        this.button11 = button11;
        this.button12 = button12;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.buttonApplyAction = buttonApplyAction;
        this.buttonCancelAction = buttonCancelAction;
        this.cropFooter = cropFooter;
        this.cropViewContainer = cropViewContainer;
    }

    /**
     * Abstract here. getFragment only returns what a subclass implementation stores in mFragment,
     * so it yields null before any such store.
     */
    public abstract void setFragment(@Nullable FragmentCrop fragment);

    @Nullable
    public FragmentCrop getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCropBinding>inflateInternal(inflater, R.layout.fragment_crop, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root gets no container layout parameters until the caller adds it to
        // one.
        return ViewDataBinding.<FragmentCropBinding>inflateInternal(inflater, R.layout.fragment_crop, null, false, component);
    }

    public static FragmentCropBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCropBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCropBinding)bind(component, view, R.layout.fragment_crop);
    }
}
