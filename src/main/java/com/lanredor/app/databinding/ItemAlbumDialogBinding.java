/*
 * Gives typed access to the thumbnail and info text views of the item_album_dialog layout and
 * offers static factories that inflate or bind it. A concrete subclass passes both views to the
 * protected constructor. Each factory ends at ViewDataBinding with R.layout.item_album_dialog,
 * using DataBindingUtil.getDefaultComponent when no component is given.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public abstract class ItemAlbumDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final AppCompatTextView tvInfo;

  /**
   * Both references are final and set only here.
   */
  protected ItemAlbumDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivThumb, AppCompatTextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumb = ivThumb;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static ItemAlbumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Older overload that takes the component as a plain Object; the three-argument form calls it
   * with the default component.
   */
  @NonNull
  @Deprecated
  public static ItemAlbumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumDialogBinding>inflateInternal(inflater, R.layout.item_album_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAlbumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlbumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAlbumDialogBinding>inflateInternal(inflater, R.layout.item_album_dialog, null, false, component);
  }

  /**
   * Binds a view that is already the root of item_album_dialog, without inflating again.
   */
  @NonNull
  public static ItemAlbumDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAlbumDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAlbumDialogBinding)bind(component, view, R.layout.item_album_dialog);
  }
}
