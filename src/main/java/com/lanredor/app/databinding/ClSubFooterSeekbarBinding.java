/*
 * Holds typed references to the views of the cl_sub_footer_seekbar layout: a reset image, three
 * seek bars (size, padding, round), a label and a value text for each, the footer container and
 * the LinearLayout root. Instances come only from the static inflate and bind methods, which
 * inflate or look up the layout and return the subclass that resolved the views. The protected
 * constructor just stores the views it is given. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, so the layout id appears only in
 * the component-taking paths.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public abstract class ClSubFooterSeekbarBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so it refers to the same view
   * object for the life of the binding.
   */
  @NonNull
  public final AppCompatImageView ivResetFooterDefault;

  @NonNull
  public final SeekBar seekBarPadding;

  @NonNull
  public final SeekBar seekBarRound;

  @NonNull
  public final SeekBar seekbarSize;

  @NonNull
  public final TextView tvSeekbarPadding;

  @NonNull
  public final TextView tvSeekbarPaddingValue;

  @NonNull
  public final TextView tvSeekbarRound;

  @NonNull
  public final TextView tvSeekbarRoundValue;

  @NonNull
  public final TextView tvSeekbarSize;

  @NonNull
  public final TextView tvSeekbarSizeValue;

  /**
   * Filled from slot 0 of the mapped bindings, which is the layout root; viewFooter, by contrast,
   * is a child container.
   */
  @NonNull
  public final LinearLayout viewClSubFooterSeekbar;

  @NonNull
  public final ConstraintLayout viewFooter;

  protected ClSubFooterSeekbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivResetFooterDefault, SeekBar seekBarPadding, SeekBar seekBarRound,
      SeekBar seekbarSize, TextView tvSeekbarPadding, TextView tvSeekbarPaddingValue,
      TextView tvSeekbarRound, TextView tvSeekbarRoundValue, TextView tvSeekbarSize,
      TextView tvSeekbarSizeValue, LinearLayout viewClSubFooterSeekbar, ConstraintLayout viewFooter
  ) {
    // _localFieldCount is the number of observable fields the binding watches; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivResetFooterDefault = ivResetFooterDefault;
    this.seekBarPadding = seekBarPadding;
    this.seekBarRound = seekBarRound;
    this.seekbarSize = seekbarSize;
    this.tvSeekbarPadding = tvSeekbarPadding;
    this.tvSeekbarPaddingValue = tvSeekbarPaddingValue;
    this.tvSeekbarRound = tvSeekbarRound;
    this.tvSeekbarRoundValue = tvSeekbarRoundValue;
    this.tvSeekbarSize = tvSeekbarSize;
    this.tvSeekbarSizeValue = tvSeekbarSizeValue;
    this.viewClSubFooterSeekbar = viewClSubFooterSeekbar;
    this.viewFooter = viewFooter;
  }

  @NonNull
  public static ClSubFooterSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. A null root gives the new root no
    // layout params from a parent, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClSubFooterSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.cl_sub_footer_seekbar and returns the binding for it; the
    // generic type fixes the result as this class.
    return ViewDataBinding.<ClSubFooterSeekbarBinding>inflateInternal(inflater, R.layout.cl_sub_footer_seekbar, root, attachToRoot, component);
  }

  @NonNull
  public static ClSubFooterSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClSubFooterSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // view tree itself.
    return ViewDataBinding.<ClSubFooterSeekbarBinding>inflateInternal(inflater, R.layout.cl_sub_footer_seekbar, null, false, component);
  }

  public static ClSubFooterSeekbarBinding bind(@NonNull View view) {
    // The view must have been inflated from cl_sub_footer_seekbar, because the layout id passed
    // below selects the binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClSubFooterSeekbarBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves a binding for the view and layout id; the cast narrows its
    // general return type.
    return (ClSubFooterSeekbarBinding)bind(component, view, R.layout.cl_sub_footer_seekbar);
  }
}
