/*
 * Declares the typed view holder for the photo result dialog layout: a close control (ivClose, a
 * PressImageView) and an image view (ivContent, a PhotoView). Callers get an instance in one of
 * two ways: by inflating the layout through the static inflate overloads, or by wrapping an
 * already inflated view with bind. Each short overload fills in DataBindingUtil's default
 * component and forwards to the longer one.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrofen.views.PressImageView;

import io.getstream.photoview.PhotoView;

public abstract class LayoutDialogPhotoResultBinding extends ViewDataBinding {
  @NonNull
  public final PressImageView ivClose;

  @NonNull
  public final PhotoView ivContent;

  /**
   * Receives views already resolved by the concrete binding; _localFieldCount tells
   * ViewDataBinding how many observable fields it must track.
   */
  protected LayoutDialogPhotoResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PressImageView ivClose, PhotoView ivContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivContent = ivContent;
  }

  @NonNull
  public static LayoutDialogPhotoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.lanredor.app.R.layout.layout_dialog_photo_result, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutDialogPhotoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding, which is cast here;
    // with attachToRoot true and a non-null root, the new view is added to root.
    return (LayoutDialogPhotoResultBinding)ViewDataBinding.inflateInternal(inflater, com.lanredor.app.R.layout.layout_dialog_photo_result, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogPhotoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.lanredor.app.R.layout.layout_dialog_photo_result, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutDialogPhotoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater creates no LayoutParams for the root view, so the caller
    // must supply them when adding it to a container.
    return (LayoutDialogPhotoResultBinding)ViewDataBinding.inflateInternal(inflater, com.lanredor.app.R.layout.layout_dialog_photo_result, null, false, component);
  }

  public static LayoutDialogPhotoResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutDialogPhotoResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view already inflated from layout_dialog_photo_result; the cast
    // assumes the view came from that layout.
    return (LayoutDialogPhotoResultBinding)bind(component, view, com.lanredor.app.R.layout.layout_dialog_photo_result);
  }
}
