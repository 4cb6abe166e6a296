/*
 * Exposes the three views of the item_app_feature layout, two images and a title text, as final
 * fields and provides static factories to create the binding. The inflate overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and delegate to the component-taking
 * overloads, which call ViewDataBinding.inflateInternal with R.layout.item_app_feature. The bind
 * overloads follow the same pattern over the inherited bind.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

@SuppressWarnings("unchecked")
public abstract class ItemAppFeatureBinding extends ViewDataBinding {

  @NonNull
  public final ImageView itemVipFunction;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order decides which view lands in which field, so a subclass must pass
   * itemVipFunction, ivPhoto and tvTitle in exactly that order.
   */
  protected ItemAppFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemVipFunction, AppCompatImageView ivPhoto, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemVipFunction = itemVipFunction;
    this.ivPhoto = ivPhoto;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemAppFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the new tree is added to root. With attachToRoot
    // false, root only supplies layout parameters and the tree stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAppFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAppFeatureBinding>inflateInternal(inflater, R.layout.item_app_feature, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAppFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAppFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAppFeatureBinding>inflateInternal(inflater, R.layout.item_app_feature, null, false, component);
  }

  @NonNull
  public static ItemAppFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAppFeatureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAppFeatureBinding)bind(component, view, R.layout.item_app_feature);
  }
}
