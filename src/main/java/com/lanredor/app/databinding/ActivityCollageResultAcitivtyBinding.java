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
 * Binding of layout activity_collage_result_acitivty, with the views btnBack, btnShare, ivPhoto, layoutRate, viewNativeAd. The layout declares no variables, so there are no setters.
 */
public abstract class ActivityCollageResultAcitivtyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnBack;

  @NonNull
  public final android.widget.TextView btnShare;

  @NonNull
  public final android.widget.ImageView ivPhoto;

  @NonNull
  public final com.bratavel.app.rate.RateView layoutRate;

  @NonNull
  public final android.widget.FrameLayout viewNativeAd;


  protected ActivityCollageResultAcitivtyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnBack,
      android.widget.TextView btnShare,
      android.widget.ImageView ivPhoto,
      com.bratavel.app.rate.RateView layoutRate,
      android.widget.FrameLayout viewNativeAd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.ivPhoto = ivPhoto;
    this.layoutRate = layoutRate;
    this.viewNativeAd = viewNativeAd;
  }

  @NonNull
  public static ActivityCollageResultAcitivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityCollageResultAcitivtyBinding>inflateInternal(inflater, R.layout.activity_collage_result_acitivty, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCollageResultAcitivtyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityCollageResultAcitivtyBinding>inflateInternal(inflater, R.layout.activity_collage_result_acitivty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCollageResultAcitivtyBinding bind(@NonNull View view) {
    return (ActivityCollageResultAcitivtyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_collage_result_acitivty);
  }
}
