/*
 * Gives typed access to the eleven identified views of activity_save_and_share. These include
 * back, home and share buttons, three PressImageView function buttons, the saved-image view, a
 * plain cover View, a RateView, a detail text and a RelativeLayout for a native ad. The binding is
 * created by inflating that layout or by wrapping a view already inflated from it. All four
 * inflate overloads reach ViewDataBinding.inflateInternal, and both bind overloads reach
 * ViewDataBinding.bind with R.layout.activity_save_and_share. The only differences are the parent,
 * the attach flag and the component passed along.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;
import com.bratavel.app.rate.RateView;
import com.renrofen.views.PressImageView;

public abstract class ActivitySaveAndShareBinding extends ViewDataBinding {
  @NonNull
  public final PressImageView funcAppCompare;

  @NonNull
  public final PressImageView funcAppMore;

  @NonNull
  public final PressImageView funcAppNext;

  @NonNull
  public final PressImageView ivBack;

  @NonNull
  public final PressImageView ivHome;

  @NonNull
  public final AppCompatImageView ivImageSave;

  @NonNull
  public final PressImageView ivShare;

  @NonNull
  public final RateView layoutRate;

  @NonNull
  public final AppCompatTextView tvOpenDetail;

  /**
   * Typed only as View, so just View methods are available on it without a cast.
   */
  @NonNull
  public final View viewCover;

  @NonNull
  public final RelativeLayout viewNativeAd;

  /**
   * The eleven views are assigned in parameter order to final fields. A caller passing them in a
   * different order would store the wrong view under a name, or fail where a type does not match.
   */
  protected ActivitySaveAndShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PressImageView funcAppCompare, PressImageView funcAppMore, PressImageView funcAppNext,
      PressImageView ivBack, PressImageView ivHome, AppCompatImageView ivImageSave,
      PressImageView ivShare, RateView layoutRate, AppCompatTextView tvOpenDetail, View viewCover,
      RelativeLayout viewNativeAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.funcAppCompare = funcAppCompare;
    this.funcAppMore = funcAppMore;
    this.funcAppNext = funcAppNext;
    this.ivBack = ivBack;
    this.ivHome = ivHome;
    this.ivImageSave = ivImageSave;
    this.ivShare = ivShare;
    this.layoutRate = layoutRate;
    this.tvOpenDetail = tvOpenDetail;
    this.viewCover = viewCover;
    this.viewNativeAd = viewNativeAd;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was registered.
   */
  @NonNull
  public static ActivitySaveAndShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the tree is added to root. When it is false, root only provides
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static ActivitySaveAndShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySaveAndShareBinding>inflateInternal(inflater, R.layout.activity_save_and_share, root, attachToRoot, component);
  }

  /**
   * Has no parent and does not attach, so the caller must place the returned root, for example as
   * an activity's content view.
   */
  @NonNull
  public static ActivitySaveAndShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySaveAndShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySaveAndShareBinding>inflateInternal(inflater, R.layout.activity_save_and_share, null, false, component);
  }

  /**
   * Wraps an already inflated activity_save_and_share tree instead of inflating a new one.
   */
  public static ActivitySaveAndShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySaveAndShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySaveAndShareBinding)bind(component, view, R.layout.activity_save_and_share);
  }
}
