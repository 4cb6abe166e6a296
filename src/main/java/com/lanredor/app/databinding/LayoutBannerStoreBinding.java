/*
 * Exposes the RelativeLayout named nativeAd from the layout_banner_store layout as a typed field.
 * The static inflate overloads reach ViewDataBinding.inflateInternal with this layout id, and bind
 * adopts an already inflated tree. The forms without a component argument use DataBindingUtil's
 * default component.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public abstract class LayoutBannerStoreBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout nativeAd;

  /**
   * nativeAd is taken from the inflated tree by a concrete subclass and assigned once.
   */
  protected LayoutBannerStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout nativeAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeAd = nativeAd;
  }

  @NonNull
  public static LayoutBannerStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root is used only for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBannerStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBannerStoreBinding>inflateInternal(inflater, R.layout.layout_banner_store, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBannerStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBannerStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attachToRoot is false, so the root is returned detached, with no parent
    // layout params.
    return ViewDataBinding.<LayoutBannerStoreBinding>inflateInternal(inflater, R.layout.layout_banner_store, null, false, component);
  }

  public static LayoutBannerStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBannerStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a layout_banner_store root, since the library chooses the binding class by
    // layout id.
    return (LayoutBannerStoreBinding)bind(component, view, R.layout.layout_banner_store);
  }
}
