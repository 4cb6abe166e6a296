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
 * Binding of layout activity_app_premium. The layout declares no variables, so there are no setters.
 */
public abstract class ActivityAppPremiumBinding extends ViewDataBinding {

  protected ActivityAppPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAppPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityAppPremiumBinding>inflateInternal(inflater, R.layout.activity_app_premium, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityAppPremiumBinding>inflateInternal(inflater, R.layout.activity_app_premium, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppPremiumBinding bind(@NonNull View view) {
    return (ActivityAppPremiumBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_app_premium);
  }
}
