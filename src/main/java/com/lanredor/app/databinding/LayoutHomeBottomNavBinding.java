/*
 * Declares typed fields for the eight views of layout_home_bottom_nav, among them a
 * LottieAnimationView, two PressImageViews and three LinearLayouts. The constructor only stores
 * these views once the base ViewDataBinding is set up. Callers create the binding through the
 * inflate factories or wrap an existing view with bind. Each overload lacking a component supplies
 * DataBindingUtil's default.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.renrofen.views.PressImageView;

public abstract class LayoutHomeBottomNavBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCamera;

  @NonNull
  public final LinearLayout flCameraParent;

  @NonNull
  public final View indicator;

  /**
   * llRetouch and llStudio are typed as PressImageView, while the fields ending in Parent are
   * LinearLayouts.
   */
  @NonNull
  public final PressImageView llRetouch;

  @NonNull
  public final LinearLayout llRetouchParent;

  @NonNull
  public final PressImageView llStudio;

  @NonNull
  public final LinearLayout llStudioParent;

  /**
   * lottieCamera is a LottieAnimationView, so its animation is controlled through the Lottie API.
   */
  @NonNull
  public final LottieAnimationView lottieCamera;

  /**
   * The eight view arguments follow _localFieldCount in declaration order, and each is stored in
   * the final field of the same name.
   */
  protected LayoutHomeBottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flCamera, LinearLayout flCameraParent, View indicator, PressImageView llRetouch,
      LinearLayout llRetouchParent, PressImageView llStudio, LinearLayout llStudioParent,
      LottieAnimationView lottieCamera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCamera = flCamera;
    this.flCameraParent = flCameraParent;
    this.indicator = indicator;
    this.llRetouch = llRetouch;
    this.llRetouchParent = llRetouchParent;
    this.llStudio = llStudio;
    this.llStudioParent = llStudioParent;
    this.lottieCamera = lottieCamera;
  }

  @NonNull
  public static LayoutHomeBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.lanredor.app.R.layout.layout_home_bottom_nav, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutHomeBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_home_bottom_nav and returns its binding, cast to this class;
    // with a null root, attachToRoot has no effect.
    return (LayoutHomeBottomNavBinding)ViewDataBinding.inflateInternal(inflater, com.lanredor.app.R.layout.layout_home_bottom_nav, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.lanredor.app.R.layout.layout_home_bottom_nav, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutHomeBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned detached.
    return (LayoutHomeBottomNavBinding)ViewDataBinding.inflateInternal(inflater, com.lanredor.app.R.layout.layout_home_bottom_nav, null, false, component);
  }

  public static LayoutHomeBottomNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutHomeBottomNavBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a layout_home_bottom_nav inflation, because the result is
    // cast to this class.
    return (LayoutHomeBottomNavBinding)bind(component, view, com.lanredor.app.R.layout.layout_home_bottom_nav);
  }
}
