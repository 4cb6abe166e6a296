/*
 * Exposes four views of the item_studio layout as typed fields: a ConstraintLayout, two
 * AppCompatImageViews and a PressImageView. Each static inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id, and bind adopts a tree already inflated
 * from it. The forms without a component argument use DataBindingUtil's default component.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;
import com.renrofen.views.PressImageView;

public abstract class ItemStudioBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivFileSave;

  @NonNull
  public final PressImageView ivMore;

  @NonNull
  public final AppCompatImageView ivPlay;

  /**
   * ivFileSave and ivPlay share a type, so a subclass that swaps them still compiles. Keep the
   * argument order exactly clContent, ivFileSave, ivMore, ivPlay.
   */
  protected ItemStudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, AppCompatImageView ivFileSave, PressImageView ivMore,
      AppCompatImageView ivPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivFileSave = ivFileSave;
    this.ivMore = ivMore;
    this.ivPlay = ivPlay;
  }

  @NonNull
  public static ItemStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the item is added to root; with false, it only takes root's layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudioBinding>inflateInternal(inflater, R.layout.item_studio, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root returns detached and without parent layout params.
    return ViewDataBinding.<ItemStudioBinding>inflateInternal(inflater, R.layout.item_studio, null, false, component);
  }

  public static ItemStudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class by layout id, so the view must be an item_studio root.
    return (ItemStudioBinding)bind(component, view, R.layout.item_studio);
  }
}
