/*
 * Declares the typed view fields for the launcher layout and the static entry points that create
 * or look up its binding. Both inflate overloads hand the layout id and the default binding
 * component to inflateInternal. bind attaches to a view tree that is already inflated. In each
 * case the concrete subclass receives the views through its constructor and stores each one once
 * in the final fields.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

/**
 * Binding of layout activity_launcher; its root view is vRoot. The layout declares no variables.
 */
public abstract class ActivityLauncherBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnStart;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView ivAppLogo;

  @NonNull
  public final android.widget.LinearLayout llLoadingAds;

  @NonNull
  public final android.widget.LinearLayout llPolicy;

  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvConsent;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvLoadingAdsCounter;

  @NonNull
  public final android.widget.FrameLayout vRoot;

  /**
   * Called by the concrete subclass with the views it found by id; each argument is assigned once,
   * so the fields never change after construction.
   */
  protected ActivityLauncherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatButton btnStart,
      com.airbnb.lottie.LottieAnimationView ivAppLogo,
      android.widget.LinearLayout llLoadingAds,
      android.widget.LinearLayout llPolicy,
      android.widget.ProgressBar progress,
      androidx.appcompat.widget.AppCompatTextView tvConsent,
      androidx.appcompat.widget.AppCompatTextView tvLoadingAdsCounter,
      android.widget.FrameLayout vRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.ivAppLogo = ivAppLogo;
    this.llLoadingAds = llLoadingAds;
    this.llPolicy = llPolicy;
    this.progress = progress;
    this.tvConsent = tvConsent;
    this.tvLoadingAdsCounter = tvLoadingAdsCounter;
    this.vRoot = vRoot;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false means the inflated tree is not attached, and the root's layout
    // parameters from the XML are not resolved against a parent.
    return ViewDataBinding.<ActivityLauncherBinding>inflateInternal(inflater, R.layout.activity_launcher, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityLauncherBinding>inflateInternal(inflater, R.layout.activity_launcher, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View view) {
    return (ActivityLauncherBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_launcher);
  }
}
