/*
 * Binds the item_present_page layout to a holder that exposes its one ShapeableImageView as a
 * field, so callers skip id lookups. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps a view tree already inflated
 * from the same layout. The overloads without a component argument pass DataBindingUtil's default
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

import com.lanredor.app.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemPresentPageBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivImg;

  protected ItemPresentPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivImg) {
    // _localFieldCount sizes the base class's table of observed fields; ivImg stays fixed for the
    // binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
  }

  @NonNull
  public static ItemPresentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when false, root still
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPresentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPresentPageBinding>inflateInternal(inflater, R.layout.item_present_page, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPresentPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root view is neither attached nor given parent layout params, so add
    // getRoot() to a container yourself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPresentPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPresentPageBinding>inflateInternal(inflater, R.layout.item_present_page, null, false, component);
  }

  public static ItemPresentPageBinding bind(@NonNull View view) {
    // Expects the root view of an item_present_page tree; the default component stays null unless
    // one was set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPresentPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPresentPageBinding)bind(component, view, R.layout.item_present_page);
  }
}
