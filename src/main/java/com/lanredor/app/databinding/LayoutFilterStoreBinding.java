/*
 * Holds typed references to the three views of layout_filter_store: a title, a description and a
 * RecyclerView. Static factories either inflate the layout, optionally attaching it to a parent,
 * or bind an existing view of it. The overloads lacking a component use
 * DataBindingUtil.getDefaultComponent() and call the deprecated ones that accept one.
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

public abstract class LayoutFilterStoreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The three views are stored as final fields after the base ViewDataBinding has been initialised
   * with the root and field count.
   */
  protected LayoutFilterStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvContent, AppCompatTextView tvDesc, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutFilterStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and attachToRoot only takes effect when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.lanredor.app.R.layout.layout_filter_store, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutFilterStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates inflation of layout_filter_store to ViewDataBinding.inflateInternal and narrows
    // the result to this class.
    return (LayoutFilterStoreBinding)ViewDataBinding.inflateInternal(inflater, com.lanredor.app.R.layout.layout_filter_store, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFilterStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.lanredor.app.R.layout.layout_filter_store, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutFilterStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutFilterStoreBinding)ViewDataBinding.inflateInternal(inflater, com.lanredor.app.R.layout.layout_filter_store, null, false, component);
  }

  public static LayoutFilterStoreBinding bind(@NonNull View view) {
    // Both bind overloads end in ViewDataBinding.bind with the layout id, so view must be the root
    // of a layout_filter_store inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutFilterStoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFilterStoreBinding)bind(component, view, com.lanredor.app.R.layout.layout_filter_store);
  }
}
