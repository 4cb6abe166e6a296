/*
 * Base binding that exposes five views of layout_popup_sale, three TextViews and two ImageViews,
 * and offers static inflate and bind entry points. The concrete subclass finds the views and
 * passes them to the protected constructor, which stores each in a final field. The entry points
 * delegate to ViewDataBinding with the default binding component.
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
 * Binding of layout layout_popup_sale, with the views btnClose, btnCta, ivBackground, ivBackground2, tvMessage. The layout declares no variables, so there are no setters.
 */
public abstract class LayoutPopupSaleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnClose;

  @NonNull
  public final android.widget.TextView btnCta;

  @NonNull
  public final android.widget.ImageView ivBackground;

  @NonNull
  public final android.widget.ImageView ivBackground2;

  @NonNull
  public final android.widget.TextView tvMessage;


  /**
   * The three TextView and two ImageView parameters arrive by position, so swapping two of the
   * same type would compile but store the wrong view.
   */
  protected LayoutPopupSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btnClose,
      android.widget.TextView btnCta,
      android.widget.ImageView ivBackground,
      android.widget.ImageView ivBackground2,
      android.widget.TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnCta = btnCta;
    this.ivBackground = ivBackground;
    this.ivBackground2 = ivBackground2;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static LayoutPopupSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached anywhere.
    return ViewDataBinding.<LayoutPopupSaleBinding>inflateInternal(inflater, R.layout.layout_popup_sale, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPopupSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutPopupSaleBinding>inflateInternal(inflater, R.layout.layout_popup_sale, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPopupSaleBinding bind(@NonNull View view) {
    // The view must be the root of an inflated layout_popup_sale.
    return (LayoutPopupSaleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_popup_sale);
  }
}
