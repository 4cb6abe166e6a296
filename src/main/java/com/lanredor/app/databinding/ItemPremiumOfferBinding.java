/*
 * Gives typed access to the seven views of the item_premium_offer layout: the ConstraintLayout
 * itemBackround, the LinearLayout llPrice and five AppCompatTextView fields from tvMarker to
 * tvPricePerMonth. Static factories create the binding either by inflating
 * R.layout.item_premium_offer through ViewDataBinding.inflateInternal or by binding an already
 * inflated view with the inherited bind. The overloads lacking a component pass
 * DataBindingUtil.getDefaultComponent() to the component-taking ones, so each path ends in one of
 * those two calls.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

@SuppressWarnings("unchecked")
public abstract class ItemPremiumOfferBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout itemBackround;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final AppCompatTextView tvMarker;

  @NonNull
  public final AppCompatTextView tvPremiumPeriod;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceNoSale;

  @NonNull
  public final AppCompatTextView tvPricePerMonth;

  /**
   * The seven view arguments map one to one, in order, onto the final fields. Swapping two
   * AppCompatTextView arguments would still compile but would wire the wrong text views.
   */
  protected ItemPremiumOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemBackround, LinearLayout llPrice, AppCompatTextView tvMarker,
      AppCompatTextView tvPremiumPeriod, AppCompatTextView tvPrice,
      AppCompatTextView tvPriceNoSale, AppCompatTextView tvPricePerMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBackround = itemBackround;
    this.llPrice = llPrice;
    this.tvMarker = tvMarker;
    this.tvPremiumPeriod = tvPremiumPeriod;
    this.tvPrice = tvPrice;
    this.tvPriceNoSale = tvPriceNoSale;
    this.tvPricePerMonth = tvPricePerMonth;
  }

  @NonNull
  public static ItemPremiumOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPremiumOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the views get the parent's layout parameters
    // but stay detached until added.
    return ViewDataBinding.<ItemPremiumOfferBinding>inflateInternal(inflater, R.layout.item_premium_offer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPremiumOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPremiumOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPremiumOfferBinding>inflateInternal(inflater, R.layout.item_premium_offer, null, false, component);
  }

  @NonNull
  public static ItemPremiumOfferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPremiumOfferBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from item_premium_offer, and the cast narrows the inherited
    // result to this type.
    return (ItemPremiumOfferBinding)bind(component, view, R.layout.item_premium_offer);
  }
}
