/*
 * Exposes the two views of the home_banner_feature layout as final fields and provides static
 * factories that inflate the layout or bind an existing view of it. A concrete subclass supplies
 * the views through the protected constructor. Each factory passes R.layout.home_banner_feature to
 * ViewDataBinding, falling back to DataBindingUtil.getDefaultComponent when no component is
 * passed.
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

import com.lanredor.app.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class HomeBannerFeatureBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivBanner;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Assigns both view references once; _localFieldCount is handed to the base class unchanged.
   */
  protected HomeBannerFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivBanner, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
    this.tvTitle = tvTitle;
  }

  /**
   * attachToRoot decides whether the inflated views are added to root or only measured against its
   * layout parameters.
   */
  @NonNull
  public static HomeBannerFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBannerFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeBannerFeatureBinding>inflateInternal(inflater, R.layout.home_banner_feature, root, attachToRoot, component);
  }

  @NonNull
  public static HomeBannerFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBannerFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeBannerFeatureBinding>inflateInternal(inflater, R.layout.home_banner_feature, null, false, component);
  }

  @NonNull
  public static HomeBannerFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view instead of creating a new one, and casts the result to this
   * type.
   */
  @NonNull
  @Deprecated
  public static HomeBannerFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeBannerFeatureBinding)bind(component, view, R.layout.home_banner_feature);
  }
}
