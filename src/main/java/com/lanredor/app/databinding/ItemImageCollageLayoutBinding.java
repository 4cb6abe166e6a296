/*
 * Declares the binding type for item_image_collage_layout, holding a PressImageView, ivIcon, and a
 * plain View, viewSelected, and offers static inflate and bind factories for it. The class is
 * abstract, so the factories, which go through ViewDataBinding.inflateInternal or the inherited
 * bind with R.layout.item_image_collage_layout, return a concrete subclass.
 * ItemImageCollageLayoutBindingImpl is one such subclass, and its constructor passes the located
 * views to this class.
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
import com.renrofen.views.PressImageView;

@SuppressWarnings("unchecked")
public abstract class ItemImageCollageLayoutBinding extends ViewDataBinding {

  @NonNull
  public final PressImageView ivIcon;

  @NonNull
  public final View viewSelected;

  /**
   * viewSelected is typed as a plain View, so only generic View operations such as visibility or
   * background are available on it without a cast.
   */
  protected ItemImageCollageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PressImageView ivIcon, View viewSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.viewSelected = viewSelected;
  }

  @NonNull
  public static ItemImageCollageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImageCollageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImageCollageLayoutBinding>inflateInternal(inflater, R.layout.item_image_collage_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemImageCollageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImageCollageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemImageCollageLayoutBinding>inflateInternal(inflater, R.layout.item_image_collage_layout, null, false, component);
  }

  @NonNull
  public static ItemImageCollageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImageCollageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_image_collage_layout, with the
    // explicit component used in place of the default one.
    return (ItemImageCollageLayoutBinding)bind(component, view, R.layout.item_image_collage_layout);
  }
}
