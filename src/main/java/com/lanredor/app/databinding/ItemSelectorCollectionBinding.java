/*
 * Exposes the close and content image views of the item_selector_collection layout as typed
 * fields. The inflate overloads all reach ViewDataBinding.inflateInternal with this layout id, and
 * bind adopts an already inflated tree. The forms without a component argument use
 * DataBindingUtil's default component. ItemSelectorCollectionBindingImpl extends this class and
 * fills both fields.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;
import com.renrofen.views.PressImageView;

public abstract class ItemSelectorCollectionBinding extends ViewDataBinding {
  @NonNull
  public final PressImageView ivClose;

  @NonNull
  public final AppCompatImageView ivContent;

  /**
   * Parameter order is ivClose, then ivContent. ItemSelectorCollectionBindingImpl passes
   * bindings[2] and bindings[1] in that order, so the two lists must stay aligned.
   */
  protected ItemSelectorCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PressImageView ivClose, AppCompatImageView ivContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivContent = ivContent;
  }

  @NonNull
  public static ItemSelectorCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root is used only for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectorCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectorCollectionBinding>inflateInternal(inflater, R.layout.item_selector_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectorCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent, so the caller must add getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectorCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectorCollectionBinding>inflateInternal(inflater, R.layout.item_selector_collection, null, false, component);
  }

  public static ItemSelectorCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectorCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSelectorCollectionBinding)bind(component, view, R.layout.item_selector_collection);
  }
}
