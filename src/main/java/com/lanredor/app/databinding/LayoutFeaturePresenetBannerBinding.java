/*
 * Exposes rvContent, the single RecyclerView of the layout_feature_presenet_banner layout, as a
 * typed field. Instances come either from inflating that layout or from binding a view already
 * inflated from it. The overloads without a component argument read
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutFeaturePresenetBannerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContent;

  /**
   * rvContent must be the RecyclerView from this layout; the constructor only stores it after
   * ViewDataBinding has been set up with the root and field count.
   */
  protected LayoutFeaturePresenetBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
  }

  @NonNull
  public static LayoutFeaturePresenetBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has an effect only when root is non-null; a null root always gives a detached
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.lanredor.app.R.layout.layout_feature_presenet_banner, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutFeaturePresenetBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_feature_presenet_banner through inflateInternal and narrows the returned
    // binding to this class, so the layout id and this class must stay paired.
    return (LayoutFeaturePresenetBannerBinding)ViewDataBinding.inflateInternal(inflater, com.lanredor.app.R.layout.layout_feature_presenet_banner, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFeaturePresenetBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.lanredor.app.R.layout.layout_feature_presenet_banner, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutFeaturePresenetBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null root and false: the view is inflated unattached, and its root layout
    // attributes get no LayoutParams.
    return (LayoutFeaturePresenetBannerBinding)ViewDataBinding.inflateInternal(inflater, com.lanredor.app.R.layout.layout_feature_presenet_banner, null, false, component);
  }

  public static LayoutFeaturePresenetBannerBinding bind(@NonNull View view) {
    // Uses the default component; the view passed in must come from this layout, since the
    // returned binding is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutFeaturePresenetBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutFeaturePresenetBannerBinding)bind(component, view, com.lanredor.app.R.layout.layout_feature_presenet_banner);
  }
}
