/*
 * Holds a picture width, height and enabled flag parsed from config values.
 */
package com.lanredor.library.camera.strategy.model;

public class PictureRatio extends StrategyConfigBase {

  private int width;

  private int height;

  private Boolean enabled = false;

  private String key;


  public PictureRatio() {
    super("pictureRatioValue");
  }

  public PictureRatio(int width, int height, final Boolean enabled) {
    super("pictureRatioValue");
    this.width = width;
    this.height = height;
    this.enabled = enabled == null ? false : enabled;
    // The key concatenates the three values, e.g. 1920, 1080 and true give 19201080true; a null
    // enabled is stored as false first.
    this.key = String.valueOf(width) + height + this.enabled;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public Boolean getEnabled() {
    return enabled;
  }

  public float getRatio() {
    // Float division, so a height of 0, as left by the no-argument constructor, yields infinity or
    // NaN instead of throwing.
    return 1.0f * width / height;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    if (!(obj instanceof PictureRatio)) {
      return false;
    }
    PictureRatio r = (PictureRatio) obj;
    // Ignores enabled, so 1920x1080 enabled and disabled are equal; hashCode agrees with this,
    // e.g. 4x3 gives 127.
    return (width == r.width && height == r.height);
  }

  public int hashCode() {
    return 31 * width + height;
  }
}
