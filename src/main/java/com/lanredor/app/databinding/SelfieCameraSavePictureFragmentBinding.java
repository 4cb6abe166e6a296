/*
 * Gives typed access to three views of the selfie_camera_save_picture_fragment layout: a PhotoView
 * for the picture, a RelativeLayout container and a RemoveWatermarkView. Callers either inflate
 * the layout through the inflate overloads or attach to an existing tree through bind. Each
 * overload ends in the base class's inflateInternal or bind with the same layout id. The protected
 * constructor receives the views already looked up, so a concrete subclass decides where each one
 * comes from.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;
import com.renrofen.views.RemoveWatermarkView;

import io.getstream.photoview.PhotoView;

public abstract class SelfieCameraSavePictureFragmentBinding extends ViewDataBinding {
  public final RemoveWatermarkView btnRemoveWatermark;

  public final PhotoView cameraSavePicIv;

  public final RelativeLayout viewWatermark;

  /**
   * Views are passed positionally, so a subclass must call with button, photo view and container
   * in exactly this order or the fields would hold the wrong views.
   */
  protected SelfieCameraSavePictureFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RemoveWatermarkView btnRemoveWatermark, PhotoView cameraSavePicIv,
      RelativeLayout viewWatermark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemoveWatermark = btnRemoveWatermark;
    this.cameraSavePicIv = cameraSavePicIv;
    this.viewWatermark = viewWatermark;
  }

  @NonNull
  public static SelfieCameraSavePictureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters; a null root yields a detached tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static SelfieCameraSavePictureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates selfie_camera_save_picture_fragment and returns the binding created
    // for it, which the type argument fixes to this class.
    return ViewDataBinding.<SelfieCameraSavePictureFragmentBinding>inflateInternal(inflater, R.layout.selfie_camera_save_picture_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SelfieCameraSavePictureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static SelfieCameraSavePictureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelfieCameraSavePictureFragmentBinding>inflateInternal(inflater, R.layout.selfie_camera_save_picture_fragment, null, false, component);
  }

  public static SelfieCameraSavePictureFragmentBinding bind(@NonNull View view) {
    // Binds to a view that already exists instead of inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static SelfieCameraSavePictureFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from selfie_camera_save_picture_fragment,
    // since the lookup is keyed on that layout id.
    return (SelfieCameraSavePictureFragmentBinding)bind(component, view, R.layout.selfie_camera_save_picture_fragment);
  }
}
