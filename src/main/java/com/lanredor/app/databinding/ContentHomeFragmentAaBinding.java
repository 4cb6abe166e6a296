/*
 * Gives typed access to the views of content_home_fragment_aa: five LinearLayout and four
 * FrameLayout action views plus a RelativeLayout named nativeAd. The ScrollView root is held only
 * by the subclass, which maps the views and calls the protected constructor. The static inflate
 * and bind methods are the entry points. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which name
 * R.layout.content_home_fragment_aa.
 */
package com.lanredor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanredor.app.R;

public abstract class ContentHomeFragmentAaBinding extends ViewDataBinding {
  /**
   * Views are mixed types, LinearLayout for camera, collage, edit, store and studio and
   * FrameLayout for the others, so callers needing a common type must use View.
   */
  @NonNull
  public final LinearLayout homeActionCamera;

  @NonNull
  public final LinearLayout homeActionCollage;

  @NonNull
  public final LinearLayout homeActionEdit;

  @NonNull
  public final FrameLayout homeActionEyes;

  @NonNull
  public final FrameLayout homeActionFaceRetouch;

  @NonNull
  public final FrameLayout homeActionFaceTurn;

  @NonNull
  public final FrameLayout homeActionHair;

  @NonNull
  public final LinearLayout homeActionStore;

  @NonNull
  public final LinearLayout homeActionStudio;

  /**
   * Comes from slot 1, the first id mapped by the subclass.
   */
  @NonNull
  public final RelativeLayout nativeAd;

  protected ContentHomeFragmentAaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout homeActionCamera, LinearLayout homeActionCollage, LinearLayout homeActionEdit,
      FrameLayout homeActionEyes, FrameLayout homeActionFaceRetouch,
      FrameLayout homeActionFaceTurn, FrameLayout homeActionHair, LinearLayout homeActionStore,
      LinearLayout homeActionStudio, RelativeLayout nativeAd) {
    // The local field count passed up is 0 from the subclass, meaning nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.homeActionCamera = homeActionCamera;
    this.homeActionCollage = homeActionCollage;
    this.homeActionEdit = homeActionEdit;
    this.homeActionEyes = homeActionEyes;
    this.homeActionFaceRetouch = homeActionFaceRetouch;
    this.homeActionFaceTurn = homeActionFaceTurn;
    this.homeActionHair = homeActionHair;
    this.homeActionStore = homeActionStore;
    this.homeActionStudio = homeActionStudio;
    this.nativeAd = nativeAd;
  }

  @NonNull
  public static ContentHomeFragmentAaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; with a null root no parent layout params
    // are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentHomeFragmentAaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding typed as this class.
    return ViewDataBinding.<ContentHomeFragmentAaBinding>inflateInternal(inflater, R.layout.content_home_fragment_aa, root, attachToRoot, component);
  }

  @NonNull
  public static ContentHomeFragmentAaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentHomeFragmentAaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches, so the returned root must be added to a view tree by the caller.
    return ViewDataBinding.<ContentHomeFragmentAaBinding>inflateInternal(inflater, R.layout.content_home_fragment_aa, null, false, component);
  }

  public static ContentHomeFragmentAaBinding bind(@NonNull View view) {
    // Valid only for a view inflated from content_home_fragment_aa, since that layout id picks the
    // binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentHomeFragmentAaBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns a general binding; the cast narrows it to this type.
    return (ContentHomeFragmentAaBinding)bind(component, view, R.layout.content_home_fragment_aa);
  }
}
