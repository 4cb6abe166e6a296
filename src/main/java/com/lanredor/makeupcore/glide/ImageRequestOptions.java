/*
 * Keeps chained Glide option calls typed as ImageRequestOptions. Chains such as new
 * ImageRequestOptions().dontAnimate().setPlaceholder(...) therefore compile, because
 * setPlaceholder exists only here. Each overridden Glide method delegates to its named
 * counterpart, or casts super's result directly. ImageRequestManager converts other options into
 * this type, and PlaceholderOptions builds its presets from it.
 */
package com.lanredor.makeupcore.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Typed facade over Glide's RequestOptions (what Glide generates as GlideOptions): each named
 * method calls the Glide method and casts back, and the Glide methods that callers chain are
 * overridden to return this type.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

  /**
   * These overrides only narrow the return type, so a chain that starts with a crop can keep
   * calling the named methods below.
   */
  @Override public ImageRequestOptions centerCrop() {
    return (ImageRequestOptions) super.centerCrop();
  }

  @Override public ImageRequestOptions fitCenter() {
    return (ImageRequestOptions) super.fitCenter();
  }

  @Override public ImageRequestOptions centerInside() {
    return (ImageRequestOptions) super.centerInside();
  }

  @Override public ImageRequestOptions circleCrop() {
    return (ImageRequestOptions) super.circleCrop();
  }

  @Override public ImageRequestOptions optionalCenterCrop() {
    return (ImageRequestOptions) super.optionalCenterCrop();
  }

  @Override public ImageRequestOptions optionalFitCenter() {
    return (ImageRequestOptions) super.optionalFitCenter();
  }

  /**
   * Calls super.clone directly, and clone() delegates here. Each pair below follows the same rule:
   * the named method calls super, and the override calls the named method. Reversing either side
   * would make them call each other forever.
   */
  public ImageRequestOptions copy() {
    return (ImageRequestOptions) super.clone();
  }

  @Override public ImageRequestOptions clone() {
    return copy();
  }

  public ImageRequestOptions overrideSize(int width, int height) {
    return (ImageRequestOptions) super.override(width, height);
  }

  /**
   * Routes Glide-style calls through overrideSize, so both spellings return ImageRequestOptions.
   */
  @Override public ImageRequestOptions override(int width, int height) {
    return overrideSize(width, height);
  }

  /**
   * Merges the settings of another options object into this one, which is how ImageRequestManager
   * converts plain RequestOptions.
   */
  public ImageRequestOptions applyOptions(BaseRequestOptions<?> options) {
    return (ImageRequestOptions) super.apply(options);
  }

  @Override public ImageRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
    return applyOptions(options);
  }

  @Override public ImageRequestOptions dontTransform() {
    return (ImageRequestOptions) super.dontTransform();
  }

  /**
   * Forwards to sizeMultiplier, which Glide takes in the range 0 to 1. With 0.5 and a 400 by 400
   * target, the image is loaded at 200 by 200.
   */
  public ImageRequestOptions thumbnailScale(float scale) {
    return (ImageRequestOptions) super.sizeMultiplier(scale);
  }

  public ImageRequestOptions setPriority(Priority priority) {
    return (ImageRequestOptions) super.priority(priority);
  }

  public <Y> ImageRequestOptions setOption(Option<Y> option, Y value) {
    return (ImageRequestOptions) super.set(option, value);
  }

  public ImageRequestOptions transformBitmap(Transformation<Bitmap> transformation) {
    return (ImageRequestOptions) super.transform(transformation);
  }

  @Override public ImageRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return transformBitmap(transformation);
  }

  public ImageRequestOptions downsampleWith(DownsampleStrategy downsampleStrategy) {
    return (ImageRequestOptions) super.downsample(downsampleStrategy);
  }

  @Override public ImageRequestOptions dontAnimate() {
    return (ImageRequestOptions) super.dontAnimate();
  }

  /**
   * Forwards to decode, setting the resource class to decode.
   */
  public ImageRequestOptions setResourceClass(Class<?> clazz) {
    return (ImageRequestOptions) super.decode(clazz);
  }

  /**
   * Sets the signature key that Glide mixes into its cache keys. Passing a new key makes earlier
   * cached results stop matching. No disk cache is configured here.
   */
  public ImageRequestOptions setDiskCache(Key signature) {
    return (ImageRequestOptions) super.signature(signature);
  }

  public ImageRequestOptions setDiskCacheStrategy(DiskCacheStrategy strategy) {
    return (ImageRequestOptions) super.diskCacheStrategy(strategy);
  }

  /**
   * When skip is true, the result is neither read from nor written to the memory cache.
   */
  @Override public ImageRequestOptions skipMemoryCache(boolean skip) {
    return (ImageRequestOptions) super.skipMemoryCache(skip);
  }

  /**
   * Forwards to useAnimationPool, which decides whether animated images use Glide's animation
   * executor.
   */
  public ImageRequestOptions setUseAnimationPool(boolean flag) {
    return (ImageRequestOptions) super.useAnimationPool(flag);
  }

  public ImageRequestOptions setPlaceholder(int resourceId) {
    return (ImageRequestOptions) super.placeholder(resourceId);
  }

  @Override public ImageRequestOptions placeholder(int resourceId) {
    return setPlaceholder(resourceId);
  }

  public ImageRequestOptions setError(int resourceId) {
    return (ImageRequestOptions) super.error(resourceId);
  }

  @Override public ImageRequestOptions error(int resourceId) {
    return setError(resourceId);
  }

  /**
   * The fallback resource is shown when the model is null, while error applies when the load
   * fails.
   */
  public ImageRequestOptions setFallback(int resourceId) {
    return (ImageRequestOptions) super.fallback(resourceId);
  }

  /**
   * The timeout is in milliseconds.
   */
  public ImageRequestOptions setTimeout(int timeout) {
    return (ImageRequestOptions) super.timeout(timeout);
  }
}
