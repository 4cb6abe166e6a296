/*
 * Factories for ImageRequestOptions that use one resource for the placeholder, fallback and error
 * states. Each call returns a new object, so a caller can chain further changes without affecting
 * other callers.
 */
package com.lanredor.makeupcore.glide;

import com.bratavel.app.BlinkHub;


public class PlaceholderOptions {

  /**
   * 背景为灰色f0f0f0
   */
  public static ImageRequestOptions defaultPlaceholder() {
    return placeholderSquare(BlinkHub.color.colorf0f0f0);
  }

  /**
   * 背景为color 颜色
   */
  public static ImageRequestOptions placeholderSquare(int color) {
    // The same resource is passed for all three states.
    return placeholderOf(color, color, color);
  }

  /**
   * 背景为color:placeholder 颜色,如果下载结果为空则fallback设置的color颜色，如果是下载错误则error设置的颜色
   */
  public static ImageRequestOptions placeholderOf(int placeHolderColor,
      int fallbackColor,  int errorColor) {
    return new ImageRequestOptions()
        .dontAnimate()
        .setPlaceholder(placeHolderColor)
        .setFallback(fallbackColor)
        .setError(errorColor);
  }

  /**
   * Unlike placeholderOf, this leaves animation on and adds circleCrop. It uses the same resource
   * for placeholder, fallback and error.
   */
  public static ImageRequestOptions circlePlaceholder() {
    return new ImageRequestOptions()
        .circleCrop()
        .setPlaceholder(BlinkHub.color.colorf0f0f0)
        .setFallback(BlinkHub.color.colorf0f0f0)
        .setError(BlinkHub.color.colorf0f0f0);
  }
}
