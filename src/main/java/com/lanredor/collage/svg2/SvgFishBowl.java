/*
 * Draws one fixed vector figure onto an Android Canvas, scaled to fit a given box with its aspect
 * ratio kept and centred in that box. draw computes a uniform scale from the box, translates the
 * canvas, and builds each shape in a shared Path from hard-coded coordinates mapped through a
 * shared Matrix before painting it. The two static Paints are rebuilt by resetPaints between
 * shapes, and that rebuild applies any tint set through setColorTint, so a tint must be set before
 * draw to take effect. drawStroke reuses the same drawing with the inherited isStroke flag raised,
 * so each shape is outlined in colorStroke instead of filled.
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

public class SvgFishBowl extends Svg {
  /**
   * Shared by every instance, like the other static fields below; each draw call resets and
   * refills it.
   */
  private static final Matrix matrix = new Matrix();

  private static final Paint fillPaint = new Paint();
  private static final Paint strokePaint = new Paint();

  private static final Path path = new Path();

  /**
   * Applied to both paints on every resetPaints call; null means shapes keep the paints' own
   * colors.
   */
  protected static ColorFilter colorFilter = null;
  /**
   * Uniform fit factor from the most recent draw call, read again by resetPaints when it restores
   * the miter limit.
   */
  private static float scale;

  @Override
  public void drawStroke(Canvas canvas, float width, float height, float dX, float dY, boolean clear) {
    // draw reads this inherited flag to choose outline-only drawing; lowering it afterwards lets
    // later plain draw calls fill as usual.
    isStroke = true;
    draw(canvas, width, height, dX, dY, clear);
    isStroke = false;
  }

  public static void setColorTint(int color) {
    // SRC_IN keeps the alpha of whatever is drawn and replaces its color with the tint, so filled
    // shapes come out in the tint color. The filter is only picked up when resetPaints runs, so it
    // affects draws started after this call.
    colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
  }
  public static void clearColorTint(int color) {
    // Later draws use the paints' own colors again.
    colorFilter = null;
  }

  public void draw(Canvas canvas, int width, int height) {
    // Draws into the box at the canvas origin, without clearing.
    draw(canvas, width, height, 0, 0, false);
  }

  @Override
  public void draw(Canvas canvas, float width, float height, float dX, float dY, boolean clear) {
    // The figure is laid out on a 512-unit square, and taking the smaller axis ratio keeps it
    // whole inside the box. For example, width 1024 and height 768 give scaleX 2 and scaleY 1.5,
    // so scale is 1.5.
    float scaleX = width / 512;
    float scaleY = height / 512;
    scale = scaleX < scaleY ? scaleX : scaleY;
    // Starts from clean paints that carry only the tint, antialiasing and the fill or stroke
    // style.
    resetPaints();
    canvas.save();
    // Centres the scaled 512 square. In the example above the square is 768 wide, so the x offset
    // is dX + (1024 - 768) / 2 = dX + 128 and the y offset is dY + 0. The matching restore is the
    // last call in this method.
    canvas.translate(dX + (width - 512 * scale) / 2, dY + (height - 512 * scale) / 2);

    // The path coordinates span about 52 units, and 51.98 * 9.85 is about 512, so this factor maps
    // them onto the 512 square before the fit scale applies. With scale 1.5 the matrix scales by
    // 14.775.
    float scaleMatrix = 9.85f;
    matrix.reset();
    matrix.setScale(scaleMatrix * scale, scaleMatrix * scale);

    canvas.save();

    // With a fully transparent stroke color, the stroke pass in fill mode adds no visible color
    // under normal blending; only stroke mode swaps in colorStroke.
    strokePaint.setColor(Color.argb(0, 0, 0, 0));
    strokePaint.setStrokeCap(Paint.Cap.BUTT);
    strokePaint.setStrokeJoin(Paint.Join.MITER);
    // The miter limit grows with scale, and resetPaints code 2 repeats the same expression.
    strokePaint.setStrokeMiter(4 * scale);
    canvas.save();
    canvas.save();
    canvas.save();
    fillPaint.setColor(Color.parseColor("#000000"));
    path.reset();
    // Coordinates are in the figure's own units and become canvas pixels only through the
    // transform call after the shape is complete. Each moveTo starts another subpath of the same
    // Path, and all of them are painted by one draw call.
    path.moveTo(41.39f, 11.9f);
    path.cubicTo(40.17f, 10.97f, 39.75f, 9.28f, 40.55f, 7.97f);
    path.lineTo(43.99f, 2.37f);
    path.cubicTo(44.79f, 1.06f, 44.2f, 0f, 42.66f, 0f);
    path.lineTo(9.32f, 0f);
    path.cubicTo(7.79f, 0f, 7.24f, 1.03f, 8.1f, 2.3f);
    path.lineTo(11.8f, 7.77f);
    path.cubicTo(12.66f, 9.04f, 12.26f, 10.67f, 11.02f, 11.58f);
    path.cubicTo(4.66f, 16.21f, 0.53f, 23.71f, 0.53f, 32.18f);
    path.cubicTo(0.53f, 38.25f, 3.69f, 45.17f, 7.52f, 49.91f);
    path.cubicTo(8.49f, 51.11f, 10.62f, 51.98f, 12.16f, 51.98f);
    path.lineTo(38.98f, 51.98f);
    path.cubicTo(40.52f, 51.98f, 42.69f, 51.15f, 43.72f, 50.01f);
    path.cubicTo(47.98f, 45.32f, 51.46f, 38.66f, 51.46f, 32.18f);
    path.cubicTo(51.46f, 23.91f, 47.51f, 16.55f, 41.39f, 11.9f);
    path.moveTo(8.01f, 24.77f);
    path.cubicTo(8.01f, 24.01f, 8.62f, 23.4f, 9.38f, 23.4f);
    path.cubicTo(10.14f, 23.4f, 10.76f, 24.01f, 10.76f, 24.77f);
    path.cubicTo(10.76f, 25.53f, 10.14f, 26.15f, 9.38f, 26.15f);
    path.cubicTo(8.62f, 26.15f, 8.01f, 25.53f, 8.01f, 24.77f);
    path.moveTo(12.76f, 32.4f);
    path.cubicTo(11.37f, 32.4f, 10.26f, 31.28f, 10.26f, 29.9f);
    path.cubicTo(10.26f, 28.52f, 11.37f, 27.4f, 12.76f, 27.4f);
    path.cubicTo(14.14f, 27.4f, 15.26f, 28.52f, 15.26f, 29.9f);
    path.cubicTo(15.26f, 31.28f, 14.14f, 32.4f, 12.76f, 32.4f);
    path.moveTo(15.0f, 9.56f);
    path.cubicTo(15.0f, 9.56f, 17.55f, 7.69f, 23.84f, 8.81f);
    path.cubicTo(30.13f, 9.94f, 35.18f, 7.69f, 35.18f, 7.69f);
    path.cubicTo(34.06f, 9.98f, 29.79f, 13.64f, 24.54f, 10.98f);
    path.cubicTo(19.29f, 8.31f, 15.0f, 9.56f, 15.0f, 9.56f);
    path.moveTo(26.04f, 15.53f);
    path.cubicTo(25.89f, 15.24f, 25.97f, 15.16f, 26.24f, 15.34f);
    path.cubicTo(27.79f, 16.39f, 29.9f, 18.12f, 30.63f, 21.95f);
    path.cubicTo(30.69f, 22.27f, 30.57f, 22.32f, 30.38f, 22.05f);
    path.cubicTo(30.03f, 21.57f, 29.65f, 21.08f, 29.25f, 20.6f);
    path.lineTo(28.92f, 20.2f);
    path.cubicTo(28.74f, 19.98f, 28.44f, 19.97f, 28.25f, 20.19f);
    path.cubicTo(28.06f, 20.41f, 27.91f, 20.59f, 27.91f, 20.59f);
    path.cubicTo(27.87f, 20.64f, 27.51f, 21.05f, 27.01f, 21.77f);
    path.cubicTo(26.82f, 22.03f, 26.74f, 22.0f, 26.79f, 21.68f);
    path.cubicTo(27.04f, 20.2f, 27.18f, 17.76f, 26.04f, 15.53f);
    path.moveTo(22.73f, 35.36f);
    path.cubicTo(22.74f, 35.68f, 22.57f, 36.13f, 22.3f, 36.32f);
    path.cubicTo(22.01f, 36.53f, 21.69f, 36.68f, 21.41f, 36.67f);
    path.cubicTo(21.08f, 36.64f, 20.76f, 36.14f, 20.73f, 35.82f);
    path.cubicTo(20.72f, 35.75f, 20.73f, 35.69f, 20.73f, 35.63f);
    path.cubicTo(20.78f, 35.31f, 21.17f, 34.88f, 21.13f, 34.56f);
    path.cubicTo(21.09f, 34.08f, 20.79f, 33.52f, 20.65f, 33.24f);
    path.cubicTo(20.17f, 32.23f, 20.34f, 30.05f, 20.34f, 29.74f);
    path.cubicTo(20.34f, 29.37f, 20.7f, 28.15f, 21.06f, 29.64f);
    path.cubicTo(21.22f, 30.2f, 21.31f, 31.18f, 22.39f, 32.45f);
    path.cubicTo(22.6f, 32.7f, 22.76f, 33.15f, 22.74f, 33.47f);
    path.cubicTo(22.71f, 34.1f, 22.7f, 34.73f, 22.73f, 35.36f);
    path.moveTo(29.03f, 46.69f);
    path.cubicTo(28.79f, 46.91f, 28.4f, 46.86f, 28.19f, 46.61f);
    path.cubicTo(18.8f, 35.3f, 26.39f, 24.01f, 28.21f, 21.63f);
    path.cubicTo(28.41f, 21.37f, 28.74f, 21.37f, 28.95f, 21.62f);
    path.cubicTo(38.84f, 34.08f, 31.47f, 44.4f, 29.03f, 46.69f);
    path.moveTo(36.97f, 33.23f);
    path.cubicTo(36.83f, 33.52f, 36.53f, 34.08f, 36.49f, 34.56f);
    path.cubicTo(36.45f, 34.88f, 36.84f, 35.31f, 36.88f, 35.63f);
    path.cubicTo(36.89f, 35.69f, 36.9f, 35.75f, 36.89f, 35.82f);
    path.cubicTo(36.87f, 36.14f, 36.54f, 36.64f, 36.21f, 36.66f);
    path.cubicTo(35.9f, 36.69f, 35.55f, 36.5f, 35.24f, 36.27f);
    path.cubicTo(34.98f, 36.07f, 34.81f, 35.62f, 34.83f, 35.29f);
    path.cubicTo(34.85f, 34.71f, 34.85f, 34.12f, 34.82f, 33.53f);
    path.cubicTo(34.8f, 33.2f, 34.96f, 32.75f, 35.17f, 32.51f);
    path.cubicTo(36.3f, 31.21f, 36.4f, 30.2f, 36.56f, 29.64f);
    path.cubicTo(36.91f, 28.15f, 37.28f, 29.36f, 37.28f, 29.74f);
    path.cubicTo(37.28f, 30.05f, 37.45f, 32.23f, 36.97f, 33.23f);
    path.moveTo(36.52f, 17.67f);
    path.cubicTo(35.85f, 17.67f, 35.31f, 17.12f, 35.31f, 16.46f);
    path.cubicTo(35.31f, 15.79f, 35.85f, 15.24f, 36.52f, 15.24f);
    path.cubicTo(37.19f, 15.24f, 37.73f, 15.79f, 37.73f, 16.46f);
    path.cubicTo(37.73f, 17.12f, 37.19f, 17.67f, 36.52f, 17.67f);
    // Transforms the stored points in place, which is why the Path is reset before the next shape
    // is built.
    path.transform(matrix);
    // In clear mode both paints get the inherited clearing transfer mode, so the shape erases
    // pixels instead of painting them. Paint.reset in resetPaints drops that mode again.
    if (clear) { fillPaint.setXfermode(xferModeClear); strokePaint.setXfermode(xferModeClear); }
    // Stroke mode draws only the outline, using the inherited colorStroke and strokeSize.
    // Otherwise the fill goes down first and the transparent stroke pass second.
    if (isStroke) {
      strokePaint.setColor(colorStroke);
      strokePaint.setStrokeWidth(strokeSize);
      canvas.drawPath(path, strokePaint);
    } else {
      canvas.drawPath(path, fillPaint);
      canvas.drawPath(path, strokePaint);
    }
    canvas.restore();
    // Codes 4, 3, 1 and 2 restore the transparent stroke color, butt cap, miter join and scaled
    // miter limit; the fill color is set on the next line instead.
    resetPaints(4, 3, 1, 2);
    fillPaint.setColor(Color.parseColor("#000000"));
    canvas.save();
    path.reset();
    path.transform(matrix);
    if (clear) { fillPaint.setXfermode(xferModeClear); strokePaint.setXfermode(xferModeClear); }
    canvas.drawPath(path, fillPaint);
    canvas.drawPath(path, strokePaint);
    canvas.restore();
    resetPaints(4, 3, 1, 2, 0);
    canvas.save();
    path.reset();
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
    canvas.save();
    path.reset();
    // A small closed shape made of four curves around a centre near (28.76, 40.04), drawn apart
    // from the large path above.
    path.moveTo(28.76f, 39.11f);
    path.cubicTo(29.56f, 39.11f, 30.2f, 39.52f, 30.2f, 40.04f);
    path.cubicTo(30.2f, 40.55f, 29.56f, 40.97f, 28.76f, 40.97f);
    path.cubicTo(27.96f, 40.97f, 27.32f, 40.55f, 27.32f, 40.04f);
    path.cubicTo(27.32f, 39.52f, 27.96f, 39.11f, 28.76f, 39.11f);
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
    // Closes the nested saves opened before the first shape; the save/restore pairs that follow
    // leave the canvas state as it is.
    canvas.restore();
    resetPaints(4, 3, 1, 2);
    fillPaint.setColor(Color.parseColor("#000000"));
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
    // Undoes the centring translate from the start of draw, leaving the caller's canvas matrix and
    // clip as they were before the call.
    canvas.restore();
  }

  /**
   * Paint.reset wipes every property, including the color filter and transfer mode, so each call
   * rebuilds antialiasing, the tint and the fill or stroke style before it applies the listed
   * codes. A code outside 0 to 4 matches no case and is ignored, and a repeated code just sets the
   * same value again.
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
          // Reads the static scale, so the limit is right only after draw has assigned scale for
          // the current box.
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
