/*
 * Gives typed access to the premium_banner layout, which exposes only its root view; instances
 * come from the two inflate overloads or from bind, all using the default binding component.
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
 * Binding of layout premium_banner. The layout declares no variables, so there are no setters.
 */
public abstract class PremiumBannerBinding extends ViewDataBinding {

  /**
   * Receives only the root; the layout contributes no child view fields.
   */
  protected PremiumBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PremiumBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PremiumBannerBinding>inflateInternal(inflater, R.layout.premium_banner, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static PremiumBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PremiumBannerBinding>inflateInternal(inflater, R.layout.premium_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PremiumBannerBinding bind(@NonNull View view) {
    return (PremiumBannerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.premium_banner);
  }
}
