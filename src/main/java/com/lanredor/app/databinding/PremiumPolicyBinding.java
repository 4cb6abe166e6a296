/*
 * Holds the premium_policy layout with no child view fields; the inflate overloads create the view
 * tree and the binding together, while bind wraps a tree that already exists.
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
 * Binding of layout premium_policy. The layout declares no variables, so there are no setters.
 */
public abstract class PremiumPolicyBinding extends ViewDataBinding {

  /**
   * Passes the component, root and observed-field count straight to ViewDataBinding.
   */
  protected PremiumPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses no parent, so the result is not attached anywhere until the caller adds it.
   */
  @NonNull
  public static PremiumPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PremiumPolicyBinding>inflateInternal(inflater, R.layout.premium_policy, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PremiumPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PremiumPolicyBinding>inflateInternal(inflater, R.layout.premium_policy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PremiumPolicyBinding bind(@NonNull View view) {
    return (PremiumPolicyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.premium_policy);
  }
}
