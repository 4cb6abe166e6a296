/*
 * Exposes the layout_album_home views as typed fields: two AppCompatTextViews, a RecyclerView and
 * a LinearLayout. The static inflate overloads reach ViewDataBinding.inflateInternal with this
 * layout id, and bind adopts an already inflated tree. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;

public abstract class LayoutAlbumHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnAll;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final LinearLayout viewHomeAlbumEmpty;

  /**
   * btnAll and tvTitle share a type, so a subclass that swapped them would still compile but bind
   * the wrong text view; keep this argument order.
   */
  protected LayoutAlbumHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnAll, RecyclerView rvContent, AppCompatTextView tvTitle,
      LinearLayout viewHomeAlbumEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAll = btnAll;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
    this.viewHomeAlbumEmpty = viewHomeAlbumEmpty;
  }

  @NonNull
  public static LayoutAlbumHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root is used only for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAlbumHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAlbumHomeBinding>inflateInternal(inflater, R.layout.layout_album_home, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAlbumHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and the caller adds getRoot() to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAlbumHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutAlbumHomeBinding>inflateInternal(inflater, R.layout.layout_album_home, null, false, component);
  }

  public static LayoutAlbumHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAlbumHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result for the layout_album_home id, so the view must be that layout's
    // root.
    return (LayoutAlbumHomeBinding)bind(component, view, R.layout.layout_album_home);
  }
}
