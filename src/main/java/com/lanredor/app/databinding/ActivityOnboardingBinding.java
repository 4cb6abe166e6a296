/*
 * Gives typed access to the onboarding layout, whose one handled view is the FragmentContainerView
 * flContent, through the data binding library. The inflate overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which call inflateInternal
 * with R.layout.activity_onboarding. bind attaches to a tree already inflated from that layout,
 * and no bindable variables are declared.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.lanredor.app.R;

public abstract class ActivityOnboardingBinding extends ViewDataBinding {
  /**
   * Fragment host; the implementation takes it from slot 0, so it is the layout's root view.
   */
  @NonNull
  public final FragmentContainerView flContent;

  protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the tree unattached, and the caller places it,
    // for example with setContentView.
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, null, false, component);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the new tree its layout params and, when attachToRoot is true, receives it as a
    // child.
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the implementation by the layout id, so the view must come from
    // activity_onboarding for the cast to hold.
    return (ActivityOnboardingBinding)bind(component, view, R.layout.activity_onboarding);
  }
}
