/*
 * Draws one fixed vector icon, a rounded square frame with angled bars inside, onto an Android
 * Canvas, sized to fit and centred in the requested area. draw computes a uniform scale, sets up
 * the canvas transforms and resets the paints with applyPaintFlags. It then builds a single path,
 * scales it with the shared matrix and paints it with either fill or stroke. drawStroke reuses
 * draw with the inherited isStroke flag raised. The scale, tint, matrix, paints and path are all
 * static, so every SvgBox instance shares and overwrites them on each draw.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class SvgBox extends Svg {
  ////////// Variables /////////////
  private static float scale;
  /**
   * When non-null, it is copied onto both paints by every applyPaintFlags call, so a tint change
   * shows up on the next draw of any instance.
   */
  protected static ColorFilter colorFilter;

  /**
   * These shared objects are reset or rebuilt at the start of their use in each draw, so nothing
   * carries over between calls except the paint state that applyPaintFlags sets.
   */
  private static final Matrix matrix = new Matrix();
  private static final Paint fillPaint = new Paint();
  private static final Paint strokePaint = new Paint();
  private static final Path path = new Path();

  // paint flag codes understood by applyPaintFlags
  private static final int FILL_BLACK = 0;
  private static final int STROKE_JOIN = 1;
  private static final int STROKE_MITER = 2;
  private static final int STROKE_CAP = 3;
  private static final int NO_STROKE = 4;


  public SvgBox() {
    super();
  }

  @Override
  public void drawStroke(Canvas canvas, float canvasWidth, float canvasHeight, float offsetX, float offsetY, boolean isErase) {
    // draw reads isStroke to choose the stroke-only branch, so the flag is raised only for the
    // length of this call.
    isStroke = true;
    draw(canvas, canvasWidth, canvasHeight, offsetX, offsetY, isErase);
    isStroke = false;
  }

  public static void setColorTint(int color) {
    // SRC_IN keeps each drawn pixel's alpha and replaces its colour with the tint, so the icon
    // becomes a single solid colour.
    colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
  }

  public static void clearColorTint(int color) {
    // Removes the tint for later draws.
    colorFilter = null;
  }

  public void draw(Canvas canvas, int canvasWidth, int canvasHeight) {
    // Integer-size overload: no offset and no erasing.
    draw(canvas, canvasWidth, canvasHeight, 0, 0, false);
  }

  @Override
  public void draw(Canvas canvas, float canvasWidth, float canvasHeight, float offsetX, float offsetY, boolean isErase) {

    // The layout box is 512 units square; each ratio says how many canvas pixels one unit covers
    // along that axis.
    float widthRatio  = canvasWidth / 512;
    float heightRatio = canvasHeight / 512;

    // The smaller ratio keeps the icon square and fully inside. For example, 1024 by 768 gives
    // ratios 2 and 1.5, so the scale is 1.5.
    scale = (widthRatio < heightRatio) ? widthRatio : heightRatio;

    // With no flags, this only resets both paints to anti-aliased fill and stroke, with the tint
    // applied if one is set.
    applyPaintFlags();

    canvas.save();
    // Centres the 512 * scale square. With the example above, x moves by (1024 - 768) / 2 = 128
    // and y by 0, plus the caller's offsets.
    canvas.translate(offsetX + (canvasWidth - 512 * scale) / 2, offsetY + (canvasHeight - 512 * scale) / 2);

    matrix.reset();
    matrix.setScale(scale, scale);


    /////////// draw /////////////////

    canvas.save();

    /////////// default style/ paint flags /////////////////
    strokePaint.setColor(Color.argb(0, 0, 0, 0));
    strokePaint.setStrokeCap(Paint.Cap.BUTT);
    strokePaint.setStrokeJoin(Paint.Join.MITER);
    // The stroke stays fully transparent here, so a normal fill draw shows only the filled shape
    // even though the stroke paint is also drawn.
    strokePaint.setStrokeMiter(4f * scale);

    ///////// scale ////////////////////////////
    float scaleX = 0.84f;
    float scaleY = 0.84f;
    // This canvas scale is applied on top of the matrix scale. Path coordinates reach 612, and 612
    // * 0.84 is about 514, so the icon fills roughly the 512-unit box.
    canvas.scale(scaleX, scaleY);

    canvas.save();
    canvas.save();

    /////////// path1 /////////////////
    fillPaint.setColor(Color.parseColor("#000000"));
    // The static path still holds the previous draw's geometry, so it must be cleared first.
    path.reset();
    // This is the inner contour of the frame. It runs in the opposite direction to the outer
    // contour that begins further down, so under the path's default winding fill only the band
    // between them is filled.
    path.moveTo(530.53f, 32.08f);
    path.cubicTo(557.77f, 32.08f, 579.92f, 54.23f, 579.92f, 81.47f);
    path.lineTo(579.92f, 530.63f);
    path.cubicTo(579.92f, 557.81f, 557.76f, 579.92f, 530.53f, 579.92f);
    path.lineTo(81.36f, 579.92f);
    path.cubicTo(54.19f, 579.92f, 32.07f ,557.81f, 32.07f, 530.63f);
    path.lineTo(32.07f, 81.47f);
    path.cubicTo(32.07f, 54.23f, 54.19f, 32.08f, 81.36f, 32.08f);
    path.lineTo(530.53f, 32.08f);
    path.moveTo(530.53f, 0f);
    path.lineTo(81.36f, 0f);
    path.cubicTo(36.57f, 0f, 0f, 36.57f, 0f, 81.47f);
    path.lineTo(0f, 530.63f);
    path.cubicTo(0f, 575.54f, 36.57f, 612f, 81.36f, 612f);
    path.lineTo(530.53f, 612f);
    path.cubicTo(575.43f, 612f,612f, 575.54f, 612f, 530.64f);
    path.lineTo(612f, 81.47f);
    path.cubicTo(612f,36.57f, 575.43f, 0f,530.53f,0f);
    path.lineTo(530.53f,0f);
    // The closed polygons from here on are the separate bars inside the frame.
    path.moveTo(292.31f,557.58f);
    path.lineTo(292.31f,487.44f);
    path.lineTo(218.06f,557.58f);
    path.lineTo(292.31f,557.58f);
    path.moveTo(431.85f,557.58f);
    path.lineTo(431.85f,355.48f);
    path.lineTo(319.8f,461.45f);
    path.lineTo(319.8f,557.58f);
    path.lineTo(431.85f,557.58f);
    path.moveTo(530.53f,557.58f);
    path.cubicTo(545.45f,557.58f,557.58f,545.5f,557.58f,530.64f);
    path.lineTo(557.58f,236.72f);
    path.lineTo(459.32f,329.52f);
    path.lineTo(459.32f,557.58f);
    path.lineTo(530.53f,557.58f);
    path.lineTo(530.53f,557.58f);
    path.moveTo(178.1f,557.58f);
    path.lineTo(557.58f,198.88f);
    path.lineTo(557.58f,81.48f);
    path.cubicTo(557.58f,66.56f,545.44f,54.42f,530.53f,54.42f);
    path.lineTo(469.18f,54.42f);
    path.lineTo(54.42f,446.48f);
    path.lineTo(54.42f,530.64f);
    path.cubicTo(54.42f,545.49f,66.5f,557.57f,81.36f,557.57f);
    path.lineTo(178.1f,557.57f);
    path.moveTo(319.8f,157.95f);
    path.lineTo(429.19f,54.42f);
    path.lineTo(319.8f,54.42f);
    path.lineTo(319.8f,157.95f);
    path.moveTo(180.16f,289.99f);
    path.lineTo(292.31f,183.91f);
    path.lineTo(292.31f,54.42f);
    path.lineTo(180.16f,54.42f);
    path.lineTo(180.16f,289.99f);
    path.moveTo(54.42f,408.78f);
    path.lineTo(152.68f,315.84f);
    path.lineTo(152.68f,54.42f);
    path.lineTo(81.36f,54.42f);
    path.cubicTo(66.51f,54.42f,54.42f,66.56f,54.42f,81.48f);
    path.lineTo(54.42f,408.78f);
    path.lineTo(54.42f,408.78f);
    // The matrix scaling is applied to the path coordinates themselves, before the canvas
    // translate and the 0.84 canvas scale act on them.
    path.transform(matrix);

    if (isErase) {
      // The xfermode comes from the parent class. It is set after the reset at the top of draw, so
      // it holds only until the next applyPaintFlags call.
      fillPaint.setXfermode(xferModeClear);
      strokePaint.setXfermode(xferModeClear);
    }

    if (isStroke) {
      // The stroke colour and width come from the inherited fields and replace the transparent
      // stroke set above.
      strokePaint.setColor(colorStroke);
      strokePaint.setStrokeWidth(strokeSize);
      canvas.drawPath(path, strokePaint);
    } else {
      // The fill is drawn first and the stroke second, so the stroke, when visible, lies on top of
      // the fill edge.
      canvas.drawPath(path, fillPaint);
      canvas.drawPath(path, strokePaint);
    }

    // Pops the innermost save; the 0.84 scale remains in effect.
    canvas.restore();

    /////////// style/ paint flags /////////////////

    applyPaintFlags(NO_STROKE, STROKE_CAP, STROKE_JOIN, STROKE_MITER);

    /////////// path2 /////////////////
    fillPaint.setColor(Color.parseColor("#000000"));

    canvas.restore();

    /////////// style/ paint flags /////////////////

    applyPaintFlags(NO_STROKE, STROKE_CAP, STROKE_JOIN, STROKE_MITER);

    /////////// path3 /////////////////
    fillPaint.setColor(Color.parseColor("#000000"));
    canvas.save();

    canvas.restore();

    /////////// style/ paint flags /////////////////

    applyPaintFlags(NO_STROKE, STROKE_CAP, STROKE_JOIN, STROKE_MITER, FILL_BLACK);

    /////////// path4 /////////////////
    canvas.save();

    canvas.restore();

    /////////// style/ paint flags /////////////////

    applyPaintFlags(NO_STROKE, STROKE_CAP, STROKE_JOIN, STROKE_MITER, FILL_BLACK);

    /////////// path5 /////////////////
    canvas.save();

    canvas.restore();

    /////////// style/ paint flags /////////////////

    applyPaintFlags(NO_STROKE, STROKE_CAP, STROKE_JOIN, STROKE_MITER, FILL_BLACK);

    /////////// path6 /////////////////
    canvas.save();

    canvas.restore();

    /////////// style/ paint flags /////////////////

    applyPaintFlags(NO_STROKE, STROKE_CAP, STROKE_JOIN, STROKE_MITER, FILL_BLACK);

    /////////// path7 /////////////////
    canvas.save();

    canvas.restore();

    /////////// style/ paint flags /////////////////

    applyPaintFlags(NO_STROKE, STROKE_CAP, STROKE_JOIN, STROKE_MITER, FILL_BLACK);

    /////////// path8 /////////////////
    canvas.save();

    canvas.restore();

    /////////// style/ paint flags /////////////////

    applyPaintFlags(NO_STROKE, STROKE_CAP, STROKE_JOIN, STROKE_MITER, FILL_BLACK);

    /////////// path9 /////////////////
    canvas.save();

    canvas.restore();

    /////////// style/ paint flags /////////////////

    applyPaintFlags(NO_STROKE, STROKE_CAP, STROKE_JOIN, STROKE_MITER, FILL_BLACK);

    /////////// path10 /////////////////
    canvas.save();

    canvas.restore();

    /////////// style/ paint flags /////////////////

    applyPaintFlags(NO_STROKE, STROKE_CAP, STROKE_JOIN, STROKE_MITER, FILL_BLACK);

    /////////// path11 /////////////////
    canvas.save();

    canvas.restore();

    /////////// style/ paint flags /////////////////

    applyPaintFlags(NO_STROKE, STROKE_CAP, STROKE_JOIN, STROKE_MITER, FILL_BLACK);

    /////////// path12 /////////////////
    canvas.save();

    canvas.restore();

    /////////// style/ paint flags /////////////////

    applyPaintFlags(NO_STROKE, STROKE_CAP, STROKE_JOIN, STROKE_MITER, FILL_BLACK);

    /////////// path13 /////////////////
    canvas.save();

    canvas.restore();

    /////////// style/ paint flags /////////////////

    applyPaintFlags(NO_STROKE, STROKE_CAP, STROKE_JOIN, STROKE_MITER, FILL_BLACK);

    /////////// path14 /////////////////
    canvas.save();

    canvas.restore();

    /////////// style/ paint flags /////////////////

    applyPaintFlags(NO_STROKE, STROKE_CAP, STROKE_JOIN, STROKE_MITER, FILL_BLACK);

    /////////// path15 /////////////////
    canvas.save();

    canvas.restore();

    /////////// style/ paint flags /////////////////

    applyPaintFlags(NO_STROKE, STROKE_CAP, STROKE_JOIN, STROKE_MITER, FILL_BLACK);

    /////////// path16 /////////////////
    canvas.save();

    canvas.restore();

    /////////// style/ paint flags /////////////////

    applyPaintFlags(NO_STROKE, STROKE_CAP, STROKE_JOIN, STROKE_MITER, FILL_BLACK);

    /////////// path17 /////////////////
    canvas.save();

    canvas.restore();

    /////////// style/ paint flags /////////////////

    applyPaintFlags(NO_STROKE, STROKE_CAP, STROKE_JOIN, STROKE_MITER, FILL_BLACK);

    // Pops the save made just before the 0.84 scale, removing that scale.
    canvas.restore();

    /////////// style/ paint flags /////////////////

    applyPaintFlags();

    // Pops the first save, undoing the centring translate, so the caller's canvas matrix is left
    // exactly as it was received.
    canvas.restore();
  }

  /**
   * Resets both paints, then applies each flag code in order. An empty call leaves only the base
   * setup, and unknown codes are skipped by the switch. A null element throws a
   * NullPointerException when it is unboxed for the switch.
   */
  private static void applyPaintFlags(Integer ... flags) {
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

    for (Integer flag : flags) {
      switch (flag) {
        case FILL_BLACK:
          fillPaint.setColor(Color.parseColor("#000000"));
          break;
        case STROKE_JOIN:
          strokePaint.setStrokeJoin(Paint.Join.MITER);
          break;
        case STROKE_MITER:
          // Uses the static scale, so it must run after draw has computed scale for the current
          // size.
          strokePaint.setStrokeMiter(4f * scale);
          break;
        case STROKE_CAP:
          strokePaint.setStrokeCap(Paint.Cap.BUTT);
          break;
        case NO_STROKE:
          // Fully transparent, so the stroke draws nothing visible even though it is still drawn.
          strokePaint.setColor(Color.argb(0,0,0,0));
          break;

      }
    }
  }


}
