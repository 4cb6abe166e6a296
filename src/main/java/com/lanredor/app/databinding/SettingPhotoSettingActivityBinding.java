/*
 * Exposes typed, non-null references to the views of R.layout.setting_photo_setting_activity: a
 * back button, two switches, a save-path row with two text views, and three quality rows, each
 * paired with an image. The static inflate and bind entry points work in layers: overloads without
 * a component pass DataBindingUtil.getDefaultComponent() to the overload with one, which gives the
 * layout id to ViewDataBinding. The protected constructor is the only place the fields are
 * assigned. An implementing subclass must therefore look up all fourteen views first and pass them
 * in declared order.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;
import com.lanredor.makeupcore.widget.SwitchButton;

public abstract class SettingPhotoSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomBar;

  /**
   * These image fields pair by name with the three quality RelativeLayout rows below; nothing in
   * the binding ties a row to its image, so code that marks one quality as chosen must update
   * both.
   */
  @NonNull
  public final ImageView imgQualityGeneral;

  @NonNull
  public final ImageView imgQualityHd;

  @NonNull
  public final ImageView imgQualityOrdinary;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RelativeLayout rlayoutFrontFlip;

  @NonNull
  public final RelativeLayout rlayoutQualityGeneral;

  @NonNull
  public final RelativeLayout rlayoutQualityHd;

  @NonNull
  public final RelativeLayout rlayoutQualityOrdinary;

  /**
   * Typed LinearLayout, unlike the other row-like fields here, which are RelativeLayout; treating
   * it as RelativeLayout would fail the cast.
   */
  @NonNull
  public final LinearLayout rlayoutSavePath;

  @NonNull
  public final SwitchButton sbtnSettingWater;

  @NonNull
  public final SwitchButton switchSaveOri;

  @NonNull
  public final TextView tvHintSavePath;

  @NonNull
  public final TextView tvPicSavePath;

  /**
   * Views arrive in alphabetical field order, not layout order. Several arguments share a type
   * (three ImageView, four RelativeLayout, two SwitchButton, two TextView), so a swap inside one
   * group would compile and silently wire the wrong view.
   */
  protected SettingPhotoSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout bottomBar, ImageView imgQualityGeneral,
      ImageView imgQualityHd, ImageView imgQualityOrdinary, AppCompatImageView ivBack,
      RelativeLayout rlayoutFrontFlip, RelativeLayout rlayoutQualityGeneral,
      RelativeLayout rlayoutQualityHd, RelativeLayout rlayoutQualityOrdinary,
      LinearLayout rlayoutSavePath, SwitchButton sbtnSettingWater, SwitchButton switchSaveOri,
      TextView tvHintSavePath, TextView tvPicSavePath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.imgQualityGeneral = imgQualityGeneral;
    this.imgQualityHd = imgQualityHd;
    this.imgQualityOrdinary = imgQualityOrdinary;
    this.ivBack = ivBack;
    this.rlayoutFrontFlip = rlayoutFrontFlip;
    this.rlayoutQualityGeneral = rlayoutQualityGeneral;
    this.rlayoutQualityHd = rlayoutQualityHd;
    this.rlayoutQualityOrdinary = rlayoutQualityOrdinary;
    this.rlayoutSavePath = rlayoutSavePath;
    this.sbtnSettingWater = sbtnSettingWater;
    this.switchSaveOri = switchSaveOri;
    this.tvHintSavePath = tvHintSavePath;
    this.tvPicSavePath = tvPicSavePath;
  }

  @NonNull
  public static SettingPhotoSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingPhotoSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether LayoutInflater adds the inflated tree to root; with root null,
    // the top view's layout params are not resolved against a parent.
    return ViewDataBinding.<SettingPhotoSettingActivityBinding>inflateInternal(inflater, R.layout.setting_photo_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SettingPhotoSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingPhotoSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, leaving the caller to install getRoot(), for example with
    // setContentView.
    return ViewDataBinding.<SettingPhotoSettingActivityBinding>inflateInternal(inflater, R.layout.setting_photo_setting_activity, null, false, component);
  }

  public static SettingPhotoSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingPhotoSettingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Dispatches on the layout id; the cast only holds for a view inflated from
    // setting_photo_setting_activity.
    return (SettingPhotoSettingActivityBinding)bind(component, view, R.layout.setting_photo_setting_activity);
  }
}
