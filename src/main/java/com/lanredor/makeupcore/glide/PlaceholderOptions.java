package com.lanredor.makeupcore.glide;

import com.bratavel.app.BlinkHub;

import makeup.image.request.h;

public class PlaceholderOptions {

  /**
   * 背景为灰色f0f0f0
   */
  public static h defaultPlaceholder() {
    return placeholderSquare(BlinkHub.color.colorf0f0f0);
  }

  /**
   * 背景为color 颜色
   */
  public static h placeholderSquare(int color) {
    // One color for placeholder, fallback and error alike.
    return placeholderOf(color, color, color);
  }

  /**
   * 背景为color:placeholder 颜色,如果下载结果为空则fallback设置的color颜色，如果是下载错误则error设置的颜色
   */
  public static h placeholderOf(int placeHolderColor,
      int fallbackColor,  int errorColor) {
    // Colors go to a, c and b in that order; in ImageRequestOptions those letters back
    // setPlaceholder, setFallback and setError.
    return new h()
        .h()
        .a(placeHolderColor)
        .c(fallbackColor)
        .b(errorColor);
  }

  public static h circlePlaceholder() {
    return new h()
        .l()
        .a(BlinkHub.color.colorf0f0f0)
        .c(BlinkHub.color.colorf0f0f0)
        .b(BlinkHub.color.colorf0f0f0);
  }
}
