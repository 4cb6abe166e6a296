/*
 * Typed access to the dialog_error_billing layout: a LinearLayout named llCtaReloadBilling and an
 * AppCompatTextView named tvGoHome. The protected constructor only stores those two views, so
 * instances come through the static inflate and bind methods. Those without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated forms, which hold
 * R.layout.dialog_error_billing.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public abstract class DialogErrorBillingBinding extends ViewDataBinding {
  /**
   * A LinearLayout, not a button, so a click target here covers the whole container.
   */
  @NonNull
  public final LinearLayout llCtaReloadBilling;

  @NonNull
  public final AppCompatTextView tvGoHome;

  protected DialogErrorBillingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCtaReloadBilling, AppCompatTextView tvGoHome) {
    // The views are stored unchanged; the local field count is forwarded to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.llCtaReloadBilling = llCtaReloadBilling;
    this.tvGoHome = tvGoHome;
  }

  @NonNull
  public static DialogErrorBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the new tree to root when attachToRoot is true; a null root supplies no parent layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogErrorBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates dialog_error_billing and returns its binding typed as this class.
    return ViewDataBinding.<DialogErrorBillingBinding>inflateInternal(inflater, R.layout.dialog_error_billing, root, attachToRoot, component);
  }

  @NonNull
  public static DialogErrorBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogErrorBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached, leaving placement of the returned root to the caller.
    return ViewDataBinding.<DialogErrorBillingBinding>inflateInternal(inflater, R.layout.dialog_error_billing, null, false, component);
  }

  public static DialogErrorBillingBinding bind(@NonNull View view) {
    // The view must come from dialog_error_billing, since that layout id chooses the binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogErrorBillingBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general result of the static bind to this type.
    return (DialogErrorBillingBinding)bind(component, view, R.layout.dialog_error_billing);
  }
}
