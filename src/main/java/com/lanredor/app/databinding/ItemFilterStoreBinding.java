/*
 * Binds the ShapeableImageView ivPhoto in the item_filter_store layout and supplies static
 * factories that inflate that layout or attach to an inflated view. Each public entry point either
 * supplies DataBindingUtil.getDefaultComponent() or takes an explicit component. It then reaches
 * ViewDataBinding.inflateInternal or the inherited bind with R.layout.item_filter_store.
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
public abstract class ItemFilterStoreBinding extends ViewDataBinding {

  @NonNull
  public final ShapeableImageView ivPhoto;

  protected ItemFilterStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
  }

  @NonNull
  public static ItemFilterStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A list adapter typically passes the parent and false here, so the item gets the parent's
    // layout parameters without being added to it yet.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFilterStoreBinding>inflateInternal(inflater, R.layout.item_filter_store, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilterStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFilterStoreBinding>inflateInternal(inflater, R.layout.item_filter_store, null, false, component);
  }

  @NonNull
  public static ItemFilterStoreBinding bind(@NonNull View view) {
    // The default component is null unless one was set through DataBindingUtil, and it is passed
    // on as is.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFilterStoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFilterStoreBinding)bind(component, view, R.layout.item_filter_store);
  }
}
