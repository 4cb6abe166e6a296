package com.lanredor.makeupcore.glide;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import makeup.image.Priority;
import makeup.image.e_2;
import makeup.image.h;
import makeup.image.i;
import makeup.image.j;
import makeup.image.load.resource.bitmap.DownsampleStrategy;

/**
 * Typed facade over the request builder base: named methods call super and cast back, and base
 * overrides route to the named methods.
 */
public class ImageRequestBuilder<TranscodeType> extends h implements Cloneable {

  /**
   * Package-private; instances come from ImageRequestManager.asType.
   */
  ImageRequestBuilder(
      e_2 glide,
      i requestManager,
      Class transcodeClass,
      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  public ImageRequestBuilder<TranscodeType> cloneForBitmap() {
    // TranscodeType is erased, so only the raw class is checked by the cast; a wrong type argument
    // fails later where the result is used.
    return (ImageRequestBuilder<TranscodeType>) super.g();
  }

  public ImageRequestBuilder<TranscodeType> cloneForFile() {
    return (ImageRequestBuilder<TranscodeType>) super.h();
  }

  public ImageRequestBuilder<TranscodeType> cloneForGif() {
    return (ImageRequestBuilder<TranscodeType>) super.i();
  }

  public ImageRequestBuilder<TranscodeType> cloneForRaw() {
    return (ImageRequestBuilder<TranscodeType>) super.j();
  }

  public ImageRequestBuilder<TranscodeType> cloneForDrawable() {
    return (ImageRequestBuilder<TranscodeType>) super.k();
  }

  public ImageRequestBuilder<TranscodeType> cloneForResource() {
    return (ImageRequestBuilder<TranscodeType>) super.l();
  }

  public ImageRequestBuilder<TranscodeType> copy() {
    return (ImageRequestBuilder<TranscodeType>) super.a();
  }

  public ImageRequestBuilder<TranscodeType> asType(Class<?> clazz) {
    return (ImageRequestBuilder<TranscodeType>) super.a(clazz);
  }

  public ImageRequestBuilder<TranscodeType> downsampleWith(DownsampleStrategy strategy) {
    return (ImageRequestBuilder<TranscodeType>) super.a(strategy);
  }

  public ImageRequestBuilder<TranscodeType> loadFile(File file) {
    return (ImageRequestBuilder<TranscodeType>) super.a(file);
  }

  public ImageRequestBuilder<TranscodeType> loadObject(Object object) {
    return (ImageRequestBuilder<TranscodeType>) super.a(object);
  }

  public ImageRequestBuilder<TranscodeType> setPriority(Priority priority) {
    return (ImageRequestBuilder<TranscodeType>) super.a(priority);
  }

  public ImageRequestBuilder<TranscodeType> loadString(String string) {
    return (ImageRequestBuilder<TranscodeType>) super.a(string);
  }

  public ImageRequestBuilder<TranscodeType> setDiskCache(makeup.image.load.c to) {
    return (ImageRequestBuilder<TranscodeType>) super.a(to);
  }

  public <Y> ImageRequestBuilder<TranscodeType> setOption(makeup.image.load.d<Y> option, Y value) {
    return (ImageRequestBuilder<TranscodeType>) super.a(option, value);
  }

  public ImageRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
    return (ImageRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
  }

  public ImageRequestBuilder<TranscodeType> thumbnail(h<TranscodeType> thumbnailRequest) {
    return (ImageRequestBuilder<TranscodeType>) super.a(thumbnailRequest);
  }

  public ImageRequestBuilder<TranscodeType> setDiskCacheStrategy(makeup.image.load.engine.h diskCacheStrategy) {
    return (ImageRequestBuilder<TranscodeType>) super.a(diskCacheStrategy);
  }

  public ImageRequestBuilder<TranscodeType> transition(j<?, ? super TranscodeType> transitionOptions) {
    return (ImageRequestBuilder<TranscodeType>) super.a(transitionOptions);
  }

  public ImageRequestBuilder<TranscodeType> transformBitmap(makeup.image.load.h<Bitmap> transformation) {
    return (ImageRequestBuilder<TranscodeType>) super.a(transformation);
  }

  public ImageRequestBuilder<TranscodeType> applyOptions(makeup.image.request.a_2<?> requestOptions) {
    return (ImageRequestBuilder<TranscodeType>) super.a(requestOptions);
  }

  public ImageRequestBuilder<TranscodeType> setCrossFade(boolean flag) {
    return (ImageRequestBuilder<TranscodeType>) super.a(flag);
  }

  public ImageRequestBuilder<TranscodeType> addListener(makeup.image.request.g<TranscodeType> listener) {
    return (ImageRequestBuilder<TranscodeType>) super.a(listener);
  }

  public ImageRequestBuilder<TranscodeType> overrideSize(int width, int height) {
    return (ImageRequestBuilder<TranscodeType>) super.c(width, height);
  }

  public ImageRequestBuilder<TranscodeType> setListener(makeup.image.request.g<TranscodeType> listener) {
    return (ImageRequestBuilder<TranscodeType>) super.b(listener);
  }

  public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
    return (ImageRequestBuilder<TranscodeType>) super.b(skip);
  }

  public ImageRequestBuilder<TranscodeType> setPlaceholder(int resourceId) {
    return (ImageRequestBuilder<TranscodeType>) super.a(resourceId);
  }

  public ImageRequestBuilder<TranscodeType> setError(int resourceId) {
    return (ImageRequestBuilder<TranscodeType>) super.b(resourceId);
  }

  public ImageRequestBuilder<TranscodeType> setFallback(int resourceId) {
    return (ImageRequestBuilder<TranscodeType>) super.c(resourceId);
  }

  public ImageRequestBuilder<TranscodeType> setTimeout(int timeout) {
    return (ImageRequestBuilder<TranscodeType>) super.d(timeout);
  }

  /**
   * Each override calls a named method that calls super; pointing a named method at an override
   * instead would recurse without end.
   */
  @Override
  public h a() {
    return copy();
  }

  @Override
  public h a(File file) {
    return loadFile(file);
  }

  @Override
  public h a(Object object) {
    return loadObject(object);
  }

  @Override
  public h a(String string) {
    return loadString(string);
  }

  @Override
  public h a(h thumbnailRequest) {
    return thumbnail(thumbnailRequest);
  }

  @Override
  public h a(j transitionOptions) {
    return transition(transitionOptions);
  }

  @Override
  public h a(makeup.image.request.a_2 requestOptions) {
    return applyOptions(requestOptions);
  }

  /**
   * a(listener) goes to addListener and b(listener) to setListener; keep the two apart.
   */
  @Override
  public h a(makeup.image.request.g listener) {
    return addListener(listener);
  }

  @Override
  public makeup.image.request.a_2 a(float sizeMultiplier) {
    return thumbnail(sizeMultiplier);
  }

  /**
   * a(int), b(int) and c(int) map to placeholder, error and fallback, the same as
   * ImageRequestOptions.
   */
  @Override
  public makeup.image.request.a_2 a(int resourceId) {
    return setPlaceholder(resourceId);
  }

  @Override
  public makeup.image.request.a_2 a(Class clazz) {
    return asType(clazz);
  }

  @Override
  public makeup.image.request.a_2 a(Priority priority) {
    return setPriority(priority);
  }

  @Override
  public makeup.image.request.a_2 a(makeup.image.load.c to) {
    return setDiskCache(to);
  }

  @Override
  public makeup.image.request.a_2 a(makeup.image.load.d option, Object value) {
    return setOption(option, value);
  }

  @Override
  public makeup.image.request.a_2 a(makeup.image.load.engine.h diskCacheStrategy) {
    return setDiskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public makeup.image.request.a_2 a(makeup.image.load.h transformation) {
    return transformBitmap(transformation);
  }

  @Override
  public makeup.image.request.a_2 a(DownsampleStrategy strategy) {
    return downsampleWith(strategy);
  }

  /**
   * Unlike ImageRequestOptions, a(boolean) here is setCrossFade and b(boolean) is skipMemoryCache.
   */
  @Override
  public makeup.image.request.a_2 a(boolean flag) {
    return setCrossFade(flag);
  }

  @Override
  public h b(makeup.image.request.g listener) {
    return setListener(listener);
  }

  @Override
  public makeup.image.request.a_2 b(int resourceId) {
    return setError(resourceId);
  }

  @Override
  public makeup.image.request.a_2 b(makeup.image.request.a_2 requestOptions) {
    return applyOptions(requestOptions);
  }

  @Override
  public makeup.image.request.a_2 b(boolean skip) {
    return skipMemoryCache(skip);
  }

  @Override
  public makeup.image.request.a_2 c(int resourceId) {
    return setFallback(resourceId);
  }

  @Override
  public makeup.image.request.a_2 c(int width, int height) {
    return overrideSize(width, height);
  }

  /**
   * clone and d() both return copy(), which goes to super.a(), not super.d().
   */
  @Override
  public Object clone() {
    return copy();
  }

  @Override
  public makeup.image.request.a_2 d() {
    return copy();
  }

  @Override
  public makeup.image.request.a_2 d(int timeout) {
    return setTimeout(timeout);
  }

  /**
   * g through l route to the cloneFor methods here, unlike the same letters in
   * ImageRequestOptions.
   */
  @Override
  public makeup.image.request.a_2 g() {
    return cloneForBitmap();
  }

  @Override
  public makeup.image.request.a_2 h() {
    return cloneForFile();
  }

  @Override
  public makeup.image.request.a_2 i() {
    return cloneForGif();
  }

  @Override
  public makeup.image.request.a_2 j() {
    return cloneForRaw();
  }

  @Override
  public makeup.image.request.a_2 k() {
    return cloneForDrawable();
  }

  @Override
  public makeup.image.request.a_2 l() {
    return cloneForResource();
  }

}
