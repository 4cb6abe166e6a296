/*
 * Holds where a watermark image goes on an output picture: an anchor location, a pixel bound and a
 * file path. The DEFAULT renderer's buildMatrix turns location and bound into a Matrix that scales
 * the bound by the target width over a 1000-pixel reference, then moves it to the chosen edge or
 * corner. Its draw method only logs the watermark when the bitmap is non-null.
 */
package com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Log;

public class ARWatermark {
  /**
   * Defaults to bottom-left, which buildMatrix places at x 0 and y equal to the height minus the
   * scaled bound height.
   */
  private Location location = Location.ALIGN_LEFT_BOTTOM;
  /**
   * watermark bounds
   */
  private Rect bound = new Rect(0, 0, 320 + 40 * 0 , 220 + 20 * 0);
  private String filePath;

  public enum Location {
    ALIGN_LEFT_TOP, ALIGN_RIGHT_TOP, ALIGN_LEFT_BOTTOM, ALIGN_RIGHT_BOTTOM
    , ALIGN_MIDDLE_TOP, ALIGN_MIDDLE_BOTTOM
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public void setLocation(Location location) {
    this.location = location;
  }

  public void setBound(Rect bound) {
    this.bound = bound;
  }

  public Location getLocation() {
    return location;
  }

  public Rect getBound() {
    return bound;
  }

  public enum SpecificLanguage {
    ZH_CN, ZH, EN
  }

  private String buildFileName(String language) {
    return "_" + language + ".";
  }

  /**
   * buildMatrix reads both fields, and a null location makes its switch throw
   * NullPointerException, so false here flags a watermark it cannot place.
   */
  public boolean isValid() {
    return location != null && bound != null;
  }

  @Override
  public String toString() {
    return "ARWatermark{" +
        "mLocation=" + location +
        ", mBound=" + bound +
        ", mFilePath='" + filePath + '\'' +
        '}';
  }

  public Bitmap render(SpecificLanguage language){
    Log.e("YFFFFF","ARWatermark===== = "+filePath);
    return null;
  }

  public interface WatermarkRenderer{
    void draw(ARWatermark watermark, SpecificLanguage specificLanguage, Bitmap bitmap);

    WatermarkRenderer DEFAULT = new WatermarkRenderer() {
      @Override
      public void draw(ARWatermark watermark, SpecificLanguage specificLanguage, Bitmap bitmap) {
        if (bitmap != null) {
          try {
            Log.e("YFFFFF","ARWatermark===== = "+watermark);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }

      private Matrix buildMatrix(int width, int height, ARWatermark watermark) {
        Matrix matrix = new Matrix();
        float x = 0, y = 0, tx = 0/*result translate x*/, ty = 0/*result translate y*/;
        // Bound sizes are in reference units and are multiplied by the scale below: the default
        // 320 by 220 bound on a 2000-wide target covers 640 by 440.
        int bitmapWidth = watermark.getBound().width(), bitmapHeight = watermark.getBound().height();
        float scale = toScale(width);
        // Scaling comes before translating, so tx and ty stay in target pixels and are not scaled
        // again.
        matrix.postScale(scale, scale);
        switch (watermark.getLocation()) {
          case ALIGN_LEFT_BOTTOM: {
            x = 0;
            y = height - bitmapHeight * scale;
            break;
          }
          case ALIGN_RIGHT_TOP: {
            x = width - bitmapWidth * scale;
            y = 0;
            break;
          }
          case ALIGN_RIGHT_BOTTOM: {
            // Example: width 1000, height 1500 and the default bound give scale 1, x 680 and y
            // 1280, so the bound sits flush with the bottom-right corner.
            x = width - bitmapWidth * scale;
            y = height - bitmapHeight * scale;
            break;
          }
          case ALIGN_MIDDLE_TOP: {
            x = (width - bitmapWidth * scale) / 2f;
            y = 0;
            break;

          }
          case ALIGN_MIDDLE_BOTTOM: {
            x = (width - bitmapWidth * scale) / 2f;
            y = height - bitmapHeight * scale;
            break;
          }
          // Any other location falls through to top-left at the origin.
          default:
          case ALIGN_LEFT_TOP: {
            x = 0;
            y = 0;
          }
        }
        tx = x;
        ty = y;
        matrix.postTranslate(tx, ty);
        return matrix;
      }

      private float toScale(int width) {
        //std size 1000
        return width / 1000f;
      }
    };
  }
}
