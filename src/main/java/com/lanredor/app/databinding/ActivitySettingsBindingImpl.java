/*
 * Concrete binding for activity_settings that finds its 25 views through an id-to-slot table and
 * binds no variables. Its rebind cycle therefore only sets and clears a single dirty bit. The
 * public constructor scans the root LinearLayout once with mapBindings. The private constructor
 * casts each slot to the type the parent constructor expects. It then tags the root with this
 * binding and schedules a first rebind.
 */
package com.lanredor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots are numbered in the order the ids are listed here, which differs from the
    // constructor's alphabetical parameter order. Slot 0 is reserved for the root, so mapBindings
    // receives 26 slots: 25 ids plus the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_actionbar, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_function, 3);
    sViewsWithIds.put(R.id.layout_camera_settings, 4);
    sViewsWithIds.put(R.id.tv_camera_settings, 5);
    sViewsWithIds.put(R.id.layout_photo_settings, 6);
    sViewsWithIds.put(R.id.tv_photo_settings, 7);
    sViewsWithIds.put(R.id.layout_beautify_settings, 8);
    sViewsWithIds.put(R.id.tv_beautify_settings, 9);
    sViewsWithIds.put(R.id.layout_skin_settings, 10);
    sViewsWithIds.put(R.id.tv_skin_settings, 11);
    sViewsWithIds.put(R.id.nativeAd, 12);
    sViewsWithIds.put(R.id.tv_other, 13);
    sViewsWithIds.put(R.id.flEUConsent, 14);
    sViewsWithIds.put(R.id.flPolicy, 15);
    sViewsWithIds.put(R.id.flTerm, 16);
    sViewsWithIds.put(R.id.flUpdate, 17);
    sViewsWithIds.put(R.id.tvCheckUpdate, 18);
    sViewsWithIds.put(R.id.tvVersionApp, 19);
    sViewsWithIds.put(R.id.layout_rate_settings, 20);
    sViewsWithIds.put(R.id.tv_rate_settings, 21);
    sViewsWithIds.put(R.id.layout_cache_settings, 22);
    sViewsWithIds.put(R.id.tv_cache_settings, 23);
    sViewsWithIds.put(R.id.tv_cache_value, 24);
    sViewsWithIds.put(R.id.iv_blink_icon, 25);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observables are watched. Casts index into the table's
    // slots: flEUConsent is the first parameter but comes from bindings[14], and ivBlinkIcon comes
    // from bindings[25], the last slot.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[14]
        , (android.widget.FrameLayout) bindings[15]
        , (android.widget.FrameLayout) bindings[16]
        , (android.widget.FrameLayout) bindings[17]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[22]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[20]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        );
    // Unlike the other screens, the root here is a LinearLayout, so this cast depends on the
    // layout's top-level element.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's layout marker tag is removed before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag used. It overwrites the all-ones initial value, and
        // hasPendingBindings reports true until executeBindings runs.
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
    // Stores nothing and returns true for every variable id.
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
        // With no expressions to evaluate, executing the bindings only resets the flag to 0.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
