/*
 * Glide RequestManager that hands out ImageRequestBuilder instead of plain RequestBuilder. The
 * as() override routes every builder through asType. The typed asBitmap, asGif, asDrawable,
 * asFile, downloadOnly and load methods then only cast what the superclass returns.
 * setRequestOptions makes sure the options stored on the manager are always an
 * ImageRequestOptions.
 */
package com.lanredor.makeupcore.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Glide's RequestManager whose builders are ImageRequestBuilders (what Glide generates as
 * GlideRequests). GeneratedRequestManagerFactory makes one for each lifecycle.
 */
public class ImageRequestManager extends RequestManager {

  public ImageRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * 非ImageRequestOptions时先转换为ImageRequestOptions再设置
   * @param requestOptions RequestOptions
   */
  @Override
  protected synchronized void setRequestOptions(@NonNull RequestOptions requestOptions) {
    // A plain RequestOptions is copied into a new ImageRequestOptions through applyOptions. A
    // RequestOptions with centerCrop, for example, is stored as an ImageRequestOptions with
    // centerCrop. An ImageRequestOptions is stored as given.
    if (!(requestOptions instanceof ImageRequestOptions)) {
      super.setRequestOptions(new ImageRequestOptions().applyOptions(requestOptions));
    }
    else {
      super.setRequestOptions(requestOptions);
    }
  }

  /**
   * Public, so callers can ask for any resource class directly. It passes the manager's glide and
   * context to the builder's package-private constructor.
   */
  public <ResourceType> ImageRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
    return new ImageRequestBuilder<>(glide, this, resourceClass, context);
  }

  /** Every builder of this manager is made here, so the typed methods' casts hold. */
  @NonNull
  @Override
  public <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
    return asType(resourceClass);
  }

  /**
   * super.load builds a Drawable request through this manager's as(), so the returned object is an
   * ImageRequestBuilder and the cast holds.
   */
  public ImageRequestBuilder<Drawable> loadFile(File file) {
    return (ImageRequestBuilder<Drawable>) super.load(file);
  }

  public ImageRequestBuilder<Drawable> loadObject(Object object) {
    return (ImageRequestBuilder<Drawable>) super.load(object);
  }

  public ImageRequestBuilder<Drawable> loadString(String string) {
    return (ImageRequestBuilder<Drawable>) super.load(string);
  }

  @NonNull
  @Override
  public ImageRequestBuilder<Bitmap> asBitmap() {
    return (ImageRequestBuilder<Bitmap>) super.asBitmap();
  }

  @NonNull
  @Override
  public ImageRequestBuilder<GifDrawable> asGif() {
    return (ImageRequestBuilder<GifDrawable>) super.asGif();
  }

  @NonNull
  @Override
  public ImageRequestBuilder<Drawable> asDrawable() {
    return (ImageRequestBuilder<Drawable>) super.asDrawable();
  }

  @NonNull
  @Override
  public ImageRequestBuilder<File> asFile() {
    return (ImageRequestBuilder<File>) super.asFile();
  }

  @NonNull
  @Override
  public ImageRequestBuilder<File> downloadOnly() {
    return (ImageRequestBuilder<File>) super.downloadOnly();
  }
}
