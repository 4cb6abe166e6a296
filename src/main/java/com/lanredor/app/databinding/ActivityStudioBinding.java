/*
 * Gives typed access to the nine id-bearing views of the activity_studio layout and creates or
 * wraps the view tree they live in. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_studio, and the forms without a parent inflate detached, with
 * attachToRoot false. bind instead wraps a root that is already inflated. A subclass supplies each
 * view through the constructor, and the final fields then hold it for the life of the binding.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.renrofen.views.PressImageView;

public abstract class ActivityStudioBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView btnSelfieNow;

  @NonNull
  public final PressImageView ivAddPhoto;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final FrameLayout layoutActionbar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RelativeLayout nativeAd;

  @NonNull
  public final RecyclerView rvStudio;

  @NonNull
  public final AppCompatTextView tvEntry;

  /**
   * Receives the views already cast by the subclass from its mapped array and stores each in its
   * final field once; _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected ActivityStudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnSelfieNow, PressImageView ivAddPhoto, AppCompatImageView ivBack,
      FrameLayout layoutActionbar, LinearLayout llContent, LinearLayout llEmpty,
      RelativeLayout nativeAd, RecyclerView rvStudio, AppCompatTextView tvEntry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelfieNow = btnSelfieNow;
    this.ivAddPhoto = ivAddPhoto;
    this.ivBack = ivBack;
    this.layoutActionbar = layoutActionbar;
    this.llContent = llContent;
    this.llEmpty = llEmpty;
    this.nativeAd = nativeAd;
    this.rvStudio = rvStudio;
    this.tvEntry = tvEntry;
  }

  @NonNull
  public static ActivityStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to whatever component DataBindingUtil holds as its default, so callers that never
    // set one inflate without a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the inflated tree is added to root; with a null
    // root it stays detached whatever attachToRoot says.
    return ViewDataBinding.<ActivityStudioBinding>inflateInternal(inflater, R.layout.activity_studio, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not applied until the caller
    // adds the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStudioBinding>inflateInternal(inflater, R.layout.activity_studio, null, false, component);
  }

  public static ActivityStudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudioBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding from R.layout.activity_studio, so view must be the root of a tree
    // inflated from that layout for the cast to hold.
    return (ActivityStudioBinding)bind(component, view, R.layout.activity_studio);
  }
}
