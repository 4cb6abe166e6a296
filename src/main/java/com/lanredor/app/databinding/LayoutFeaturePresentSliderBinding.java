/*
 * Gives typed access to the two views of layout_feature_present_slider: a title text (tvTitle) and
 * a RecyclerView (rvContent). Each instance wraps one inflated copy of the layout. inflate creates
 * that copy and bind attaches to one that already exists. Every short overload supplies
 * DataBindingUtil's default component before delegating.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutFeaturePresentSliderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Views are assigned once into final fields, so the binding refers to the same view objects for
   * its whole lifetime.
   */
  protected LayoutFeaturePresentSliderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvContent, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutFeaturePresentSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers need not pass one; the four-argument overload
    // does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.lanredor.app.R.layout.layout_feature_present_slider, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutFeaturePresentSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id selects which layout is inflated, and the returned ViewDataBinding is cast
    // to this class, so the id and the class must stay paired.
    return (LayoutFeaturePresentSliderBinding)ViewDataBinding.inflateInternal(inflater, com.lanredor.app.R.layout.layout_feature_present_slider, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFeaturePresentSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.lanredor.app.R.layout.layout_feature_present_slider, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutFeaturePresentSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflation without a parent: the view is returned detached, and its root layout attributes
    // are not applied.
    return (LayoutFeaturePresentSliderBinding)ViewDataBinding.inflateInternal(inflater, com.lanredor.app.R.layout.layout_feature_present_slider, null, false, component);
  }

  public static LayoutFeaturePresentSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutFeaturePresentSliderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the existing binding for view to this type; the view should have been inflated from
    // layout_feature_present_slider.
    return (LayoutFeaturePresentSliderBinding)bind(component, view, com.lanredor.app.R.layout.layout_feature_present_slider);
  }
}
