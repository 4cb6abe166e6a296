/*
 * Gives typed access to seven views of the selfie_camera_save_tool_fragment layout, among them a
 * FrameLayout, a PressImageView, two TextViews and two MagicTextViews. An instance comes either
 * from the inflate overloads, which create the layout, or from bind, which wraps a tree that
 * already exists. All paths end in the base class's inflateInternal or bind with
 * R.layout.selfie_camera_save_tool_fragment. The protected constructor takes the views already
 * found and stores them in final fields, so a subclass fixes which view fills which field.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;
import com.lanredor.makeupcore.widget.text.MagicTextView;
import com.renrofen.views.PressImageView;

public abstract class SelfieCameraSaveToolFragmentBinding extends ViewDataBinding {
  public final AppCompatImageView ivActivePremium;

  public final FrameLayout saveLayout;

  public final MagicTextView selfieCameraAssistantTv;

  public final TextView selfieCameraShareCancelIv;

  public final PressImageView selfieCameraShareSaveIv;

  public final TextView selfieCameraShareShareIv;

  public final MagicTextView selfieCameraShareVoiceIv;

  /**
   * All seven views are positional, and two pairs share a type (two TextViews, two
   * MagicTextViews). A subclass that swaps the order of a pair still compiles but puts the wrong
   * view in each field.
   */
  protected SelfieCameraSaveToolFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivActivePremium, FrameLayout saveLayout,
      MagicTextView selfieCameraAssistantTv, TextView selfieCameraShareCancelIv,
      PressImageView selfieCameraShareSaveIv, TextView selfieCameraShareShareIv,
      MagicTextView selfieCameraShareVoiceIv) {
    // The local field count goes straight to the base class, which sizes its tracking of
    // observable fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActivePremium = ivActivePremium;
    this.saveLayout = saveLayout;
    this.selfieCameraAssistantTv = selfieCameraAssistantTv;
    this.selfieCameraShareCancelIv = selfieCameraShareCancelIv;
    this.selfieCameraShareSaveIv = selfieCameraShareSaveIv;
    this.selfieCameraShareShareIv = selfieCameraShareShareIv;
    this.selfieCameraShareVoiceIv = selfieCameraShareVoiceIv;
  }

  @NonNull
  public static SelfieCameraSaveToolFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil, which is null unless an app installed
    // one, and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static SelfieCameraSaveToolFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the tool layout and wraps it; with attachToRoot true the new tree is added to root,
    // otherwise root, if any, only supplies layout parameters.
    return ViewDataBinding.<SelfieCameraSaveToolFragmentBinding>inflateInternal(inflater, R.layout.selfie_camera_save_tool_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SelfieCameraSaveToolFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static SelfieCameraSaveToolFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the result is a detached tree that the
    // caller must add to a container.
    return ViewDataBinding.<SelfieCameraSaveToolFragmentBinding>inflateInternal(inflater, R.layout.selfie_camera_save_tool_fragment, null, false, component);
  }

  public static SelfieCameraSaveToolFragmentBinding bind(@NonNull View view) {
    // Wraps an already inflated view rather than creating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static SelfieCameraSaveToolFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is sound only for a view inflated from selfie_camera_save_tool_fragment, because
    // the base lookup is keyed on that layout id.
    return (SelfieCameraSaveToolFragmentBinding)bind(component, view, R.layout.selfie_camera_save_tool_fragment);
  }
}
