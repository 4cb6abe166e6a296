/*
 * Concrete binding for activity_save_and_share that finds its eleven views through an id-to-slot
 * table and has no bound variables. Rebinding therefore only sets and clears one dirty bit. The
 * public constructor scans the root once with mapBindings. The private constructor casts each slot
 * to its view type, clears the root marker tag, stores this binding on the root and schedules a
 * first rebind.
 */
package com.lanredor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public class ActivitySaveAndShareBindingImpl extends ActivitySaveAndShareBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers follow this table, not the field order. Slot 0 is left for the root, so
    // mapBindings receives 12 slots: eleven ids plus the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_image_save, 1);
    sViewsWithIds.put(R.id.viewCover, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.iv_home, 4);
    sViewsWithIds.put(R.id.func_app_compare, 5);
    sViewsWithIds.put(R.id.func_app_next, 6);
    sViewsWithIds.put(R.id.func_app_more, 7);
    sViewsWithIds.put(R.id.ivShare, 8);
    sViewsWithIds.put(R.id.tvOpenDetail, 9);
    sViewsWithIds.put(R.id.view_native_ad, 10);
    sViewsWithIds.put(R.id.layout_rate, 11);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivitySaveAndShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivitySaveAndShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing observable is watched. Each cast uses the table:
    // R.id.layout_rate is at 11, so bindings[11] becomes the RateView, and R.id.viewCover is at 2,
    // so bindings[2] becomes the cover View.
    super(bindingComponent, root, 0
        , (com.renrofen.views.PressImageView) bindings[5]
        , (com.renrofen.views.PressImageView) bindings[7]
        , (com.renrofen.views.PressImageView) bindings[6]
        , (com.renrofen.views.PressImageView) bindings[3]
        , (com.renrofen.views.PressImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (com.renrofen.views.PressImageView) bindings[8]
        , (com.bratavel.app.rate.RateView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (android.view.View) bindings[2]
        , (android.widget.RelativeLayout) bindings[10]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The root's layout marker tag is removed before setRootTag attaches this binding to the root,
    // so the view can later be mapped back to this object.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag used. It replaces the all-ones initial value, and
        // hasPendingBindings stays true until executeBindings clears it.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id, stores nothing and reports true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There are no binding expressions, so executing only resets the flag to 0.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
