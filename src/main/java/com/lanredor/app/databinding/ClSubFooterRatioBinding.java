/*
 * Gives callers typed handles to the ratio sub-footer: twenty PressImageView fields, one
 * HorizontalScrollView and a nullable CollageActivity variable. The static inflate overloads
 * create the tree from R.layout.cl_sub_footer_ratio through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap an existing tree; versions without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies setActivity and decides
 * which views get click handling, while getActivity reads back the protected field.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;
import com.lanredor.collage.CollageActivity;
import com.renrofen.views.PressImageView;

public abstract class ClSubFooterRatioBinding extends ViewDataBinding {
  @NonNull
  public final PressImageView button11;

  @NonNull
  public final PressImageView button12;

  @NonNull
  public final PressImageView button169;

  @NonNull
  public final PressImageView button21;

  @NonNull
  public final PressImageView button23;

  @NonNull
  public final PressImageView button32;

  @NonNull
  public final PressImageView button34;

  @NonNull
  public final PressImageView button43;

  @NonNull
  public final PressImageView button45;

  @NonNull
  public final PressImageView button54;

  @NonNull
  public final PressImageView button57;

  @NonNull
  public final PressImageView button916;

  @NonNull
  public final PressImageView buttonFaceCover;

  @NonNull
  public final PressImageView buttonFacePost;

  @NonNull
  public final PressImageView buttonInstaStory;

  @NonNull
  public final PressImageView buttonPinterest;

  @NonNull
  public final PressImageView buttonTwitterHeader;

  @NonNull
  public final PressImageView buttonTwitterPost;

  @NonNull
  public final PressImageView buttonYoutube;

  /**
   * Unlike the nineteen buttons above, this view receives no click listener in the subclass's
   * bindings and is located there by its resource id.
   */
  @NonNull
  public final PressImageView ivResetRatioDefault;

  /**
   * Also located by resource id in the subclass and never given a listener.
   */
  @NonNull
  public final HorizontalScrollView viewHorizontalScrollRatio;

  /**
   * Written by the subclass setter and read by its click callbacks at click time; null until
   * setActivity is called.
   */
  @Bindable
  protected CollageActivity mActivity;

  /**
   * Only stores each view handed in; the subclass picks which mapped slot feeds each parameter, so
   * this order need not match the layout.
   */
  protected ClSubFooterRatioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PressImageView button11, PressImageView button12, PressImageView button169,
      PressImageView button21, PressImageView button23, PressImageView button32,
      PressImageView button34, PressImageView button43, PressImageView button45,
      PressImageView button54, PressImageView button57, PressImageView button916,
      PressImageView buttonFaceCover, PressImageView buttonFacePost,
      PressImageView buttonInstaStory, PressImageView buttonPinterest,
      PressImageView buttonTwitterHeader, PressImageView buttonTwitterPost,
      PressImageView buttonYoutube, PressImageView ivResetRatioDefault,
      HorizontalScrollView viewHorizontalScrollRatio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button11 = button11;
    this.button12 = button12;
    this.button169 = button169;
    this.button21 = button21;
    this.button23 = button23;
    this.button32 = button32;
    this.button34 = button34;
    this.button43 = button43;
    this.button45 = button45;
    this.button54 = button54;
    this.button57 = button57;
    this.button916 = button916;
    this.buttonFaceCover = buttonFaceCover;
    this.buttonFacePost = buttonFacePost;
    this.buttonInstaStory = buttonInstaStory;
    this.buttonPinterest = buttonPinterest;
    this.buttonTwitterHeader = buttonTwitterHeader;
    this.buttonTwitterPost = buttonTwitterPost;
    this.buttonYoutube = buttonYoutube;
    this.ivResetRatioDefault = ivResetRatioDefault;
    this.viewHorizontalScrollRatio = viewHorizontalScrollRatio;
  }

  public abstract void setActivity(@Nullable CollageActivity activity);

  @Nullable
  public CollageActivity getActivity() {
    // Returns whatever setActivity last stored, possibly null.
    return mActivity;
  }

  @NonNull
  public static ClSubFooterRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClSubFooterRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClSubFooterRatioBinding>inflateInternal(inflater, R.layout.cl_sub_footer_ratio, root, attachToRoot, component);
  }

  @NonNull
  public static ClSubFooterRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClSubFooterRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree; root layout attributes that
    // need a parent are not applied.
    return ViewDataBinding.<ClSubFooterRatioBinding>inflateInternal(inflater, R.layout.cl_sub_footer_ratio, null, false, component);
  }

  public static ClSubFooterRatioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClSubFooterRatioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the tree was inflated from cl_sub_footer_ratio.
    return (ClSubFooterRatioBinding)bind(component, view, R.layout.cl_sub_footer_ratio);
  }
}
