package com.lanredor.makeupcore.glide;

import android.graphics.Bitmap;

import makeup.image.Priority;
import makeup.image.load.resource.bitmap.DownsampleStrategy;
import makeup.image.request.h;

/**
 * Typed facade over the options base: each named method calls a base method and casts back, and
 * each base override routes to the named method, so either name returns this type.
 */
public final class ImageRequestOptions extends h implements Cloneable {

  public ImageRequestOptions centerCrop() {
    // The cast throws ClassCastException if the base call returns any other options type.
    return (ImageRequestOptions) super.i();
  }

  public ImageRequestOptions fitCenter() {
    return (ImageRequestOptions) super.j();
  }

  public ImageRequestOptions centerInside() {
    return (ImageRequestOptions) super.k();
  }

  public ImageRequestOptions circleCrop() {
    return (ImageRequestOptions) super.l();
  }

  public ImageRequestOptions optionalCenterCrop() {
    return (ImageRequestOptions) super.m();
  }

  public ImageRequestOptions optionalFitCenter() {
    return (ImageRequestOptions) super.n();
  }

  public ImageRequestOptions copy() {
    return (ImageRequestOptions) super.d();
  }

  public ImageRequestOptions overrideSize(int width, int height) {
    return (ImageRequestOptions) super.c(width, height);
  }

  public ImageRequestOptions applyOptions(makeup.image.request.a_2<?> options) {
    return (ImageRequestOptions) super.b(options);
  }

  public ImageRequestOptions dontTransform() {
    return (ImageRequestOptions) super.g();
  }

  public ImageRequestOptions thumbnailScale(float scale) {
    return (ImageRequestOptions) super.a(scale);
  }

  public ImageRequestOptions setPriority(Priority priority) {
    return (ImageRequestOptions) super.a(priority);
  }

  public <Y> ImageRequestOptions setOption(makeup.image.load.d<Y> option, Y value) {
    return (ImageRequestOptions) super.a(option, value);
  }

  public ImageRequestOptions transformBitmap(makeup.image.load.h<Bitmap> transformation) {
    return (ImageRequestOptions) super.a(transformation);
  }

  public ImageRequestOptions downsampleWith(DownsampleStrategy downsampleStrategy) {
    return (ImageRequestOptions) super.a(downsampleStrategy);
  }

  public ImageRequestOptions dontAnimate() {
    return (ImageRequestOptions) super.h();
  }

  public ImageRequestOptions setResourceClass(Class<?> clazz) {
    return (ImageRequestOptions) super.a(clazz);
  }

  public ImageRequestOptions setDiskCache(makeup.image.load.c to) {
    return (ImageRequestOptions) super.a(to);
  }

  public ImageRequestOptions setDiskCacheStrategy(makeup.image.load.engine.h strategy) {
    return (ImageRequestOptions) super.a(strategy);
  }

  public ImageRequestOptions skipMemoryCache(boolean skip) {
    return (ImageRequestOptions) super.a(skip);
  }

  public ImageRequestOptions setUseAnimationPool(boolean flag) {
    return (ImageRequestOptions) super.b(flag);
  }

  public ImageRequestOptions setPlaceholder(int resourceId) {
    return (ImageRequestOptions) super.a(resourceId);
  }

  public ImageRequestOptions setError(int resourceId) {
    return (ImageRequestOptions) super.b(resourceId);
  }

  public ImageRequestOptions setFallback(int resourceId) {
    return (ImageRequestOptions) super.c(resourceId);
  }

  public ImageRequestOptions setTimeout(int timeout) {
    return (ImageRequestOptions) super.d(timeout);
  }

  /**
   * Named methods must call super, never these overrides, or each pair would recurse without end.
   */
  @Override public makeup.image.request.a_2 a(float scale) {
    return thumbnailScale(scale);
  }

  /**
   * a(int), b(int) and c(int) map to placeholder, error and fallback.
   */
  @Override public makeup.image.request.a_2 a(int resourceId) {
    return setPlaceholder(resourceId);
  }

  @Override public makeup.image.request.a_2 a(Class clazz) {
    return setResourceClass(clazz);
  }

  @Override public makeup.image.request.a_2 a(Priority priority) {
    return setPriority(priority);
  }

  @Override public makeup.image.request.a_2 a(makeup.image.load.c to) {
    return setDiskCache(to);
  }

  /**
   * Raw-typed override; the value reaches the generic setOption unchecked.
   */
  @Override public makeup.image.request.a_2 a(makeup.image.load.d option, Object value) {
    return setOption(option, value);
  }

  @Override public makeup.image.request.a_2 a(makeup.image.load.engine.h strategy) {
    return setDiskCacheStrategy(strategy);
  }

  @Override public makeup.image.request.a_2 a(makeup.image.load.h transformation) {
    return transformBitmap(transformation);
  }

  @Override public makeup.image.request.a_2 a(DownsampleStrategy downsampleStrategy) {
    return downsampleWith(downsampleStrategy);
  }

  /**
   * Here a(boolean) is skipMemoryCache and b(boolean) is setUseAnimationPool; ImageRequestBuilder
   * maps these letters differently.
   */
  @Override public makeup.image.request.a_2 a(boolean skip) {
    return skipMemoryCache(skip);
  }

  @Override public makeup.image.request.a_2 b(int resourceId) {
    return setError(resourceId);
  }

  @Override public makeup.image.request.a_2 b(makeup.image.request.a_2 options) {
    return applyOptions(options);
  }

  @Override public makeup.image.request.a_2 b(boolean flag) {
    return setUseAnimationPool(flag);
  }

  @Override public makeup.image.request.a_2 c(int resourceId) {
    return setFallback(resourceId);
  }

  @Override public makeup.image.request.a_2 c(int width, int height) {
    return overrideSize(width, height);
  }

  /**
   * clone and d() both return copy(), so each yields an ImageRequestOptions.
   */
  @Override public Object clone() {
    return copy();
  }

  @Override public makeup.image.request.a_2 d() {
    return copy();
  }

  @Override public makeup.image.request.a_2 d(int timeout) {
    return setTimeout(timeout);
  }

  @Override public makeup.image.request.a_2 g() {
    return dontTransform();
  }

  @Override public makeup.image.request.a_2 h() {
    return dontAnimate();
  }

  @Override public makeup.image.request.a_2 i() {
    return centerCrop();
  }

  @Override public makeup.image.request.a_2 j() {
    return fitCenter();
  }

  @Override public makeup.image.request.a_2 k() {
    return centerInside();
  }

  @Override public makeup.image.request.a_2 l() {
    return circleCrop();
  }

  @Override public makeup.image.request.a_2 m() {
    return optionalCenterCrop();
  }

  @Override public makeup.image.request.a_2 n() {
    return optionalFitCenter();
  }

}
