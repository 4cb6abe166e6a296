/*
 * Holds a target width and height and checks an inner size against them through a pluggable
 * SizeMatcher, with the mode choosing which sides to test. Equality and hashing use only width and
 * height.
 */
package com.lanredor.library.camera.strategy.model;

public class SizeConfig extends StrategyConfigBase {

  public static class DefaultSizeMatcher implements SizeMatcher {

    @Override
    public boolean matchesWidth(int size, int outer) {
      // True when the inner value reaches the configured one, e.g. size 1280 with outer 1920
      // passes.
      return outer >= size;
    }

    @Override
    public boolean matchesHeight(int size, int outer) {
      return outer >= size;
    }
  }

  public interface SizeMatcher {

    public boolean matchesWidth(int size, int outer);

    public boolean matchesHeight(int size, int outer);
  }

  /**
   * With MAX_VALUE on both sides, the default matcher passes only an inner size of MAX_VALUE.
   */
  public static final SizeConfig defaultSize = new SizeConfig(Integer.MAX_VALUE, Integer.MAX_VALUE);

  private int width;

  private int height;

  private int mode = 0;


  public SizeConfig() {
    super("MTSizeConfigValue");
  }

  public SizeConfig(int width, int height) {
    this();
    this.width = width;
    this.height = height;
  }

  public boolean matches(int innerWidth, int innerHeight, final SizeMatcher matcher) {
    boolean result = false;
    // Mode 0 needs both checks, 1 width only, 2 height only and 3 either; any other mode returns
    // false. E.g. mode 0 with 1280x720 against inner 1920x1080 passes with the default matcher.
    switch (getMode()) {
      case 0:
        result = matcher.matchesWidth(getWidth(),
            innerWidth) && matcher.matchesHeight(getHeight(), innerHeight);
        break;
      case 1:
        result = matcher.matchesWidth(getWidth(), innerWidth);
        break;
      case 2:
        result = matcher.matchesHeight(getHeight(), innerHeight);
        break;

      case 3:
        result = (matcher.matchesWidth(getWidth(),
            innerWidth) || matcher.matchesHeight(getWidth(), innerHeight));
        break;

    }
    return result;
  }

  public int getWidth() {
    return this.width;
  }

  public int getHeight() {
    return this.height;
  }

  public int getMode() {
    return mode;
  }

  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    if (obj instanceof SizeConfig) {
      SizeConfig rhs = (SizeConfig) obj;
      return this.width == rhs.width && this.height == rhs.height;
    }

    return false;
  }

  public int hashCode() {
    // Swaps the halves of width and xors in height, e.g. width 1 and height 2 give 65538.
    return this.height ^ (this.width << 16 | this.width >>> 16);
  }

  @Override
  public String toString() {
    return "size=" + this.width + ":" + this.height + ":" + this.mode;
  }

}
