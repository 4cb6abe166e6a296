/*
 * Gives typed access to the activity_requirement layout's accept button and its camera, microphone
 * and storage containers. The binding is built by inflating that layout or by wrapping a view
 * already inflated from it. Each non-deprecated overload fills in DataBindingUtil's default
 * component and delegates to a deprecated twin. That twin calls ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_requirement.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public abstract class ActivityRequirementBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final FrameLayout flCamera;

  @NonNull
  public final FrameLayout flMicrophone;

  @NonNull
  public final FrameLayout flStorage;

  /**
   * The local field count tells the base class how many observable fields to track. The four views
   * are stored as final fields in the order they are passed.
   */
  protected ActivityRequirementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnAccept, FrameLayout flCamera, FrameLayout flMicrophone,
      FrameLayout flStorage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.flCamera = flCamera;
    this.flMicrophone = flMicrophone;
    this.flStorage = flStorage;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root. When it is false, root only
   * supplies layout parameters and may be null.
   */
  @NonNull
  public static ActivityRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRequirementBinding>inflateInternal(inflater, R.layout.activity_requirement, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRequirementBinding>inflateInternal(inflater, R.layout.activity_requirement, null, false, component);
  }

  /**
   * The view must come from activity_requirement. The result of the base bind is cast to this
   * type.
   */
  public static ActivityRequirementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRequirementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRequirementBinding)bind(component, view, R.layout.activity_requirement);
  }
}
