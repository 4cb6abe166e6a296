/*
 * Declares typed references to the views of the fragment_obarding layout, plus static factories
 * that inflate that layout or bind an existing view of it. A concrete subclass fills the final
 * fields through the protected constructor. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_obarding. The overloads without a
 * component fetch DataBindingUtil.getDefaultComponent and forward to the ones that take an Object
 * component.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public abstract class FragmentObardingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatImageView ivPhoto2;

  @NonNull
  public final AppCompatImageView ivPhoto3;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout nativeAd;

  @NonNull
  public final View tab1;

  @NonNull
  public final View tab2;

  @NonNull
  public final View tab3;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Each field is final and assigned only here, so a subclass must pass the views in exactly this
   * parameter order. _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected FragmentObardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnNext, AppCompatImageView ivPhoto, AppCompatImageView ivPhoto2,
      AppCompatImageView ivPhoto3, LinearLayout llContent, RelativeLayout nativeAd, View tab1,
      View tab2, View tab3, LinearLayout tabLayout, AppCompatTextView tvDesc,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivPhoto = ivPhoto;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.llContent = llContent;
    this.nativeAd = nativeAd;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tabLayout = tabLayout;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true the new views are added to root; with false, root only supplies layout
   * parameters, as in LayoutInflater.
   */
  @NonNull
  public static FragmentObardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentObardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentObardingBinding>inflateInternal(inflater, R.layout.fragment_obarding, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller adds getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentObardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentObardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentObardingBinding>inflateInternal(inflater, R.layout.fragment_obarding, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_obarding without inflating it again; the view is
   * expected to be that layout's root.
   */
  @NonNull
  public static FragmentObardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentObardingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentObardingBinding)bind(component, view, R.layout.fragment_obarding);
  }
}
