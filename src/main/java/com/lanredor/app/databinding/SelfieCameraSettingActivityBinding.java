/*
 * Gives typed access to ten views of the selfie_camera_setting_activity layout: six SwitchButtons,
 * a back image, and FrameLayout, LinearLayout and RelativeLayout containers. Callers get an
 * instance either by inflating the layout through the inflate overloads or by wrapping an existing
 * tree with bind. Every overload reaches the base class's inflateInternal or bind with
 * R.layout.selfie_camera_setting_activity. The views are passed into the protected constructor
 * already found and stored in final fields, so the subclass's argument order decides which view
 * each field holds.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;
import com.lanredor.makeupcore.widget.SwitchButton;

public abstract class SelfieCameraSettingActivityBinding extends ViewDataBinding {
  public final FrameLayout bottomBar;

  public final SwitchButton cameraShutterSound;

  public final AppCompatImageView ivBack;

  public final LinearLayout realTimeToggleLl;

  public final RelativeLayout rlayoutFrontFlip;

  public final SwitchButton sbtnSettingWater;

  public final SwitchButton switchBeautySound;

  public final SwitchButton switchFontFlip;

  public final SwitchButton switchRealTime;

  public final SwitchButton switchSaveOri;

  /**
   * Six of the ten parameters are SwitchButton, so a subclass that passes two of them in swapped
   * order still compiles but leaves each field holding the other switch.
   */
  protected SelfieCameraSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bottomBar, SwitchButton cameraShutterSound,
      AppCompatImageView ivBack, LinearLayout realTimeToggleLl, RelativeLayout rlayoutFrontFlip,
      SwitchButton sbtnSettingWater, SwitchButton switchBeautySound, SwitchButton switchFontFlip,
      SwitchButton switchRealTime, SwitchButton switchSaveOri) {
    // Hands the local field count to the base class before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.cameraShutterSound = cameraShutterSound;
    this.ivBack = ivBack;
    this.realTimeToggleLl = realTimeToggleLl;
    this.rlayoutFrontFlip = rlayoutFrontFlip;
    this.sbtnSettingWater = sbtnSettingWater;
    this.switchBeautySound = switchBeautySound;
    this.switchFontFlip = switchFontFlip;
    this.switchRealTime = switchRealTime;
    this.switchSaveOri = switchSaveOri;
  }

  @NonNull
  public static SelfieCameraSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, null unless one was installed, and defers
    // to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static SelfieCameraSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the settings layout; with attachToRoot true the tree is added to root, otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<SelfieCameraSettingActivityBinding>inflateInternal(inflater, R.layout.selfie_camera_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SelfieCameraSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static SelfieCameraSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller gets a detached tree, for
    // example to use as an activity's content.
    return ViewDataBinding.<SelfieCameraSettingActivityBinding>inflateInternal(inflater, R.layout.selfie_camera_setting_activity, null, false, component);
  }

  public static SelfieCameraSettingActivityBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static SelfieCameraSettingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is found by layout id; the cast only holds when the view was inflated from
    // selfie_camera_setting_activity.
    return (SelfieCameraSettingActivityBinding)bind(component, view, R.layout.selfie_camera_setting_activity);
  }
}
