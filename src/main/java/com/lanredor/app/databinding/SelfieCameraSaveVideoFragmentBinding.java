/*
 * Gives typed access to the single TextureView of the selfie_camera_save_video_fragment layout.
 * Instances come from the inflate overloads, which create the layout, or from bind, which wraps an
 * existing tree. Each path calls the base class's inflateInternal or bind with
 * R.layout.selfie_camera_save_video_fragment. The view is handed in by a subclass through the
 * protected constructor and kept in a final field.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public abstract class SelfieCameraSaveVideoFragmentBinding extends ViewDataBinding {
  public final TextureView cameraSaveVideoPlayTtv;

  /**
   * The TextureView arrives already resolved, and the local field count passes straight to the
   * base class.
   */
  protected SelfieCameraSaveVideoFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextureView cameraSaveVideoPlayTtv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraSaveVideoPlayTtv = cameraSaveVideoPlayTtv;
  }

  @NonNull
  public static SelfieCameraSaveVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was installed, and
    // delegates to the component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static SelfieCameraSaveVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the video layout; attachToRoot decides whether the tree joins root or only borrows
    // its layout parameters.
    return ViewDataBinding.<SelfieCameraSaveVideoFragmentBinding>inflateInternal(inflater, R.layout.selfie_camera_save_video_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SelfieCameraSaveVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static SelfieCameraSaveVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned tree is detached and has no container layout
    // parameters.
    return ViewDataBinding.<SelfieCameraSaveVideoFragmentBinding>inflateInternal(inflater, R.layout.selfie_camera_save_video_fragment, null, false, component);
  }

  public static SelfieCameraSaveVideoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static SelfieCameraSaveVideoFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view by this layout id; the cast assumes the view came
    // from selfie_camera_save_video_fragment.
    return (SelfieCameraSaveVideoFragmentBinding)bind(component, view, R.layout.selfie_camera_save_video_fragment);
  }
}
