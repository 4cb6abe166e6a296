/*
 * Holds typed references to the image and title views of the premium_slider_item layout. Callers
 * get an instance in one of two ways: inflate the layout fresh, or attach to a view tree already
 * inflated from it with bind. Every overload ends in the base class's inflateInternal or bind,
 * always with R.layout.premium_slider_item. The views arrive through the protected constructor, so
 * only a subclass can supply them.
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

public abstract class PremiumSliderItemBinding extends ViewDataBinding {
  public final ShapeableImageView ivImg;

  public final AppCompatTextView tvTitle;

  /**
   * The views come in already resolved and go into final fields, so they cannot change after
   * construction; _localFieldCount is handed to the base class unchanged.
   */
  protected PremiumSliderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivImg, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static PremiumSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless one was installed, so
    // ordinary callers never deal with components.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static PremiumSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PremiumSliderItemBinding>inflateInternal(inflater, R.layout.premium_slider_item, root, attachToRoot, component);
  }

  @NonNull
  public static PremiumSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static PremiumSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root has no parent and no
    // layout parameters taken from a container.
    return ViewDataBinding.<PremiumSliderItemBinding>inflateInternal(inflater, R.layout.premium_slider_item, null, false, component);
  }

  public static PremiumSliderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static PremiumSliderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind returns a general binding looked up by layout id; the cast assumes the
    // view really was inflated from premium_slider_item.
    return (PremiumSliderItemBinding)bind(component, view, R.layout.premium_slider_item);
  }
}
