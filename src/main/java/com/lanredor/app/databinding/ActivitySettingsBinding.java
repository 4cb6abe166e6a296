/*
 * Gives typed access to the 25 identified views of the activity_settings layout. These are
 * FrameLayout rows and containers, AppCompatTextView labels and values, two AppCompatImageViews
 * and a RelativeLayout named nativeAd. The binding is built by inflating that layout or by
 * wrapping a view already inflated from it. Each non-deprecated overload supplies
 * DataBindingUtil's default component and delegates to a deprecated twin. That twin calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_settings. The
 * fields are public and final, so callers read the views directly and cannot replace them.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
  /**
   * This field and the next three are FrameLayout rows. Only their container type is exposed, so
   * any listener is set on the row as a whole.
   */
  @NonNull
  public final FrameLayout flEUConsent;

  @NonNull
  public final FrameLayout flPolicy;

  @NonNull
  public final FrameLayout flTerm;

  @NonNull
  public final FrameLayout flUpdate;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBlinkIcon;

  /**
   * Each layout field from here through layoutSkinSettings is a FrameLayout row. Each has a
   * matching tv text field, except layoutActionbar.
   */
  @NonNull
  public final FrameLayout layoutActionbar;

  @NonNull
  public final FrameLayout layoutBeautifySettings;

  @NonNull
  public final FrameLayout layoutCacheSettings;

  @NonNull
  public final FrameLayout layoutCameraSettings;

  @NonNull
  public final FrameLayout layoutPhotoSettings;

  @NonNull
  public final FrameLayout layoutRateSettings;

  @NonNull
  public final FrameLayout layoutSkinSettings;

  /**
   * The only RelativeLayout among the fields. Code that casts it, or adds children with layout
   * params, must use RelativeLayout types.
   */
  @NonNull
  public final RelativeLayout nativeAd;

  /**
   * The fields from here to the end are all AppCompatTextView. tvCacheValue sits next to
   * tvCacheSettings as a separate text view, so the label and the value can be updated
   * independently.
   */
  @NonNull
  public final AppCompatTextView tvBeautifySettings;

  @NonNull
  public final AppCompatTextView tvCacheSettings;

  @NonNull
  public final AppCompatTextView tvCacheValue;

  @NonNull
  public final AppCompatTextView tvCameraSettings;

  @NonNull
  public final AppCompatTextView tvCheckUpdate;

  @NonNull
  public final AppCompatTextView tvFunction;

  @NonNull
  public final AppCompatTextView tvOther;

  @NonNull
  public final AppCompatTextView tvPhotoSettings;

  @NonNull
  public final AppCompatTextView tvRateSettings;

  @NonNull
  public final AppCompatTextView tvSkinSettings;

  @NonNull
  public final AppCompatTextView tvVersionApp;

  /**
   * The 25 views are assigned to final fields in parameter order, which is alphabetical by field
   * name. A caller must supply them in exactly that order, or a view ends up under the wrong name
   * or a cast fails.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flEUConsent, FrameLayout flPolicy, FrameLayout flTerm, FrameLayout flUpdate,
      AppCompatImageView ivBack, AppCompatImageView ivBlinkIcon, FrameLayout layoutActionbar,
      FrameLayout layoutBeautifySettings, FrameLayout layoutCacheSettings,
      FrameLayout layoutCameraSettings, FrameLayout layoutPhotoSettings,
      FrameLayout layoutRateSettings, FrameLayout layoutSkinSettings, RelativeLayout nativeAd,
      AppCompatTextView tvBeautifySettings, AppCompatTextView tvCacheSettings,
      AppCompatTextView tvCacheValue, AppCompatTextView tvCameraSettings,
      AppCompatTextView tvCheckUpdate, AppCompatTextView tvFunction, AppCompatTextView tvOther,
      AppCompatTextView tvPhotoSettings, AppCompatTextView tvRateSettings,
      AppCompatTextView tvSkinSettings, AppCompatTextView tvVersionApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flEUConsent = flEUConsent;
    this.flPolicy = flPolicy;
    this.flTerm = flTerm;
    this.flUpdate = flUpdate;
    this.ivBack = ivBack;
    this.ivBlinkIcon = ivBlinkIcon;
    this.layoutActionbar = layoutActionbar;
    this.layoutBeautifySettings = layoutBeautifySettings;
    this.layoutCacheSettings = layoutCacheSettings;
    this.layoutCameraSettings = layoutCameraSettings;
    this.layoutPhotoSettings = layoutPhotoSettings;
    this.layoutRateSettings = layoutRateSettings;
    this.layoutSkinSettings = layoutSkinSettings;
    this.nativeAd = nativeAd;
    this.tvBeautifySettings = tvBeautifySettings;
    this.tvCacheSettings = tvCacheSettings;
    this.tvCacheValue = tvCacheValue;
    this.tvCameraSettings = tvCameraSettings;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvFunction = tvFunction;
    this.tvOther = tvOther;
    this.tvPhotoSettings = tvPhotoSettings;
    this.tvRateSettings = tvRateSettings;
    this.tvSkinSettings = tvSkinSettings;
    this.tvVersionApp = tvVersionApp;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was registered, and
   * forwards to the four-argument overload.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the tree is added to root. When it is false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must install the returned root, for
   * example with setContentView.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_settings instead of inflating a new one.
   */
  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is accepted as Object and handed to the base bind. The result is cast to this
   * type.
   */
  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
