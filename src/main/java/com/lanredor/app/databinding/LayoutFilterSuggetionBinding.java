/*
 * Wraps layout_filter_suggetion in a binding that exposes tvTitle, rvContent and btnStore, the
 * last of them an AppCompatTextView. The factory methods form two groups, inflate and bind. In
 * each group, the overload without a component looks up DataBindingUtil's default one and forwards
 * it to the overload that takes a component.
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
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutFilterSuggetionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnStore;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Keeps the views passed in after handing the root and field count to ViewDataBinding; the
   * fields are final, so they never change after construction.
   */
  protected LayoutFilterSuggetionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnStore, RecyclerView rvContent, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStore = btnStore;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutFilterSuggetionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.lanredor.app.R.layout.layout_filter_suggetion, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutFilterSuggetionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the inflated view becomes a child of root; the
    // binding for it is returned either way.
    return (LayoutFilterSuggetionBinding)ViewDataBinding.inflateInternal(inflater, com.lanredor.app.R.layout.layout_filter_suggetion, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFilterSuggetionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.lanredor.app.R.layout.layout_filter_suggetion, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutFilterSuggetionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Unparented inflation: nothing is attached, so the caller must add the returned root to a
    // container itself.
    return (LayoutFilterSuggetionBinding)ViewDataBinding.inflateInternal(inflater, com.lanredor.app.R.layout.layout_filter_suggetion, null, false, component);
  }

  public static LayoutFilterSuggetionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutFilterSuggetionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id here must match the view's layout for the cast to this type to succeed.
    return (LayoutFilterSuggetionBinding)bind(component, view, com.lanredor.app.R.layout.layout_filter_suggetion);
  }
}
