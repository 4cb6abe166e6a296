/*
 * Draws one fixed vector shape onto an Android Canvas, scaled uniformly to fit a given box and
 * centered in it. draw fits a 512-unit design square to the box, builds a single Path, scales it
 * and paints it with shared static Paint objects. drawStroke sets the inherited isStroke flag
 * around a draw call so that only the outline is painted. configurePaints resets both paints and
 * applies the tint stored by setColorTint. Because the paints, path, matrix and scale are static,
 * every instance and every thread draws through the same objects.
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

public class SvgHeartLock extends Svg {

	/**
	 * Shared by all instances, and null means no tint. A new value reaches the paints only at
	 * their next configurePaints call.
	 */
	protected static ColorFilter colorFilter;
	/**
	 * Holds the uniform scale of the most recent draw. configurePaints reads it for the miter
	 * limit, so draw sets it before the first configurePaints call.
	 */
	private static float scale;
	private static final Matrix matrix = new Matrix();
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();
	private static final Path path = new Path();

	@Override
	public void drawStroke(Canvas canvas, float maxWidth, float maxHeight, float left, float top, boolean isColorTintClear) {
		// The flag is true only for this nested call, and draw reads it to choose outline-only
		// painting.
		isStroke = true;
		draw(canvas, maxWidth, maxHeight, left, top, isColorTintClear);
		isStroke = false;
	}

	public static void setColorTint(int color){
		// SRC_IN keeps the alpha of each drawn pixel and replaces its color with the tint, so the
		// shape takes one solid color.
		SvgHeartLock.colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	public static void clearColorTint(int color) {
		SvgHeartLock.colorFilter = null;
	}

	public void draw(Canvas canvas, int width, int height){
		draw(canvas, width, height, 0, 0, false);
	}

	@Override
	public void draw(Canvas canvas, float maxWidth, float maxHeight, float left, float top, boolean isColorTintClear) {
		// For example, a 1024 x 512 box gives factors 2 and 1, and the smaller factor 1 is used so
		// the shape fits.
		final float scaleFactorX = maxWidth / 512f;
		final float scaleFactorY = maxHeight / 512f;
		// Ensure scaled svg still fits in the canvas, keep its aspect ratio
		SvgHeartLock.scale = (scaleFactorX < scaleFactorY ? scaleFactorX : scaleFactorY);
		configurePaints();

		canvas.save();
		// Center

		canvas.translate((maxWidth - scale * 512) / 2 + left, (maxHeight - scale * 512) / 2 + top);
		matrix.reset();
		matrix.setScale(scale, scale);

		canvas.save();

		strokePaint.setColor(Color.argb(0x00, 0x00, 0x00, 0x00));
		strokePaint.setStrokeCap(Paint.Cap.BUTT);
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		strokePaint.setStrokeMiter(4 * scale);

		// Path points reach at most about 209.84 by 222.27, and times 2.3 that is about 483 by
		// 511, so the shape stays inside the 512-unit square after the matrix scale.
		canvas.scale(2.3f, 2.3f);

		canvas.save();
		fillPaint.setColor(Color.parseColor("#000000"));

		// The path is rebuilt on every call, so the transform below never compounds across draws.
		path.reset();
		path.moveTo(209.13f, 109.1f);
		path.cubicTo(208.4f, 94.01f, 202.5f, 79.82f, 192.8f, 69.14f);
		path.cubicTo(186.55f, 62.27f, 178.84f, 57.32f, 170.84f, 54.59f);
		path.lineTo(170.84f, 0.0f);
		path.lineTo(49.84f, 0.0f);
		path.lineTo(49.84f, 54.96f);
		path.cubicTo(42.84f, 57.75f, 35.21f, 62.55f, 29.22f, 69.14f);
		path.cubicTo(19.52f, 79.82f, 13.87f, 94.01f, 13.14f, 109.1f);
		path.cubicTo(12.42f, 124.12f, 15.9f, 137.18f, 24.33f, 151.47f);
		path.cubicTo(37.9f, 174.46f, 105.64f, 218.63f, 108.52f, 220.5f);
		path.lineTo(111.25f, 222.27f);
		path.lineTo(113.98f, 220.5f);
		path.cubicTo(116.84f, 218.64f, 184.33f, 174.65f, 197.98f, 151.46f);
		path.cubicTo(206.41f, 137.15f, 209.84f, 124.08f, 209.13f, 109.1f);
		path.moveTo(100.77f, 132.88f);
		path.cubicTo(98.27f, 130.04f, 96.98f, 126.53f, 96.98f, 123.0f);
		path.cubicTo(96.98f, 115.28f, 103.35f, 109.0f, 111.13f, 109.0f);
		path.cubicTo(118.76f, 109.0f, 124.99f, 115.28f, 124.99f, 123.0f);
		path.cubicTo(124.99f, 127.12f, 123.45f, 130.4f, 120.74f, 132.74f);
		path.lineTo(118.84f, 134.24f);
		path.lineTo(118.84f, 162.0f);
		path.lineTo(101.84f, 162.0f);
		path.lineTo(101.84f, 134.3f);
		path.lineTo(100.77f, 132.88f);
		path.moveTo(145.84f, 25.0f);
		path.lineTo(145.84f, 53.09f);
		path.cubicTo(129.84f, 56.17f, 116.94f, 65.85f, 110.92f, 71.16f);
		path.cubicTo(104.92f, 65.66f, 91.84f, 55.65f, 74.84f, 52.86f);
		path.lineTo(74.84f, 25.0f);
		path.lineTo(145.84f, 25.0f);

		path.transform(matrix);

		// Both paints take the inherited xferModeClear mode here, and the next configurePaints
		// reset removes it again.
		if (isColorTintClear){
			fillPaint.setXfermode(xferModeClear);
			strokePaint.setXfermode(xferModeClear);
		}

		// Stroke color and width come from inherited fields. In the fill branch, the outline is
		// drawn with the fully transparent color set earlier.
		if (isStroke) {
			strokePaint.setColor(colorStroke);
			strokePaint.setStrokeWidth(strokeSize);
			canvas.drawPath(path, strokePaint);
		} else {
			canvas.drawPath(path, fillPaint);
			canvas.drawPath(path, strokePaint);
		}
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
		// This restore pairs with the save before canvas.scale, and the last restore pairs with
		// the save before the centering translate.
		canvas.restore();

		// Leaves the shared paints in their default state, so a clear mode from this call does not
		// carry into the next draw.
		configurePaints();

		canvas.restore();
	}

	// Resets both paints, then applies the default setting for each given code
	// (0 fill color, 1 stroke join, 2 stroke miter, 3 stroke cap, 4 stroke color).
	private static void configurePaints(Integer... disabled) {

		// reset also drops any color filter and transfer mode, which is why the filter is applied
		// again after it.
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

		// Codes outside 0 to 4 are ignored, and a repeated code only reapplies the same setting.
		for (Integer i : disabled) {
			switch (i) {
				case 0:
					fillPaint.setColor(Color.parseColor("#000000"));
					break;
				case 1:
					strokePaint.setStrokeJoin(Paint.Join.MITER);
					break;
				case 2:
					strokePaint.setStrokeMiter(4 * scale);
					break;
				case 3:
					strokePaint.setStrokeCap(Paint.Cap.BUTT);
					break;
				case 4:
					strokePaint.setColor(Color.argb(0x00, 0x00, 0x00, 0x00));
					break;
				default:
					break;
			}
		}
	}
}
