/*
 * Wraps the item_slider_billing layout and exposes its RecyclerView as rvContent. Every inflate
 * overload funnels into ViewDataBinding.inflateInternal with this layout id, and bind adopts an
 * already inflated tree. Forms without a component argument use DataBindingUtil's default
 * component.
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

import com.lanredor.app.R;

public abstract class ItemSliderBillingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContent;

  /**
   * rvContent is taken from the inflated tree by a concrete subclass and stored once.
   */
  protected ItemSliderBillingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
  }

  @NonNull
  public static ItemSliderBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the returned root is unattached but still sized by root's layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSliderBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSliderBillingBinding>inflateInternal(inflater, R.layout.item_slider_billing, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSliderBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSliderBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSliderBillingBinding>inflateInternal(inflater, R.layout.item_slider_billing, null, false, component);
  }

  public static ItemSliderBillingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSliderBillingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts to this type. The library picks the binding class from the layout id, so the view must
    // come from item_slider_billing.
    return (ItemSliderBillingBinding)bind(component, view, R.layout.item_slider_billing);
  }
}
