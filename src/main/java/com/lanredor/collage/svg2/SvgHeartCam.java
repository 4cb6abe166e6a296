/*
 * Draws a fixed figure of two shapes onto an Android Canvas, fitted into a given box with its
 * aspect ratio kept and centred. draw derives a uniform scale and a centring translate from the
 * box, maps hard-coded path points through a shared Matrix, and rebuilds the static paints between
 * shapes with resetPaints, which also applies any tint. drawStroke runs the same drawing with the
 * inherited isStroke flag set, so the shapes are outlined in colorStroke rather than filled.
 */
package com.lanredor.collage.svg2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.lanredor.collage.svg.Svg;

public class SvgHeartCam extends Svg {
  private static final Matrix matrix = new Matrix();
  private static final Paint fillPaint = new Paint();
  private static final Paint strokePaint = new Paint();
  private static final Path path = new Path();
  /**
   * Set by setColorTint and cleared by clearColorTint. resetPaints copies it onto both paints, so
   * a change takes effect from the next draw.
   */
  protected static ColorFilter colorFilter = null;
  private static float scale;

  public static void setColorTint(int color) {
    colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
  }
  public static void clearColorTint(int color) {
    colorFilter = null;
  }

  @Override
  public void drawStroke(Canvas canvas, float width, float height, float dX, float dY, boolean clear) {
    isStroke = true;
    draw(canvas, width, height, dX, dY, clear);
    isStroke = false;
  }

  public void draw(Canvas canvas, int width, int height) {
    draw(canvas, width, height, 0.0f, 0.0f, false);
  }

  @Override
  public void draw(Canvas canvas, float width, float height, float dX, float dY, boolean clear) {
    // Fits a 512-unit square into the box. For width 300 and height 600 the ratios are about 0.586
    // and 1.172, so scale is about 0.586 and the square becomes 300 by 300.
    float scaleX = width / 512;
    float scaleY = height / 512;
    scale = scaleX < scaleY ? scaleX : scaleY;
    resetPaints();
    canvas.save();
    // In that example the offsets come to dX + 0 and dY + (600 - 300) / 2 = dY + 150.
    canvas.translate(dX + (width - 512 * scale) / 2, dY + (height - 512 * scale) / 2);

    // The outer path spans x 0 to 236 and y 23.5 to 212.5. Since 236 * 2.17 is about 512, the
    // width fills the square while the height stays shorter.
    float scaleMatrix = 2.17f;
    matrix.reset();
    matrix.setScale(scaleMatrix * scale, scaleMatrix * scale);

    canvas.save();

    strokePaint.setColor(Color.argb(0, 0, 0, 0));
    strokePaint.setStrokeCap(Paint.Cap.BUTT);
    strokePaint.setStrokeJoin(Paint.Join.MITER);
    strokePaint.setStrokeMiter(4 * scale);
    canvas.save();
    canvas.save();
    fillPaint.setColor(Color.parseColor("#000000"));
    path.reset();
    // The outer outline runs the opposite way to the closed curve around (118.33, 131) that
    // follows. Under the default winding fill, that leaves the curve's inside unpainted.
    path.moveTo(229, 51.5f);
    path.lineTo(229, 23.5f);
    path.lineTo(189, 23.5f);
    path.lineTo(189, 51.5f);
    path.lineTo(185.15f, 51.5f);
    path.lineTo(168.55f, 23.5f);
    path.lineTo(68.11f, 23.5f);
    path.lineTo(51.52f, 51.5f);
    path.lineTo(0, 51.5f);
    path.lineTo(0, 212.5f);
    path.lineTo(236, 212.5f);
    path.lineTo(236, 51.5f);
    path.lineTo(229, 51.5f);
    path.moveTo(118.33f, 71.39f);
    path.cubicTo(151.2f, 71.39f, 177.94f, 98.13f, 177.94f, 131);
    path.cubicTo(177.94f, 163.87f, 151.2f, 190.61f, 118.33f, 190.61f);
    path.cubicTo(85.47f, 190.61f, 58.73f, 163.87f, 58.73f, 131);
    path.cubicTo(58.73f, 98.13f, 85.47f, 71.39f, 118.33f, 71.39f);
    path.transform(matrix);
    // In clear mode the inherited clearing transfer mode makes this shape erase pixels; the next
    // resetPaints removes it.
    if (clear) { fillPaint.setXfermode(xferModeClear); strokePaint.setXfermode(xferModeClear); }
    if (isStroke) {
      strokePaint.setColor(colorStroke);
      strokePaint.setStrokeWidth(strokeSize);
      canvas.drawPath(path, strokePaint);
    } else {
      canvas.drawPath(path, fillPaint);
      canvas.drawPath(path, strokePaint);
    }
    canvas.restore();
    // Restores the transparent stroke color, butt cap, miter join and scaled miter limit; the fill
    // color is set on the next line.
    resetPaints(4, 3, 1, 2);
    fillPaint.setColor(Color.parseColor("#000000"));
    canvas.save();
    path.reset();
    // The second shape lies inside the unpainted area of the first, and it is drawn with freshly
    // reset paints.
    path.moveTo(118.37f, 167.25f);
    path.cubicTo(118.37f, 167.25f, 147.71f, 148.19f, 153.31f, 138.68f);
    path.cubicTo(156.1f, 133.94f, 158.07f, 128.74f, 157.75f, 121.89f);
    path.cubicTo(157.17f, 109.77f, 148.29f, 99.75f, 137.42f, 99.75f);
    path.cubicTo(126.73f, 99.75f, 118.33f, 108.65f, 118.33f, 108.65f);
    path.cubicTo(118.33f, 108.65f, 110.42f, 99.75f, 99.25f, 99.75f);
    path.cubicTo(88.38f, 99.75f, 79.5f, 109.77f, 78.92f, 121.89f);
    path.cubicTo(78.59f, 128.74f, 80.57f, 133.96f, 83.36f, 138.68f);
    path.cubicTo(88.92f, 148.11f, 118.37f, 167.25f, 118.37f, 167.25f);
    path.transform(matrix);
    if (clear) { fillPaint.setXfermode(xferModeClear); strokePaint.setXfermode(xferModeClear); }
    if (isStroke) {
      strokePaint.setColor(colorStroke);
      strokePaint.setStrokeWidth(strokeSize);
      canvas.drawPath(path, strokePaint);
    } else {
      canvas.drawPath(path, fillPaint);
      canvas.drawPath(path, strokePaint);
    }
    canvas.restore();
    resetPaints(4, 3, 1, 2, 0);
    // Closes the save from before the first shape; the save/restore pairs after it change nothing.
    canvas.restore();
    resetPaints(4, 3, 1, 2);
    fillPaint.setColor(Color.parseColor("#000000"));
    canvas.save();
    canvas.restore();
    resetPaints(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    resetPaints(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    resetPaints(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    resetPaints(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    resetPaints(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    resetPaints(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    resetPaints(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    resetPaints(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    resetPaints(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    resetPaints(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    resetPaints(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    resetPaints(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    resetPaints(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    resetPaints(4, 3, 1, 2, 0);
    canvas.save();
    canvas.restore();
    resetPaints(4, 3, 1, 2, 0);
    canvas.restore();
    resetPaints();
    // Pops the centring translate so the caller's canvas is left as it was.
    canvas.restore();
  }

  /**
   * After Paint.reset only the passed codes are reapplied, so a call with no codes leaves the
   * stroke paint at Paint defaults: opaque black, with default cap, join and miter.
   */
  private static void resetPaints(Integer... excludes) {
    fillPaint.reset();
    strokePaint.reset();

    if (colorFilter != null) {
      fillPaint.setColorFilter(colorFilter);
      strokePaint.setColorFilter(colorFilter);
    }

    fillPaint.setAntiAlias(true);
    strokePaint.setAntiAlias(true);

    fillPaint.setStyle(Paint.Style.FILL);
    strokePaint.setStyle(Paint.Style.STROKE);

    // Each code re-applies one default paint property after the reset.
    for (int exclude : excludes) {
      switch (exclude) {
        case 0:
          fillPaint.setColor(Color.parseColor("#000000"));
          break;
        case 1:
          strokePaint.setStrokeJoin(Paint.Join.MITER);
          break;
        case 2:
          // Depends on scale having been set by the current draw call.
          strokePaint.setStrokeMiter(4 * scale);
          break;
        case 3:
          strokePaint.setStrokeCap(Paint.Cap.BUTT);
          break;
        case 4:
          strokePaint.setColor(Color.argb(0, 0, 0, 0));
          break;
      }
    }
  }
}
