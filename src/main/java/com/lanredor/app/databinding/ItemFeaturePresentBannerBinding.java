/*
 * Wraps the single ShapeableImageView, ivBanner, of the item_feature_present_banner layout and
 * supplies static ways to obtain it. Inflation goes through ViewDataBinding.inflateInternal with
 * R.layout.item_feature_present_banner, while bind attaches a binding to a view that was inflated
 * from that layout earlier. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(), so every path ends in one of those two calls.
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
public abstract class ItemFeaturePresentBannerBinding extends ViewDataBinding {

  @NonNull
  public final ShapeableImageView ivBanner;

  protected ItemFeaturePresentBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView ivBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
  }

  @NonNull
  public static ItemFeaturePresentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeaturePresentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturePresentBannerBinding>inflateInternal(inflater, R.layout.item_feature_present_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeaturePresentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeaturePresentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeaturePresentBannerBinding>inflateInternal(inflater, R.layout.item_feature_present_banner, null, false, component);
  }

  @NonNull
  public static ItemFeaturePresentBannerBinding bind(@NonNull View view) {
    // Use bind when the layout was inflated by other means, such as a plain LayoutInflater, and a
    // typed handle to ivBanner is needed afterwards.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeaturePresentBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast yields this type only for a view inflated from item_feature_present_banner, so
    // another layout's root must not be passed here.
    return (ItemFeaturePresentBannerBinding)bind(component, view, R.layout.item_feature_present_banner);
  }
}
