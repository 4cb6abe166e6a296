/*
 * Exposes twelve views of the item_store_makeup layout as final fields: two anchor views, a click
 * view, five ShapeableImageViews, a download image, a RoundProgressBar and two text views. Each
 * static inflate overload calls ViewDataBinding.inflateInternal with this layout id, and bind
 * adopts a tree already inflated from it. The forms without a component argument use
 * DataBindingUtil's default component. ItemStoreMakeupBindingImpl fills the fields by casting
 * slots of its mapped-view array.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;
import com.lanredor.makeupcore.widget.RoundProgressBar;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemStoreMakeupBinding extends ViewDataBinding {
  /**
   * anchor1, anchor2 and bannerClick are typed as plain View, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View anchor1;

  @NonNull
  public final View anchor2;

  @NonNull
  public final View bannerClick;

  @NonNull
  public final ShapeableImageView iv1;

  @NonNull
  public final ShapeableImageView iv2;

  @NonNull
  public final ShapeableImageView iv3;

  @NonNull
  public final ShapeableImageView iv4;

  @NonNull
  public final ShapeableImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final RoundProgressBar progeress;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameters run alphabetically, not in slot order, and a subclass must pass views in exactly
   * this order. anchor1, anchor2 and bannerClick share the type View, as do iv1 to iv4 and
   * ivBanner as ShapeableImageView, so a swap among them compiles but binds the wrong view.
   */
  protected ItemStoreMakeupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View anchor1, View anchor2, View bannerClick, ShapeableImageView iv1, ShapeableImageView iv2,
      ShapeableImageView iv3, ShapeableImageView iv4, ShapeableImageView ivBanner,
      AppCompatImageView ivDownload, RoundProgressBar progeress, AppCompatTextView tvCount,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor1 = anchor1;
    this.anchor2 = anchor2;
    this.bannerClick = bannerClick;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivBanner = ivBanner;
    this.ivDownload = ivDownload;
    this.progeress = progeress;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemStoreMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the item is added to root; with false, it only borrows root's layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoreMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStoreMakeupBinding>inflateInternal(inflater, R.layout.item_store_makeup, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStoreMakeupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStoreMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStoreMakeupBinding>inflateInternal(inflater, R.layout.item_store_makeup, null, false, component);
  }

  public static ItemStoreMakeupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStoreMakeupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStoreMakeupBinding)bind(component, view, R.layout.item_store_makeup);
  }
}
