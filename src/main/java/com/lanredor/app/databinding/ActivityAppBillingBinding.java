/*
 * View holder for the activity_app_billing layout, built on androidx data binding. Each final
 * field points at one view of the inflated layout, and the constructor takes them in field order
 * from ActivityAppBillingBindingImpl, which looks them up by id. The static inflate methods
 * inflate the layout through ViewDataBinding.inflateInternal, while bind wraps a view already
 * inflated from that layout. Overloads without a component argument pass whatever
 * DataBindingUtil.getDefaultComponent() currently returns.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;
import com.renrofen.views.PressImageView;

/**
 * Abstract; ActivityAppBillingBindingImpl supplies the binding logic and builds it from the
 * layout's views.
 */
public abstract class ActivityAppBillingBinding extends ViewDataBinding {
  /**
   * anchor, anchor1 and anchor2 are typed as plain View, so only View methods are available
   * without a cast; the Impl takes them from slots 15, 7 and 8.
   */
  @NonNull
  public final View anchor;

  @NonNull
  public final View anchor1;

  @NonNull
  public final View anchor2;

  /**
   * The Impl casts slot 2 to PressImageView, so the view with id btnClose must be of that class or
   * construction fails with a ClassCastException.
   */
  @NonNull
  public final PressImageView btnClose;

  @NonNull
  public final AppCompatButton btnCta;

  /**
   * btnOffer1 to btnOffer3 come from slots 9, 13 and 20; in the Impl's id table each is followed
   * by its own period and price views.
   */
  @NonNull
  public final ConstraintLayout btnOffer1;

  @NonNull
  public final ConstraintLayout btnOffer2;

  @NonNull
  public final ConstraintLayout btnOffer3;

  @NonNull
  public final AppCompatTextView btnPolicy;

  @NonNull
  public final AppCompatTextView btnTerm;

  @NonNull
  public final ConstraintLayout clOffer;

  /**
   * A plain View from slot 14, listed between btnOffer2 and the anchor, marker and price views of
   * the second offer.
   */
  @NonNull
  public final View itemOffer2;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivMarkerSale;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final ConstraintLayout llText;

  /**
   * Filled from slot 0, which mapBindings sets to the root view, so this is the same view as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * tvContent2 to tvContent6 come from ids tv_content_2 to tv_content_6 (slots 24 to 28); there is
   * no tvContent1 field.
   */
  @NonNull
  public final AppCompatTextView tvContent2;

  @NonNull
  public final AppCompatTextView tvContent3;

  @NonNull
  public final AppCompatTextView tvContent4;

  @NonNull
  public final AppCompatTextView tvContent5;

  @NonNull
  public final AppCompatTextView tvContent6;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvMarker;

  /**
   * Each offer N has a tvPremiumPeriodN, tvPriceN and tvPriceNNoSale in consecutive slots, for
   * example slots 21, 22 and 23 for offer 3.
   */
  @NonNull
  public final AppCompatTextView tvPremiumPeriod1;

  @NonNull
  public final AppCompatTextView tvPremiumPeriod2;

  @NonNull
  public final AppCompatTextView tvPremiumPeriod3;

  @NonNull
  public final AppCompatTextView tvPrice1;

  @NonNull
  public final AppCompatTextView tvPrice1NoSale;

  @NonNull
  public final AppCompatTextView tvPrice2;

  @NonNull
  public final AppCompatTextView tvPrice2NoSale;

  @NonNull
  public final AppCompatTextView tvPrice3;

  @NonNull
  public final AppCompatTextView tvPrice3NoSale;

  protected ActivityAppBillingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View anchor, View anchor1, View anchor2, PressImageView btnClose, AppCompatButton btnCta,
      ConstraintLayout btnOffer1, ConstraintLayout btnOffer2, ConstraintLayout btnOffer3,
      AppCompatTextView btnPolicy, AppCompatTextView btnTerm, ConstraintLayout clOffer,
      View itemOffer2, AppCompatImageView ivBanner, AppCompatImageView ivMarkerSale,
      AppCompatImageView ivTitle, LinearLayout llInfo, LinearLayout llPolicy,
      ConstraintLayout llText, ConstraintLayout main, AppCompatTextView tvContent2,
      AppCompatTextView tvContent3, AppCompatTextView tvContent4, AppCompatTextView tvContent5,
      AppCompatTextView tvContent6, AppCompatTextView tvDetail, AppCompatTextView tvMarker,
      AppCompatTextView tvPremiumPeriod1, AppCompatTextView tvPremiumPeriod2,
      AppCompatTextView tvPremiumPeriod3, AppCompatTextView tvPrice1,
      AppCompatTextView tvPrice1NoSale, AppCompatTextView tvPrice2,
      AppCompatTextView tvPrice2NoSale, AppCompatTextView tvPrice3,
      AppCompatTextView tvPrice3NoSale) {
    // _localFieldCount sizes ViewDataBinding's table of observed local fields; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.anchor = anchor;
    this.anchor1 = anchor1;
    this.anchor2 = anchor2;
    this.btnClose = btnClose;
    this.btnCta = btnCta;
    this.btnOffer1 = btnOffer1;
    this.btnOffer2 = btnOffer2;
    this.btnOffer3 = btnOffer3;
    this.btnPolicy = btnPolicy;
    this.btnTerm = btnTerm;
    this.clOffer = clOffer;
    this.itemOffer2 = itemOffer2;
    this.ivBanner = ivBanner;
    this.ivMarkerSale = ivMarkerSale;
    this.ivTitle = ivTitle;
    this.llInfo = llInfo;
    this.llPolicy = llPolicy;
    this.llText = llText;
    this.main = main;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvContent5 = tvContent5;
    this.tvContent6 = tvContent6;
    this.tvDetail = tvDetail;
    this.tvMarker = tvMarker;
    this.tvPremiumPeriod1 = tvPremiumPeriod1;
    this.tvPremiumPeriod2 = tvPremiumPeriod2;
    this.tvPremiumPeriod3 = tvPremiumPeriod3;
    this.tvPrice1 = tvPrice1;
    this.tvPrice1NoSale = tvPrice1NoSale;
    this.tvPrice2 = tvPrice2;
    this.tvPrice2NoSale = tvPrice2NoSale;
    this.tvPrice3 = tvPrice3;
    this.tvPrice3NoSale = tvPrice3NoSale;
  }

  @NonNull
  public static ActivityAppBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a non-null root only supplies layout params; with true the inflated
    // view is also added to root.
    return ViewDataBinding.<ActivityAppBillingBinding>inflateInternal(inflater, R.layout.activity_app_billing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the view is inflated detached and without parent
    // layout params.
    return ViewDataBinding.<ActivityAppBillingBinding>inflateInternal(inflater, R.layout.activity_app_billing, null, false, component);
  }

  public static ActivityAppBillingBinding bind(@NonNull View view) {
    // For a view that is already inflated, as opposed to inflate, which creates a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppBillingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.activity_app_billing resolving to a binding of this type.
    return (ActivityAppBillingBinding)bind(component, view, R.layout.activity_app_billing);
  }
}
