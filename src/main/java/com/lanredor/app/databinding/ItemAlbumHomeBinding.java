/*
 * Gives typed access to the two image views of the item_album_home layout, ivContent and ivPlay,
 * and supplies static factories that either inflate that layout or wrap a view already inflated
 * from it. All inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.item_album_home, and both bind overloads end in the inherited bind with the same id.
 * Callers should therefore only pass views that come from that layout.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;
import com.google.android.material.imageview.ShapeableImageView;

@SuppressWarnings("unchecked")
public abstract class ItemAlbumHomeBinding extends ViewDataBinding {

  @NonNull
  public final ShapeableImageView ivContent;

  @NonNull
  public final AppCompatImageView ivPlay;

  /**
   * Both view fields are final and set only here, by a subclass that has already located the
   * views, and _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected ItemAlbumHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivContent, AppCompatImageView ivPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
    this.ivPlay = ivPlay;
  }

  @NonNull
  public static ItemAlbumHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAlbumHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumHomeBinding>inflateInternal(inflater, R.layout.item_album_home, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAlbumHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAlbumHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new tree unattached, so the caller must add
    // binding.getRoot() to a container itself.
    return ViewDataBinding.<ItemAlbumHomeBinding>inflateInternal(inflater, R.layout.item_album_home, null, false, component);
  }

  @NonNull
  public static ItemAlbumHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAlbumHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAlbumHomeBinding)bind(component, view, R.layout.item_album_home);
  }
}
