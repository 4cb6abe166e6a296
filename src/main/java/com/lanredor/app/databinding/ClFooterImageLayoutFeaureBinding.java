/*
 * Gives callers typed handles to the three text buttons and the container row of the image-layout
 * footer, plus a nullable CollageActivity variable that a concrete subclass wires to click
 * handling. The static inflate overloads build the view tree from
 * R.layout.cl_footer_image_layout_feaure through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view tree that already exists. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the component version. Subclasses must implement
 * setActivity, while getActivity just reads the protected field that setActivity writes.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;
import com.lanredor.collage.CollageActivity;

public abstract class ClFooterImageLayoutFeaureBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btLayout;

  @NonNull
  public final AppCompatTextView btRatio;

  @NonNull
  public final AppCompatTextView btSpace;

  @NonNull
  public final LinearLayout llImageLayoutFeatures;

  /**
   * Protected so the subclass setter can write it and its click callbacks can read it when a click
   * happens; it stays null until setActivity runs.
   */
  @Bindable
  protected CollageActivity mActivity;

  /**
   * Only stores the views handed in; the subclass decides which mapped view goes to which
   * parameter.
   */
  protected ClFooterImageLayoutFeaureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btLayout, AppCompatTextView btRatio, AppCompatTextView btSpace,
      LinearLayout llImageLayoutFeatures) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLayout = btLayout;
    this.btRatio = btRatio;
    this.btSpace = btSpace;
    this.llImageLayoutFeatures = llImageLayoutFeatures;
  }

  public abstract void setActivity(@Nullable CollageActivity activity);

  @Nullable
  public CollageActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ClFooterImageLayoutFeaureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClFooterImageLayoutFeaureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClFooterImageLayoutFeaureBinding>inflateInternal(inflater, R.layout.cl_footer_image_layout_feaure, root, attachToRoot, component);
  }

  @NonNull
  public static ClFooterImageLayoutFeaureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClFooterImageLayoutFeaureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned tree is detached, and root layout
    // attributes that need a parent are not applied.
    return ViewDataBinding.<ClFooterImageLayoutFeaureBinding>inflateInternal(inflater, R.layout.cl_footer_image_layout_feaure, null, false, component);
  }

  public static ClFooterImageLayoutFeaureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClFooterImageLayoutFeaureBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view tree was inflated from cl_footer_image_layout_feaure.
    return (ClFooterImageLayoutFeaureBinding)bind(component, view, R.layout.cl_footer_image_layout_feaure);
  }
}
