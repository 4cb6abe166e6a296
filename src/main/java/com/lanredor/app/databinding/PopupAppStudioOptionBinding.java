/*
 * Declares the typed holder for the popup_app_studio_option views and three static ways to get
 * one, each going through ViewDataBinding with the default binding component;
 * PopupAppStudioOptionBindingImpl supplies the views through the protected constructor.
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
 * Binding of layout popup_app_studio_option, with the views tvDelete, tvShare. The layout declares no variables, so there are no setters.
 */
public abstract class PopupAppStudioOptionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.TextView tvShare;


  /**
   * _localFieldCount is the number of observed fields; the Impl passes 0.
   */
  protected PopupAppStudioOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvDelete,
      android.widget.TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDelete = tvDelete;
    this.tvShare = tvShare;
  }

  /**
   * Inflates with no parent, so the root's layout parameters have no parent to resolve against;
   * use the three-argument form when the container is known.
   */
  @NonNull
  public static PopupAppStudioOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PopupAppStudioOptionBinding>inflateInternal(inflater, R.layout.popup_app_studio_option, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupAppStudioOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<PopupAppStudioOptionBinding>inflateInternal(inflater, R.layout.popup_app_studio_option, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from popup_app_studio_option rather than inflating a new one.
   */
  @NonNull
  public static PopupAppStudioOptionBinding bind(@NonNull View view) {
    return (PopupAppStudioOptionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_app_studio_option);
  }
}
