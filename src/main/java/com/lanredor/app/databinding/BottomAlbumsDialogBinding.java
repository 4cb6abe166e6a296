/*
 * Gives typed access to the llContent and rvAlbums views of the bottom_albums_dialog layout, and
 * creates or wraps its view tree. Each inflate overload reaches ViewDataBinding.inflateInternal
 * with R.layout.bottom_albums_dialog, and the forms without a parent inflate detached. bind wraps
 * a root that is already inflated from that layout.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;

public abstract class BottomAlbumsDialogBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvAlbums;

  /**
   * Stores the two views passed in by the subclass; both fields are final and are set only here.
   */
  protected BottomAlbumsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, RecyclerView rvAlbums) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.rvAlbums = rvAlbums;
  }

  @NonNull
  public static BottomAlbumsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomAlbumsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the tree is added to root; with a null root it
    // stays detached.
    return ViewDataBinding.<BottomAlbumsDialogBinding>inflateInternal(inflater, R.layout.bottom_albums_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BottomAlbumsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomAlbumsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<BottomAlbumsDialogBinding>inflateInternal(inflater, R.layout.bottom_albums_dialog, null, false, component);
  }

  public static BottomAlbumsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomAlbumsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding from R.layout.bottom_albums_dialog, so view must be the root of
    // that layout for the cast to hold.
    return (BottomAlbumsDialogBinding)bind(component, view, R.layout.bottom_albums_dialog);
  }
}
