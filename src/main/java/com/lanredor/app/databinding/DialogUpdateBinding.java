/*
 * Declares the two text view fields of the update dialog layout and the static entry points that
 * inflate it or attach to an existing tree. Each entry point passes the layout id and the default
 * binding component to the superclass, which builds the concrete binding and returns it typed to
 * this class.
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
 * Binding of layout dialog_update, with the views btnLater, btnUpdate. The layout declares no variables, so there are no setters.
 */
public abstract class DialogUpdateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnLater;

  @NonNull
  public final android.widget.TextView btnUpdate;


  /**
   * The concrete subclass passes the views it found by id; both are assigned once to the final
   * fields.
   */
  protected DialogUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnLater,
      android.widget.TextView btnUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLater = btnLater;
    this.btnUpdate = btnUpdate;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, R.layout.dialog_update, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, R.layout.dialog_update, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View view) {
    return (DialogUpdateBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_update);
  }
}
