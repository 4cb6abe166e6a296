package com.lanredor.makeupcore.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

import makeup.image.e_2;
import makeup.image.i;

public class ImageRequestManager extends i {

  public ImageRequestManager(e_2 glide, makeup.image.c.h arrayPool,
      makeup.image.c.m connectivityMonitorFactory, Context context) {
    super(glide, arrayPool, connectivityMonitorFactory, context);
  }

  /**
   * 非ImageRequestOptions时先转换为ImageRequestOptions再设置
   * @param requestOptions RequestOptions
   */
  @Override
  protected void a(makeup.image.request.h requestOptions) {
    // Options of any other class are copied into a new ImageRequestOptions first, so the base only
    // ever receives that type and the typed wrappers' casts hold.
    if (!(requestOptions instanceof ImageRequestOptions)) {
      super.a(new ImageRequestOptions().applyOptions(requestOptions));
    }
    else {
      super.a(requestOptions);
    }
  }

  public <ResourceType> ImageRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
    // Built directly so the result is an ImageRequestBuilder; inherited a and b fill the glide and
    // context positions.
    return new ImageRequestBuilder<>(a, this, resourceClass, b);
  }

  public ImageRequestBuilder<Drawable> loadFile(File file) {
    // The cast throws ClassCastException unless the base call returns an ImageRequestBuilder.
    return (ImageRequestBuilder<Drawable>) super.a(file);
  }

  public ImageRequestBuilder<Drawable> loadObject(Object object) {
    return (ImageRequestBuilder<Drawable>) super.a(object);
  }

  public ImageRequestBuilder<Drawable> loadString(String string) {
    return (ImageRequestBuilder<Drawable>) super.a(string);
  }

  public ImageRequestBuilder<Bitmap> asBitmap() {
    return (ImageRequestBuilder<Bitmap>) super.c();
  }

  public ImageRequestBuilder<makeup.image.load.resource.d.c> asGif() {
    return (ImageRequestBuilder<makeup.image.load.resource.d.c>) super.d();
  }

  public ImageRequestBuilder<Drawable> asDrawable() {
    return (ImageRequestBuilder<Drawable>) super.e();
  }

  public ImageRequestBuilder<File> asFile() {
    return (ImageRequestBuilder<File>) super.f();
  }

  public ImageRequestBuilder<File> downloadOnly() {
    return (ImageRequestBuilder<File>) super.g();
  }

  @Override
  public makeup.image.h a(File file) {
    return loadFile(file);
  }

  @Override
  public makeup.image.h a(Class resourceClass) {
    return asType(resourceClass);
  }

  @Override
  public makeup.image.h a(Object object) {
    return loadObject(object);
  }

  @Override
  public makeup.image.h a(String string) {
    return loadString(string);
  }

  @Override
  public makeup.image.h c() {
    return asBitmap();
  }

  @Override
  public makeup.image.h d() {
    return asGif();
  }

  @Override
  public makeup.image.h e() {
    return asDrawable();
  }

  @Override
  public makeup.image.h f() {
    return asFile();
  }

  @Override
  public makeup.image.h g() {
    return downloadOnly();
  }
}
