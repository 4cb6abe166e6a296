/*
 * Exposes the seventeen AppCompatTextView buttons and the HorizontalScrollView of the
 * cl_context_menu layout as final fields, plus one bindable CollageActivity variable. A subclass
 * builds the fields from the mapped view tree and implements setActivity, while getActivity
 * returns whatever was last stored. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.cl_context_menu, and bind wraps a root already inflated from that layout. The
 * implementation passes button clicks to the stored activity, so clicks do nothing until one is
 * set.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;
import com.lanredor.collage.CollageActivity;

public abstract class ClContextMenuBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView btCenter;

  @NonNull
  public final AppCompatTextView btDelete;

  @NonNull
  public final AppCompatTextView btFit;

  @NonNull
  public final AppCompatTextView btSwap;

  @NonNull
  public final AppCompatTextView buttonCollageContextCrop;

  @NonNull
  public final AppCompatTextView buttonCollageContextFlipHorizontal;

  @NonNull
  public final AppCompatTextView buttonCollageContextFlipVertical;

  @NonNull
  public final AppCompatTextView buttonCollageContextMoveDown;

  @NonNull
  public final AppCompatTextView buttonCollageContextMoveLeft;

  @NonNull
  public final AppCompatTextView buttonCollageContextMoveRight;

  @NonNull
  public final AppCompatTextView buttonCollageContextMoveUp;

  @NonNull
  public final AppCompatTextView buttonCollageContextRotateLeft;

  @NonNull
  public final AppCompatTextView buttonCollageContextRotateNegative;

  @NonNull
  public final AppCompatTextView buttonCollageContextRotatePositive;

  @NonNull
  public final AppCompatTextView buttonCollageContextRotateRight;

  @NonNull
  public final AppCompatTextView buttonCollageContextZoomIn;

  @NonNull
  public final AppCompatTextView buttonCollageContextZoomOut;

  /**
   * Holds the scroll container for the buttons, taken from slot 0 of the mapped array.
   */
  @NonNull
  public final HorizontalScrollView contextFooter;

  /**
   * Stays null until setActivity stores a value; the implementation then raises property id 1 so
   * observers hear of the change.
   */
  @Bindable
  protected CollageActivity mActivity;

  /**
   * Takes the views in field order and assigns each exactly once; the subclass must pass them in
   * this same order, since all but the last share one type and a swap would not fail to compile.
   */
  protected ClContextMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btCenter, AppCompatTextView btDelete, AppCompatTextView btFit,
      AppCompatTextView btSwap, AppCompatTextView buttonCollageContextCrop,
      AppCompatTextView buttonCollageContextFlipHorizontal,
      AppCompatTextView buttonCollageContextFlipVertical,
      AppCompatTextView buttonCollageContextMoveDown,
      AppCompatTextView buttonCollageContextMoveLeft,
      AppCompatTextView buttonCollageContextMoveRight,
      AppCompatTextView buttonCollageContextMoveUp,
      AppCompatTextView buttonCollageContextRotateLeft,
      AppCompatTextView buttonCollageContextRotateNegative,
      AppCompatTextView buttonCollageContextRotatePositive,
      AppCompatTextView buttonCollageContextRotateRight,
      AppCompatTextView buttonCollageContextZoomIn, AppCompatTextView buttonCollageContextZoomOut,
      HorizontalScrollView contextFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCenter = btCenter;
    this.btDelete = btDelete;
    this.btFit = btFit;
    this.btSwap = btSwap;
    this.buttonCollageContextCrop = buttonCollageContextCrop;
    this.buttonCollageContextFlipHorizontal = buttonCollageContextFlipHorizontal;
    this.buttonCollageContextFlipVertical = buttonCollageContextFlipVertical;
    this.buttonCollageContextMoveDown = buttonCollageContextMoveDown;
    this.buttonCollageContextMoveLeft = buttonCollageContextMoveLeft;
    this.buttonCollageContextMoveRight = buttonCollageContextMoveRight;
    this.buttonCollageContextMoveUp = buttonCollageContextMoveUp;
    this.buttonCollageContextRotateLeft = buttonCollageContextRotateLeft;
    this.buttonCollageContextRotateNegative = buttonCollageContextRotateNegative;
    this.buttonCollageContextRotatePositive = buttonCollageContextRotatePositive;
    this.buttonCollageContextRotateRight = buttonCollageContextRotateRight;
    this.buttonCollageContextZoomIn = buttonCollageContextZoomIn;
    this.buttonCollageContextZoomOut = buttonCollageContextZoomOut;
    this.contextFooter = contextFooter;
  }

  /**
   * The implementation stores the activity, flags it dirty and asks for a rebind; null is accepted
   * and makes later clicks do nothing.
   */
  public abstract void setActivity(@Nullable CollageActivity activity);

  @Nullable
  public CollageActivity getActivity() {
    // Returns the stored activity, or null if none has been set yet.
    return mActivity;
  }

  @NonNull
  public static ClContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component held by DataBindingUtil, which is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the tree is added to root; with a null root it
    // stays detached.
    return ViewDataBinding.<ClContextMenuBinding>inflateInternal(inflater, R.layout.cl_context_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ClContextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root itself and its XML
    // layout parameters apply only then.
    return ViewDataBinding.<ClContextMenuBinding>inflateInternal(inflater, R.layout.cl_context_menu, null, false, component);
  }

  public static ClContextMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClContextMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding from R.layout.cl_context_menu, so view must be that layout's root
    // for the cast to hold.
    return (ClContextMenuBinding)bind(component, view, R.layout.cl_context_menu);
  }
}
