/*
 * Exposes the policy screen's back icon, title text and WebView as typed fields through the data
 * binding library. The inflate and bind factories end in inflateInternal or bind with
 * R.layout.activity_policy_view. The short overloads pass DataBindingUtil.getDefaultComponent().
 * No variables are declared, so callers use only the view fields.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;
import com.renrofen.views.PressImageView;

public abstract class ActivityPolicyViewBinding extends ViewDataBinding {
  @NonNull
  public final PressImageView ivBack;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Only stores the three views, which must arrive in this order and already resolved from the
   * inflated tree.
   */
  protected ActivityPolicyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PressImageView ivBack, AppCompatTextView tvTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static ActivityPolicyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPolicyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the tree unattached and without parent layout
    // params.
    return ViewDataBinding.<ActivityPolicyViewBinding>inflateInternal(inflater, R.layout.activity_policy_view, null, false, component);
  }

  @NonNull
  public static ActivityPolicyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPolicyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the new tree its layout params and, when attachToRoot is true, receives it as a
    // child.
    return ViewDataBinding.<ActivityPolicyViewBinding>inflateInternal(inflater, R.layout.activity_policy_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPolicyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPolicyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Fits only a view inflated from activity_policy_view, since the library picks the
    // implementation by that layout id.
    return (ActivityPolicyViewBinding)bind(component, view, R.layout.activity_policy_view);
  }
}
