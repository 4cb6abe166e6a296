/*
 * Declares the typed handles for the collage editing layout and one bindable CollageActivity
 * variable, and leaves the variable's setter to a subclass. Every static inflate and bind method
 * ends in the data binding library's inflateInternal or bind with R.layout.activity_lib_collage.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones. Fields typed as a Binding hold bindings of included layouts rather than plain
 * views, and their inner views are reached through those objects.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.collage.CollageActivity;
import com.lanredor.collage.library.CustomeFlipper;
import com.renrofen.views.PressImageView;

public abstract class ActivityLibCollageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final TextView buttonSaveCollageImage;

  @NonNull
  public final ClContextMenuBinding clContextMenu;

  @NonNull
  public final FrameLayout collageMainLayout;

  @NonNull
  public final FrameLayout editContent;

  @NonNull
  public final ClFooterImageLayoutFeaureBinding footerImageLayout;

  @NonNull
  public final PressImageView ivCloseSwapMessage;

  @NonNull
  public final ClSubFooterRatioBinding layoutFtRatio;

  @NonNull
  public final ClSubFooterSeekbarBinding layoutFtSeekbar;

  @NonNull
  public final LinearLayout llSwapMessage;

  @NonNull
  public final RecyclerView rvImageLayout;

  @NonNull
  public final FrameLayout vCropContainer;

  @NonNull
  public final FrameLayout vHeader;

  @NonNull
  public final CustomeFlipper viewFlipper;

  /**
   * Holds whatever setActivity stored, null included. The implementation reads it again on every
   * click, so a later setActivity takes effect without rebinding the listeners.
   */
  @Bindable
  protected CollageActivity mActivity;

  /**
   * Only assigns the handles, which must arrive in this order and already resolved from the
   * inflated tree. _localFieldCount is the number of observed slots the base class reserves for
   * change tracking.
   */
  protected ActivityLibCollageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnBack, TextView buttonSaveCollageImage,
      ClContextMenuBinding clContextMenu, FrameLayout collageMainLayout, FrameLayout editContent,
      ClFooterImageLayoutFeaureBinding footerImageLayout, PressImageView ivCloseSwapMessage,
      ClSubFooterRatioBinding layoutFtRatio, ClSubFooterSeekbarBinding layoutFtSeekbar,
      LinearLayout llSwapMessage, RecyclerView rvImageLayout, FrameLayout vCropContainer,
      FrameLayout vHeader, CustomeFlipper viewFlipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.buttonSaveCollageImage = buttonSaveCollageImage;
    this.clContextMenu = clContextMenu;
    this.collageMainLayout = collageMainLayout;
    this.editContent = editContent;
    this.footerImageLayout = footerImageLayout;
    this.ivCloseSwapMessage = ivCloseSwapMessage;
    this.layoutFtRatio = layoutFtRatio;
    this.layoutFtSeekbar = layoutFtSeekbar;
    this.llSwapMessage = llSwapMessage;
    this.rvImageLayout = rvImageLayout;
    this.vCropContainer = vCropContainer;
    this.vHeader = vHeader;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Implementations store the activity and request a rebind; null is accepted by the annotation.
   */
  public abstract void setActivity(@Nullable CollageActivity activity);

  @Nullable
  public CollageActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityLibCollageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLibCollageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the tree unattached and without parent layout
    // params, so the caller must place it, for example with setContentView.
    return ViewDataBinding.<ActivityLibCollageBinding>inflateInternal(inflater, R.layout.activity_lib_collage, null, false, component);
  }

  @NonNull
  public static ActivityLibCollageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLibCollageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the new tree and, when attachToRoot is true, also receives
    // it as a child.
    return ViewDataBinding.<ActivityLibCollageBinding>inflateInternal(inflater, R.layout.activity_lib_collage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLibCollageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLibCollageBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view tree already inflated from activity_lib_collage; the library picks the
    // implementation by that layout id, which the cast relies on.
    return (ActivityLibCollageBinding)bind(component, view, R.layout.activity_lib_collage);
  }
}
