/*
 * Typed access to the single AppCompatTextView tvCta in the dialog_purchase_success layout. The
 * static inflate and bind methods produce instances. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which name
 * R.layout.dialog_purchase_success.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public abstract class DialogPurchaseSuccessBinding extends ViewDataBinding {
  /**
   * The only view reference this binding exposes; it is final and set once.
   */
  @NonNull
  public final AppCompatTextView tvCta;

  protected DialogPurchaseSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvCta) {
    // Stores the given view; the local field count goes to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCta = tvCta;
  }

  @NonNull
  public static DialogPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; with a null root no parent layout params apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates dialog_purchase_success and returns the binding as this type.
    return ViewDataBinding.<DialogPurchaseSuccessBinding>inflateInternal(inflater, R.layout.dialog_purchase_success, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must place the returned root.
    return ViewDataBinding.<DialogPurchaseSuccessBinding>inflateInternal(inflater, R.layout.dialog_purchase_success, null, false, component);
  }

  public static DialogPurchaseSuccessBinding bind(@NonNull View view) {
    // Valid only for a view inflated from dialog_purchase_success.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPurchaseSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the binding returned by the static bind.
    return (DialogPurchaseSuccessBinding)bind(component, view, R.layout.dialog_purchase_success);
  }
}
