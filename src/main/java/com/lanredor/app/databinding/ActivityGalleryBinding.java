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
 * Binding of layout activity_gallery, with the views collectionComponent, ivClose, rvContent, tvMessage, tvTitle. The layout declares no variables, so there are no setters.
 */
public abstract class ActivityGalleryBinding extends ViewDataBinding {
  @NonNull
  public final com.renrofen.views.gallery.GallerySelectComponent collectionComponent;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvContent;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView tvTitle;


  protected ActivityGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renrofen.views.gallery.GallerySelectComponent collectionComponent,
      android.widget.ImageView ivClose,
      androidx.recyclerview.widget.RecyclerView rvContent,
      android.widget.TextView tvMessage,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionComponent = collectionComponent;
    this.ivClose = ivClose;
    this.rvContent = rvContent;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityGalleryBinding>inflateInternal(inflater, R.layout.activity_gallery, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityGalleryBinding>inflateInternal(inflater, R.layout.activity_gallery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View view) {
    return (ActivityGalleryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_gallery);
  }
}
