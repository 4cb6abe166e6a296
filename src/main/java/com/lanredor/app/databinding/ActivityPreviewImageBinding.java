/*
 * Holds typed references to the five identified views of the activity_preview_image layout: a
 * PressImageView close button, a zoomable PhotoView, llPreium, a description text and a
 * FrameLayout for a native ad. The binding is built either by inflating that layout or by wrapping
 * a view already inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_preview_image, and every bind overload ends in ViewDataBinding.bind with
 * the same id. The overloads differ only in the parent, the attach flag and the binding component
 * they pass.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;
import com.renrofen.views.PressImageView;

import io.getstream.photoview.PhotoView;

public abstract class ActivityPreviewImageBinding extends ViewDataBinding {
  @NonNull
  public final PressImageView ivClose;

  @NonNull
  public final PhotoView ivPhoto;

  @NonNull
  public final LinearLayout llPreium;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final FrameLayout viewNativeAd;

  /**
   * Each view argument is assigned straight to its final field, so the argument order must match
   * the parameter order exactly. The fields cannot be replaced after construction.
   */
  protected ActivityPreviewImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PressImageView ivClose, PhotoView ivPhoto, LinearLayout llPreium, AppCompatTextView tvDesc,
      FrameLayout viewNativeAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivPhoto = ivPhoto;
    this.llPreium = llPreium;
    this.tvDesc = tvDesc;
    this.viewNativeAd = viewNativeAd;
  }

  /**
   * Fills in DataBindingUtil's default component, which stays null unless one was registered, and
   * delegates to the four-argument overload.
   */
  @NonNull
  public static ActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated tree is added to root. When it is false, root only
   * supplies layout parameters and may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPreviewImageBinding>inflateInternal(inflater, R.layout.activity_preview_image, root, attachToRoot, component);
  }

  /**
   * Without a parent the root gets no container layout params and is not attached, so the caller
   * must place it, for example with setContentView.
   */
  @NonNull
  public static ActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPreviewImageBinding>inflateInternal(inflater, R.layout.activity_preview_image, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_preview_image instead of inflating a new
   * tree, and casts the result to this type.
   */
  public static ActivityPreviewImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPreviewImageBinding)bind(component, view, R.layout.activity_preview_image);
  }
}
