/*
 * Gives typed, non-null handles to the views of the R.layout.setting_camera_setting_activity tree,
 * either by inflating that layout or by attaching to a view already inflated from it. Each
 * overload that takes no component argument passes DataBindingUtil.getDefaultComponent() to its
 * sibling that does take one. That sibling hands the layout id to ViewDataBinding. The fields are
 * set only in the protected constructor, so a subclass must find every view before calling it, and
 * the references never change after that.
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

public abstract class SettingCameraSettingActivityBinding extends ViewDataBinding {
  /**
   * These view holders are final and marked non-null, so once construction returns, callers can
   * use them without null checks.
   */
  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final SwitchButton cameraShutterSound;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout realTimeToggleLl;

  @NonNull
  public final RelativeLayout rlayoutFrontFlip;

  @NonNull
  public final SwitchButton sbtnSettingWater;

  @NonNull
  public final SwitchButton switchBeautySound;

  @NonNull
  public final SwitchButton switchFontFlip;

  @NonNull
  public final SwitchButton switchRealTime;

  @NonNull
  public final SwitchButton switchSaveOri;

  /**
   * After the component, the root and the count of observed local fields, the views arrive in
   * alphabetical field order, not layout order. Six arguments share the SwitchButton type, so
   * swapping two of them would still compile but wire the wrong switch.
   */
  protected SettingCameraSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bottomBar, SwitchButton cameraShutterSound,
      AppCompatImageView ivBack, LinearLayout realTimeToggleLl, RelativeLayout rlayoutFrontFlip,
      SwitchButton sbtnSettingWater, SwitchButton switchBeautySound, SwitchButton switchFontFlip,
      SwitchButton switchRealTime, SwitchButton switchSaveOri) {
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
  public static SettingCameraSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingCameraSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether LayoutInflater adds the new tree to root; with root null, the
    // top view's layout params are not resolved against any parent.
    return ViewDataBinding.<SettingCameraSettingActivityBinding>inflateInternal(inflater, R.layout.setting_camera_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SettingCameraSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingCameraSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the caller must place getRoot() itself, for
    // example through setContentView.
    return ViewDataBinding.<SettingCameraSettingActivityBinding>inflateInternal(inflater, R.layout.setting_camera_setting_activity, null, false, component);
  }

  public static SettingCameraSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingCameraSettingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the implementation registered for this layout id;
    // the cast holds only when the view came from setting_camera_setting_activity.
    return (SettingCameraSettingActivityBinding)bind(component, view, R.layout.setting_camera_setting_activity);
  }
}
