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
 * Binding of layout activity_language, with the views btnApply, icClose, nativeAd, rvList, tvTitle. The layout declares no variables, so there are no setters.
 */
public abstract class ActivityLanguageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnApply;

  @NonNull
  public final android.widget.ImageView icClose;

  @NonNull
  public final android.widget.FrameLayout nativeAd;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final android.widget.TextView tvTitle;


  protected ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnApply,
      android.widget.ImageView icClose,
      android.widget.FrameLayout nativeAd,
      androidx.recyclerview.widget.RecyclerView rvList,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.icClose = icClose;
    this.nativeAd = nativeAd;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View view) {
    return (ActivityLanguageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_language);
  }
}
