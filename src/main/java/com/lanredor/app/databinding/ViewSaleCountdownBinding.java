/*
 * Binds R.layout.view_sale_countdown and exposes its single AppCompatTextView for the countdown
 * text. It can inflate a fresh copy or attach to a view already built from that layout. Overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and forward to the overloads
 * that take one. Those pass the layout id to ViewDataBinding.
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

public abstract class ViewSaleCountdownBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvCountdownEvent;

  /**
   * The text view is assigned only here, so an implementing subclass must locate it before this
   * call; the reference stays fixed afterwards.
   */
  protected ViewSaleCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvCountdownEvent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCountdownEvent = tvCountdownEvent;
  }

  @NonNull
  public static ViewSaleCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSaleCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, LayoutInflater adds the countdown view to root at once; if false,
    // root only supplies layout params.
    return ViewDataBinding.<ViewSaleCountdownBinding>inflateInternal(inflater, R.layout.view_sale_countdown, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSaleCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSaleCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the view with no parent, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<ViewSaleCountdownBinding>inflateInternal(inflater, R.layout.view_sale_countdown, null, false, component);
  }

  public static ViewSaleCountdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSaleCountdownBinding bind(@NonNull View view, @Nullable Object component) {
    // Dispatches on the layout id; passing a view from any other layout breaks the cast.
    return (ViewSaleCountdownBinding)bind(component, view, R.layout.view_sale_countdown);
  }
}
