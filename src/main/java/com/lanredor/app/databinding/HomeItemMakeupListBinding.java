/*
 * Declares the list, store label and title views of the home_item_makeup_list layout, together
 * with static factories for inflating the layout or binding an existing view of it. Every overload
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.home_item_makeup_list, using the
 * default component unless one is supplied. A concrete subclass fills the final fields.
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

import com.lanredor.app.R;

public abstract class HomeItemMakeupListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final AppCompatTextView tvStore;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The views are fixed for the binding's lifetime; a subclass must pass them in rvContent,
   * tvStore, tvTitle order.
   */
  protected HomeItemMakeupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvContent, AppCompatTextView tvStore, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
    this.tvStore = tvStore;
    this.tvTitle = tvTitle;
  }

  /**
   * Forwards root and attachToRoot unchanged, adding the default component.
   */
  @NonNull
  public static HomeItemMakeupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeItemMakeupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeItemMakeupListBinding>inflateInternal(inflater, R.layout.home_item_makeup_list, root, attachToRoot, component);
  }

  @NonNull
  public static HomeItemMakeupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeItemMakeupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeItemMakeupListBinding>inflateInternal(inflater, R.layout.home_item_makeup_list, null, false, component);
  }

  @NonNull
  public static HomeItemMakeupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing root view of home_item_makeup_list and casts the library's result to this
   * type.
   */
  @NonNull
  @Deprecated
  public static HomeItemMakeupListBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeItemMakeupListBinding)bind(component, view, R.layout.home_item_makeup_list);
  }
}
