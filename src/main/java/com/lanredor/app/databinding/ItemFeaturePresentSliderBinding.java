/*
 * Holds the ShapeableImageView ivPhoto from the item_feature_present_slider layout and provides
 * static inflate and bind factories for it. The three-argument and one-argument inflate overloads
 * add DataBindingUtil.getDefaultComponent() and forward to the overloads that accept a component.
 * Those in turn call ViewDataBinding.inflateInternal with R.layout.item_feature_present_slider,
 * and bind uses the same layout id.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;
import com.google.android.material.imageview.ShapeableImageView;

@SuppressWarnings("unchecked")
public abstract class ItemFeaturePresentSliderBinding extends ViewDataBinding {

  @NonNull
  public final ShapeableImageView ivPhoto;

  protected ItemFeaturePresentSliderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
  }

  @NonNull
  public static ItemFeaturePresentSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeaturePresentSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturePresentSliderBinding>inflateInternal(inflater, R.layout.item_feature_present_slider, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeaturePresentSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload always inflates without a parent and never attaches, unlike the three-argument
    // form, which can take a parent's layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeaturePresentSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturePresentSliderBinding>inflateInternal(inflater, R.layout.item_feature_present_slider, null, false, component);
  }

  @NonNull
  public static ItemFeaturePresentSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeaturePresentSliderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the inherited bind, which returns the binding for the view under that layout
    // id, and the cast narrows it to this type.
    return (ItemFeaturePresentSliderBinding)bind(component, view, R.layout.item_feature_present_slider);
  }
}
