/*
 * Gives typed access to three views of the item_select_gallery layout: a FrameLayout, a
 * PressImageView and an AppCompatTextView. Each static inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps a tree already inflated from
 * it. The forms without a component argument pass DataBindingUtil's default component.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;
import com.renrofen.views.PressImageView;

public abstract class ItemSelectGalleryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flDefault;

  @NonNull
  public final PressImageView ivPhoto;

  @NonNull
  public final AppCompatTextView tvCta;

  /**
   * A concrete subclass supplies the three views found in the inflated tree, and each is stored
   * once in a final field.
   */
  protected ItemSelectGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flDefault, PressImageView ivPhoto, AppCompatTextView tvCta) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flDefault = flDefault;
    this.ivPhoto = ivPhoto;
    this.tvCta = tvCta;
  }

  @NonNull
  public static ItemSelectGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves to the binding class registered for item_select_gallery, which is why the result
    // can be typed to this class.
    return ViewDataBinding.<ItemSelectGalleryBinding>inflateInternal(inflater, R.layout.item_select_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attachToRoot is false, so the root view is returned detached and with no
    // parent layout params.
    return ViewDataBinding.<ItemSelectGalleryBinding>inflateInternal(inflater, R.layout.item_select_gallery, null, false, component);
  }

  public static ItemSelectGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSelectGalleryBinding)bind(component, view, R.layout.item_select_gallery);
  }
}
