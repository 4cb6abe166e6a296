/*
 * Typed access to the two child views of content_home_fragment: a HomeBottomNav from the
 * com.renrofen.home.view package and the RecyclerView rvContent. A subclass maps the views from
 * the inflated tree and passes them to the protected constructor. Callers get instances through
 * the static inflate and bind methods, whose default-component overloads forward to the deprecated
 * ones carrying R.layout.content_home_fragment.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.renrofen.home.view.HomeBottomNav;

public abstract class ContentHomeFragmentBinding extends ViewDataBinding {
  /**
   * Final, set once by the constructor from slot 2 of the subclass's mapping.
   */
  @NonNull
  public final HomeBottomNav homeNav;

  @NonNull
  public final RecyclerView rvContent;

  protected ContentHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeBottomNav homeNav, RecyclerView rvContent) {
    // The subclass passes 0 as the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.homeNav = homeNav;
    this.rvContent = rvContent;
  }

  @NonNull
  public static ContentHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; a null root means no parent layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates content_home_fragment and returns its binding as this type.
    return ViewDataBinding.<ContentHomeFragmentBinding>inflateInternal(inflater, R.layout.content_home_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ContentHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller places the returned root itself.
    return ViewDataBinding.<ContentHomeFragmentBinding>inflateInternal(inflater, R.layout.content_home_fragment, null, false, component);
  }

  public static ContentHomeFragmentBinding bind(@NonNull View view) {
    // Only meaningful for a view inflated from content_home_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding returned by the static bind to this class.
    return (ContentHomeFragmentBinding)bind(component, view, R.layout.content_home_fragment);
  }
}
