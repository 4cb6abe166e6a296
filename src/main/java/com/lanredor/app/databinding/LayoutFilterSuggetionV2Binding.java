/*
 * Declares the typed fields for layout_filter_suggetion_v2: an anchor view plus eight numbered
 * FrameLayouts and eight numbered PressImageViews. The constructor receives all seventeen views in
 * one fixed order and only assigns them; after that, callers reach each view through its field.
 * The static inflate and bind factories create the binding, and the componentless overloads supply
 * DataBindingUtil's default component.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrofen.views.PressImageView;

public abstract class LayoutFilterSuggetionV2Binding extends ViewDataBinding {
  /**
   * anchor1 is typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View anchor1;

  /**
   * fl1 to fl8 are FrameLayouts; in the id table of LayoutFilterSuggetionV2BindingImpl, each fl is
   * listed directly before the iv with the same number.
   */
  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final FrameLayout fl3;

  @NonNull
  public final FrameLayout fl4;

  @NonNull
  public final FrameLayout fl5;

  @NonNull
  public final FrameLayout fl6;

  @NonNull
  public final FrameLayout fl7;

  @NonNull
  public final FrameLayout fl8;

  /**
   * iv1 to iv8 are PressImageViews, numbered to match fl1 to fl8.
   */
  @NonNull
  public final PressImageView iv1;

  @NonNull
  public final PressImageView iv2;

  @NonNull
  public final PressImageView iv3;

  @NonNull
  public final PressImageView iv4;

  @NonNull
  public final PressImageView iv5;

  @NonNull
  public final PressImageView iv6;

  @NonNull
  public final PressImageView iv7;

  @NonNull
  public final PressImageView iv8;

  /**
   * The parameter order is anchor1, then fl1 to fl8, then iv1 to iv8.
   * LayoutFilterSuggetionV2BindingImpl passes its bindings array in exactly this order, so
   * inserting or moving a parameter means updating that call too.
   */
  protected LayoutFilterSuggetionV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, View anchor1, FrameLayout fl1, FrameLayout fl2, FrameLayout fl3,
      FrameLayout fl4, FrameLayout fl5, FrameLayout fl6, FrameLayout fl7, FrameLayout fl8,
      PressImageView iv1, PressImageView iv2, PressImageView iv3, PressImageView iv4,
      PressImageView iv5, PressImageView iv6, PressImageView iv7, PressImageView iv8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor1 = anchor1;
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.fl3 = fl3;
    this.fl4 = fl4;
    this.fl5 = fl5;
    this.fl6 = fl6;
    this.fl7 = fl7;
    this.fl8 = fl8;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.iv8 = iv8;
  }

  @NonNull
  public static LayoutFilterSuggetionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.lanredor.app.R.layout.layout_filter_suggetion_v2, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutFilterSuggetionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_filter_suggetion_v2 via inflateInternal and casts the result; attachToRoot
    // matters only when root is non-null.
    return (LayoutFilterSuggetionV2Binding)ViewDataBinding.inflateInternal(inflater, com.lanredor.app.R.layout.layout_filter_suggetion_v2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFilterSuggetionV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.lanredor.app.R.layout.layout_filter_suggetion_v2, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutFilterSuggetionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so no LayoutParams are created for the root.
    return (LayoutFilterSuggetionV2Binding)ViewDataBinding.inflateInternal(inflater, com.lanredor.app.R.layout.layout_filter_suggetion_v2, null, false, component);
  }

  public static LayoutFilterSuggetionV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutFilterSuggetionV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding of an already inflated view; the cast requires the view to come from
    // this layout.
    return (LayoutFilterSuggetionV2Binding)bind(component, view, com.lanredor.app.R.layout.layout_filter_suggetion_v2);
  }
}
