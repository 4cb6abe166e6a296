/*
 * Binds R.layout.store_title_tab, whose one exposed view is the title AppCompatTextView. Callers
 * either inflate the layout or attach to a view already inflated from it. The inflate and bind
 * overloads without a component forward DataBindingUtil.getDefaultComponent() to those with one,
 * and these pass the layout id to ViewDataBinding.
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

public abstract class StoreTitleTabBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * tvTitle is set once here and never reassigned, so a subclass must find it before construction.
   */
  protected StoreTitleTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static StoreTitleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreTitleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the tab view is measured against root's layout params but is not
    // added to it.
    return ViewDataBinding.<StoreTitleTabBinding>inflateInternal(inflater, R.layout.store_title_tab, root, attachToRoot, component);
  }

  @NonNull
  public static StoreTitleTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreTitleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null, so the returned view has no layout params from any container until the
    // caller adds it.
    return ViewDataBinding.<StoreTitleTabBinding>inflateInternal(inflater, R.layout.store_title_tab, null, false, component);
  }

  public static StoreTitleTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreTitleTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from store_title_tab.
    return (StoreTitleTabBinding)bind(component, view, R.layout.store_title_tab);
  }
}
