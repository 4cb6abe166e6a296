/*
 * Keeps chained Glide request calls typed as ImageRequestBuilder. Each method forwards to one
 * RequestBuilder method and casts the result back. Instances are made by
 * ImageRequestManager.asType through the package-private constructor, so a builder always belongs
 * to a manager. The casts hold because the Glide methods return this builder, or a copy of the
 * same runtime class.
 */
package com.lanredor.makeupcore.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * Typed facade over Glide's RequestBuilder (what Glide generates as GlideRequest): named methods
 * call the Glide method and cast back.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  ImageRequestBuilder(
      @NonNull Glide glide,
      @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass,
      @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Applies only Glide's dontTransform, which drops any transformations. The decode type and
   * TranscodeType stay as they were.
   */
  public ImageRequestBuilder<TranscodeType> cloneForBitmap() {
    return (ImageRequestBuilder<TranscodeType>) super.dontTransform();
  }

  /**
   * Applies only dontAnimate, so the result is shown without a transition. Nothing about file
   * output changes.
   */
  public ImageRequestBuilder<TranscodeType> cloneForFile() {
    return (ImageRequestBuilder<TranscodeType>) super.dontAnimate();
  }

  /**
   * Applies only a centerCrop transformation. It does not restrict loading to GIFs.
   */
  public ImageRequestBuilder<TranscodeType> cloneForGif() {
    return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
  }

  /**
   * Applies only a fitCenter transformation.
   */
  public ImageRequestBuilder<TranscodeType> cloneForRaw() {
    return (ImageRequestBuilder<TranscodeType>) super.fitCenter();
  }

  /**
   * Applies only a centerInside transformation.
   */
  public ImageRequestBuilder<TranscodeType> cloneForDrawable() {
    return (ImageRequestBuilder<TranscodeType>) super.centerInside();
  }

  /**
   * Applies only a circleCrop transformation, which crops the image into a circle.
   */
  public ImageRequestBuilder<TranscodeType> cloneForResource() {
    return (ImageRequestBuilder<TranscodeType>) super.circleCrop();
  }

  /**
   * Calls super.clone directly. clone() delegates here, so making this method call clone() would
   * recurse forever.
   */
  public ImageRequestBuilder<TranscodeType> copy() {
    return (ImageRequestBuilder<TranscodeType>) super.clone();
  }

  @Override
  public ImageRequestBuilder<TranscodeType> clone() {
    return copy();
  }

  /**
   * Forwards to decode, which sets the resource class to decode. The builder's TranscodeType does
   * not change.
   */
  public ImageRequestBuilder<TranscodeType> asType(Class<?> clazz) {
    return (ImageRequestBuilder<TranscodeType>) super.decode(clazz);
  }

  public ImageRequestBuilder<TranscodeType> downsampleWith(DownsampleStrategy strategy) {
    return (ImageRequestBuilder<TranscodeType>) super.downsample(strategy);
  }

  public ImageRequestBuilder<TranscodeType> loadFile(File file) {
    return (ImageRequestBuilder<TranscodeType>) super.load(file);
  }

  /**
   * Uses the load(Object) overload, so the model type is resolved at run time. loadFile and
   * loadString pick the File and String overloads at compile time.
   */
  public ImageRequestBuilder<TranscodeType> loadObject(Object object) {
    return (ImageRequestBuilder<TranscodeType>) super.load(object);
  }

  public ImageRequestBuilder<TranscodeType> setPriority(Priority priority) {
    return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
  }

  public ImageRequestBuilder<TranscodeType> loadString(String string) {
    return (ImageRequestBuilder<TranscodeType>) super.load(string);
  }

  /**
   * Sets one Glide Option. The value type must match the option's type parameter Y.
   */
  public <Y> ImageRequestBuilder<TranscodeType> setOption(Option<Y> option, Y value) {
    return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
  }

  public ImageRequestBuilder<TranscodeType> setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
    return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
  }

  public ImageRequestBuilder<TranscodeType> transformBitmap(Transformation<Bitmap> transformation) {
    return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
  }

  public ImageRequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> requestOptions) {
    return (ImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
  }

  public ImageRequestBuilder<TranscodeType> setTransition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
  }

  /**
   * Appends to the existing request listeners, whereas setListener replaces them all with this
   * one.
   */
  public ImageRequestBuilder<TranscodeType> addRequestListener(RequestListener<TranscodeType> listener) {
    return (ImageRequestBuilder<TranscodeType>) super.addListener(listener);
  }

  /**
   * The width and height are in pixels and are used in place of the target view's measured size.
   */
  public ImageRequestBuilder<TranscodeType> overrideSize(int width, int height) {
    return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
  }

  public ImageRequestBuilder<TranscodeType> setListener(RequestListener<TranscodeType> listener) {
    return (ImageRequestBuilder<TranscodeType>) super.listener(listener);
  }

  public ImageRequestBuilder<TranscodeType> setPlaceholder(int resourceId) {
    return (ImageRequestBuilder<TranscodeType>) super.placeholder(resourceId);
  }

  public ImageRequestBuilder<TranscodeType> setError(int resourceId) {
    return (ImageRequestBuilder<TranscodeType>) super.error(resourceId);
  }

  /**
   * The fallback resource is shown when the model is null. setError applies when loading fails.
   */
  public ImageRequestBuilder<TranscodeType> setFallback(int resourceId) {
    return (ImageRequestBuilder<TranscodeType>) super.fallback(resourceId);
  }

  /**
   * Forwards to Glide's timeout, which is in milliseconds.
   */
  public ImageRequestBuilder<TranscodeType> setTimeout(int timeout) {
    return (ImageRequestBuilder<TranscodeType>) super.timeout(timeout);
  }
}
