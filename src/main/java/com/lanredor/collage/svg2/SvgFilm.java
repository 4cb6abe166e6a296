/*
 * Draws a film-strip outline in a 512 by 512 design box, fitted and centred like the other svg2
 * shapes, either filled black or outlined with the inherited stroke settings. Static paints, path,
 * matrix, scale and tint are shared by all instances and rebuilt at the start of each draw, and
 * this class's tint is separate from other shape classes'.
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

public class SvgFilm extends Svg {

  private static float scale;

  private final static Matrix matrix = new Matrix();
  private final static Paint fillPaint = new Paint();
  private final static Paint strokePaint = new Paint();
  private final static Path path = new Path();

  protected static ColorFilter colorFilter;

  /**
   * The flag must be set before draw runs because draw reads it to choose between outline and
   * fill.
   */
  @Override
  public void drawStroke(Canvas canvas, float width, float height, float dx, float dy, boolean clear) {
    isStroke = true;
    draw(canvas, width, height, dx, dy, clear);
    isStroke = false;
  }

  public static void setColorTint(int color) {
    colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
  }

  /**
   * Tint disappears from the next draw, since draw calls configurePaints first and that reapplies
   * only a non-null filter.
   */
  public static void clearColorTint(int color) {
    colorFilter = null;
  }

  /**
   * Integer-size entry point with no offset and no clear mode.
   */
  public void draw(Canvas canvas, int width, int height) {
    draw(canvas, width, height, 0, 0, false);
  }

  @Override
  public void draw(Canvas canvas, float width, float height, float dx, float dy, boolean clear) {

    // Example: width 300, height 600 gives scale 300 / 512 ≈ 0.586; the shape is 300 wide, so x
    // offset is 0 and y offset is (600 - 300) / 2 = 150.
    float scaleX = width / 512f;
    float scaleY = height / 512f;

    scale = scaleX < scaleY ? scaleX : scaleY;

    configurePaints();

    canvas.save();
    canvas.translate((width - 512f * scale) / 2 + dx, (height - 512f * scale) / 2 + dy);

    matrix.reset();
    matrix.setScale(scale, scale);

    canvas.save();

    strokePaint.setColor(Color.argb(0, 0, 0, 0));
    strokePaint.setStrokeCap(Paint.Cap.BUTT);
    strokePaint.setStrokeJoin(Paint.Join.MITER);
    strokePaint.setStrokeMiter(4.0f * scale);
    // At scale 1 the 485.21-unit width becomes about 514.3, slightly wider than the 512 box the
    // centring assumes.
    canvas.scale(1.06f, 1.06f);
    canvas.save();
    canvas.save();

    fillPaint.setColor(Color.parseColor("#000000"));

    // Outer contour spans x 0 to 485.21 and y 60.65 to 424.56, with 30.33-deep notches at x 30.33
    // to 90.98 and 394.24 to 454.89 on top and bottom edges; each later moveTo starts a separate
    // 60.65-unit square contour inside the side strips.
    path.reset();
    path.moveTo(454.89f, 60.65f);
    path.lineTo(454.89f, 90.98f);
    path.lineTo(394.24f, 90.98f);
    path.lineTo(394.24f, 60.65f);
    path.lineTo(90.98f, 60.65f);
    path.lineTo(90.98f, 90.98f);
    path.lineTo(30.33f, 90.98f);
    path.lineTo(30.33f, 60.65f);
    path.lineTo(0, 60.65f);
    path.lineTo(0, 424.56f);
    path.lineTo(30.33f, 424.56f);
    path.lineTo(30.33f, 394.24f);
    path.lineTo(90.98f, 394.24f);
    path.lineTo(90.98f, 424.56f);
    path.lineTo(394.24f, 424.56f);
    path.lineTo(394.24f, 394.24f);
    path.lineTo(454.89f, 394.24f);
    path.lineTo(454.89f, 424.56f);
    path.lineTo(485.21f, 424.56f);
    path.lineTo(485.21f, 60.65f);
    path.lineTo(454.89f, 60.65f);
    path.moveTo(90.98f, 333.58f);
    path.lineTo(30.33f, 333.58f);
    path.lineTo(30.33f, 272.93f);
    path.lineTo(90.98f, 272.93f);
    path.lineTo(90.98f, 333.58f);
    path.moveTo(90.98f, 212.28f);
    path.lineTo(30.33f, 212.28f);
    path.lineTo(30.33f, 151.63f);
    path.lineTo(90.98f, 151.63f);
    path.lineTo(90.98f, 212.28f);
    path.moveTo(454.89f, 333.58f);
    path.lineTo(394.24f, 333.58f);
    path.lineTo(394.24f, 272.93f);
    path.lineTo(454.89f, 272.93f);
    path.lineTo(454.89f, 333.58f);
    path.moveTo(454.89f, 212.28f);
    path.lineTo(394.24f, 212.28f);
    path.lineTo(394.24f, 151.63f);
    path.lineTo(454.89f, 151.63f);
    path.lineTo(454.89f, 212.28f);
    // Scaling the points rather than the canvas keeps stroke width independent of scale.
    path.transform(matrix);

    // Clear mode lasts only for this draw, because the next configurePaints reset removes the
    // transfer mode.
    if (clear) {
      fillPaint.setXfermode(xferModeClear);
      strokePaint.setXfermode(xferModeClear);
    }

    if (isStroke) {
      strokePaint.setColor(colorStroke);
      strokePaint.setStrokeWidth(strokeSize);
      canvas.drawPath(path, strokePaint);
    } else {
      canvas.drawPath(path, fillPaint);
      canvas.drawPath(path, strokePaint);
    }

    canvas.restore();

    // Restores the transparent stroke, butt cap, miter join and a 4 * scale miter limit on freshly
    // reset paints.
    configurePaints(4, 3, 1, 2);
    fillPaint.setColor(Color.parseColor("#000000"));

    canvas.restore();

    configurePaints(4, 3, 1, 2);
    fillPaint.setColor(Color.parseColor("#000000"));

    canvas.save();

    canvas.restore();

    configurePaints(4, 3, 1, 2, 0);

    canvas.save();

    canvas.restore();

    configurePaints(4, 3, 1, 2, 0);

    canvas.save();

    canvas.restore();

    configurePaints(4, 3, 1, 2, 0);

    canvas.save();

    canvas.restore();

    configurePaints(4, 3, 1, 2, 0);

    canvas.save();

    canvas.restore();

    configurePaints(4, 3, 1, 2, 0);

    canvas.save();

    canvas.restore();

    configurePaints(4, 3, 1, 2, 0);

    canvas.save();

    canvas.restore();

    configurePaints(4, 3, 1, 2, 0);

    canvas.save();

    canvas.restore();

    configurePaints(4, 3, 1, 2, 0);

    canvas.save();

    canvas.restore();

    configurePaints(4, 3, 1, 2, 0);

    canvas.save();

    canvas.restore();

    configurePaints(4, 3, 1, 2, 0);

    canvas.save();

    canvas.restore();

    configurePaints(4, 3, 1, 2, 0);

    canvas.save();

    canvas.restore();

    configurePaints(4, 3, 1, 2, 0);

    canvas.save();

    canvas.restore();

    configurePaints(4, 3, 1, 2, 0);

    canvas.save();

    canvas.restore();

    configurePaints(4, 3, 1, 2, 0);

    canvas.save();

    canvas.restore();

    configurePaints(4, 3, 1, 2, 0);

    canvas.restore();

    // Leaves both paints with only tint, anti-aliasing and style, so no colour or transfer mode
    // carries into another shape's draw.
    configurePaints();


    canvas.restore();
  }


  /**
   * Optional codes pick which defaults to restore: 0 black fill, 1 miter join, 2 miter limit from
   * the current scale, 3 butt cap, 4 transparent stroke.
   */
  private static void configurePaints(Integer... params) {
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

    for (int p : params) {
      switch (p) {
        case 0:
          fillPaint.setColor(Color.parseColor("#000000"));
          break;
        case 1:
          strokePaint.setStrokeJoin(Paint.Join.MITER);
          break;
        case 2:
          strokePaint.setStrokeMiter(4f * scale);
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
