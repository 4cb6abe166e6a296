/*
 * Base binding that exposes one FrameLayout, nativeAd, and offers static inflate and bind entry
 * points for layout_native_ad. Each entry point delegates to ViewDataBinding with the default
 * binding component.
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

/**
 * Binding of layout layout_native_ad, with the views nativeAd. The layout declares no variables, so there are no setters.
 */
public abstract class LayoutNativeAdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout nativeAd;


  /**
   * Stores the view supplied by a subclass; the final field is set only here.
   */
  protected LayoutNativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout nativeAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeAd = nativeAd;
  }

  @NonNull
  public static LayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutNativeAdBinding>inflateInternal(inflater, R.layout.layout_native_ad, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root, if non-null,
    // only supplies layout parameters.
    return ViewDataBinding.<LayoutNativeAdBinding>inflateInternal(inflater, R.layout.layout_native_ad, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNativeAdBinding bind(@NonNull View view) {
    // Casts the library result; the view must be the root of a layout_native_ad.
    return (LayoutNativeAdBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_native_ad);
  }
}
