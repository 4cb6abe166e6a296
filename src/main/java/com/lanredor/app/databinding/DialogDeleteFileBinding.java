/*
 * Typed access to the dialog_delete_file layout's two text buttons, cancel and delete, and its
 * title text. The static inflate and bind methods inflate or look up the layout and return the
 * binding typed as this class. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that carry
 * R.layout.dialog_delete_file.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public abstract class DialogDeleteFileBinding extends ViewDataBinding {
  /**
   * The button fields are TextViews, so any click handling attaches to plain text views.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView tvTitle;

  protected DialogDeleteFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnDelete, TextView tvTitle) {
    // Stores the three views as given; resolving them from the tree is left to the caller of this
    // constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; a null root gives no parent layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates dialog_delete_file and returns the binding as this type.
    return ViewDataBinding.<DialogDeleteFileBinding>inflateInternal(inflater, R.layout.dialog_delete_file, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches; the caller adds the root where it is needed.
    return ViewDataBinding.<DialogDeleteFileBinding>inflateInternal(inflater, R.layout.dialog_delete_file, null, false, component);
  }

  public static DialogDeleteFileBinding bind(@NonNull View view) {
    // Applies only to a view inflated from dialog_delete_file.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding from the static bind.
    return (DialogDeleteFileBinding)bind(component, view, R.layout.dialog_delete_file);
  }
}
