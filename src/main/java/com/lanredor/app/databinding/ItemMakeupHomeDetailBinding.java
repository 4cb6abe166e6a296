/*
 * Exposes the ShapeableImageView ivContent and the text view tvTitle of the
 * item_makeup_home_detail layout and provides static factories for the binding. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to their component-taking
 * counterparts. Those either inflate R.layout.item_makeup_home_detail through
 * ViewDataBinding.inflateInternal or bind an existing view with the same layout id.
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

import com.lanredor.app.R;
import com.google.android.material.imageview.ShapeableImageView;

@SuppressWarnings("unchecked")
public abstract class ItemMakeupHomeDetailBinding extends ViewDataBinding {

  @NonNull
  public final ShapeableImageView ivContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The two views are assigned in parameter order, ivContent then tvTitle, and since the fields
   * are final a binding never switches to other views.
   */
  protected ItemMakeupHomeDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView ivContent, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemMakeupHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMakeupHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, since, as with LayoutInflater, attachToRoot adds the new tree to root only
    // when root is not null.
    return ViewDataBinding.<ItemMakeupHomeDetailBinding>inflateInternal(inflater, R.layout.item_makeup_home_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMakeupHomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMakeupHomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMakeupHomeDetailBinding>inflateInternal(inflater, R.layout.item_makeup_home_detail, null, false, component);
  }

  @NonNull
  public static ItemMakeupHomeDetailBinding bind(@NonNull View view) {
    // Reuses the existing view tree instead of inflating a new one, so no views are created by
    // this call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMakeupHomeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMakeupHomeDetailBinding)bind(component, view, R.layout.item_makeup_home_detail);
  }
}
