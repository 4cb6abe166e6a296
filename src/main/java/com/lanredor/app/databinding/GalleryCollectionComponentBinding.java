/*
 * Holds typed references to three views of the gallery_collection_component layout, plus static
 * factories that inflate the layout or bind an existing view of it. A concrete subclass passes the
 * views into the protected constructor. Every factory overload forwards to
 * ViewDataBinding.inflateInternal or bind with R.layout.gallery_collection_component, using the
 * default component when none is given.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;

public abstract class GalleryCollectionComponentBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivConfirm;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the views once, in final fields. The subclass decides which layout view goes into which
   * argument, so the order of the three view arguments must not change.
   */
  protected GalleryCollectionComponentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ivConfirm, RecyclerView rvContent, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConfirm = ivConfirm;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static GalleryCollectionComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryCollectionComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GalleryCollectionComponentBinding>inflateInternal(inflater, R.layout.gallery_collection_component, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller attaches getRoot() itself.
   */
  @NonNull
  public static GalleryCollectionComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryCollectionComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GalleryCollectionComponentBinding>inflateInternal(inflater, R.layout.gallery_collection_component, null, false, component);
  }

  @NonNull
  public static GalleryCollectionComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's result to this type; the view is expected to be the root of
   * gallery_collection_component.
   */
  @NonNull
  @Deprecated
  public static GalleryCollectionComponentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (GalleryCollectionComponentBinding)bind(component, view, R.layout.gallery_collection_component);
  }
}
