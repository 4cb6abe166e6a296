/*
 * Base binding that exposes three ImageViews and offers static inflate and bind entry points for
 * layout_hone_appbar. Each entry point goes through ViewDataBinding with the default binding
 * component, and the library picks the concrete subclass that fills these fields.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

/**
 * Binding of layout layout_hone_appbar, with the views ivAbout, ivAppLogo, ivLanguage. The layout declares no variables, so there are no setters.
 */
public abstract class LayoutHoneAppbarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAbout;

  @NonNull
  public final android.widget.ImageView ivAppLogo;

  @NonNull
  public final android.widget.ImageView ivLanguage;


  /**
   * Subclasses pass the views already found in the layout; each final field is set once here.
   */
  protected LayoutHoneAppbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivAbout,
      android.widget.ImageView ivAppLogo,
      android.widget.ImageView ivLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAbout = ivAbout;
    this.ivAppLogo = ivAppLogo;
    this.ivLanguage = ivLanguage;
  }

  @NonNull
  public static LayoutHoneAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout parameters.
    return ViewDataBinding.<LayoutHoneAppbarBinding>inflateInternal(inflater, R.layout.layout_hone_appbar, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHoneAppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutHoneAppbarBinding>inflateInternal(inflater, R.layout.layout_hone_appbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHoneAppbarBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated layout_hone_appbar.
    return (LayoutHoneAppbarBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_hone_appbar);
  }
}
