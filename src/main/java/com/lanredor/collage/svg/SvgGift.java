/*
 * Paints a second fixed icon with the same scheme: one uniform fit factor from the target box, a
 * centring translate, then shapes built one at a time in a shared static Path and scaled by a
 * shared Matrix before being drawn. Its static paints, path, matrix and tint belong to this class
 * alone and are shared by all of its instances. Outline mode comes from drawStroke setting the
 * inherited isStroke flag for the length of one draw.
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

public class SvgGift extends Svg {

	private static float scale;

	private static final Matrix matrix = new Matrix();

	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();

	private static final Path path = new Path();

	/**
	 * Reapplied by resetPaints to both paints after every reset; null leaves the shapes in their
	 * own colours.
	 */
	protected static ColorFilter cf = null;

	@Override
	public void drawStroke(Canvas canvas, float newWidth, float newHeight, float padX, float padY, boolean clear) {
		isStroke = true;
		draw(canvas, newWidth, newHeight, padX, padY, clear);
		isStroke = false;
	}


	/**
	 * Replaces the shared filter for all instances; the black fill then shows as the tint colour
	 * with its own alpha.
	 */
	public static void setColorTint(int color) {
		cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	public static void clearColorTint(int color) {
		cf = null;
	}

	public void draw(Canvas canvas, int newWidth, int newHeight) {
		draw(canvas, newWidth, newHeight, 0, 0, false);
	}

	@Override
	public void draw(Canvas canvas, float newWidth, float newHeight, float padX, float padY, boolean clear) {

		float sX = newWidth / 512f;
		float sY = newHeight / 512f;
		// Example: a 300 by 600 box gives sX about 0.586 and sY about 1.17, so scale is about
		// 0.586 and the design square is centred vertically with an offset of (600 - 300) / 2 =
		// 150.
		scale = sX < sY ? sX : sY;
		resetPaints();
		canvas.save();
		canvas.translate(padX + (newWidth - (512f * scale)) / 2, padY + (newHeight - (512f * scale)) / 2);
		matrix.reset();
		matrix.setScale(scale, scale);
		canvas.save();
		strokePaint.setColor(Color.argb(0, 0, 0, 0));
		strokePaint.setStrokeCap(Paint.Cap.BUTT);
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		strokePaint.setStrokeMiter(4f * scale);
		// Unlike a plain fit, the canvas is enlarged to 1.2 here, so with scale 1 the design point
		// x 387.66 lands at about 465.2 before the centring offset; stroke widths grow by the same
		// factor.
		canvas.scale(1.2f, 1.2f);
		canvas.save();
		canvas.save();
		canvas.save();
		canvas.save();
		fillPaint.setColor(Color.parseColor("#000000"));
		// The static path must be emptied before each shape, because every shape is built in the
		// same object.
		path.reset();
		path.moveTo(63.58f, 200.27f);
		path.lineTo(363.18f, 200.27f);
		path.quadTo(363.18f, 200.27f, 363.18f, 200.27f);
		path.lineTo(363.18f, 426.76f);
		path.quadTo(363.18f, 426.76f, 363.18f, 426.76f);
		path.lineTo(63.58f, 426.76f);
		path.quadTo(63.58f, 426.76f, 63.58f, 426.76f);
		path.lineTo(63.58f, 200.27f);
		path.quadTo(63.58f, 200.27f, 63.58f, 200.27f);
		path.transform(matrix);
		// Set after the paints were last reset, since any reset between shapes clears the transfer
		// mode.
		if (clear) {
			fillPaint.setXfermode(xferModeClear);
			strokePaint.setXfermode(xferModeClear);
		}
		// Outline mode strokes with the inherited colour and width only; otherwise fill and then
		// the stroke paint are drawn over the same path.
		if (isStroke) {
			strokePaint.setColor(colorStroke);
			strokePaint.setStrokeWidth(strokeSize);
			canvas.drawPath(path, strokePaint);
		} else {
			canvas.drawPath(path, fillPaint);
			canvas.drawPath(path, strokePaint);
		}
		canvas.restore();
		// Restores the stroke defaults before the next shape; the fill colour follows on the next
		// line.
		resetPaints(4, 3, 1, 2);
		fillPaint.setColor(Color.parseColor("#000000"));
		canvas.save();
		path.reset();
		path.moveTo(332.66f, 93.28f);
		path.cubicTo(332.92f, 93.07f, 333.19f, 92.88f, 333.44f, 92.67f);
		path.cubicTo(342.98f, 84.79f, 353.14f, 69.35f, 347.37f, 40.52f);
		path.cubicTo(341.97f, 13.51f, 327.94f, 4.33f, 317.13f, 1.38f);
		path.cubicTo(298.21f, -3.78f, 274.52f, 5.51f, 244.72f, 29.76f);
		path.cubicTo(231.06f, 40.89f, 219.52f, 52.44f, 213.38f, 58.88f);
		path.cubicTo(207.24f, 52.44f, 195.7f, 40.89f, 182.04f, 29.76f);
		path.cubicTo(152.24f, 5.51f, 128.56f, -3.78f, 109.63f, 1.38f);
		path.cubicTo(98.82f, 4.33f, 84.79f, 13.51f, 79.39f, 40.52f);
		path.cubicTo(73.62f, 69.35f, 83.65f, 84.68f, 93.08f, 92.47f);
		path.cubicTo(93.41f, 92.75f, 93.77f, 93.01f, 94.11f, 93.28f);
		path.lineTo(39.09f, 93.28f);
		path.lineTo(39.09f, 177.27f);
		path.lineTo(195.38f, 177.27f);
		path.lineTo(195.38f, 94.21f);
		path.lineTo(231.38f, 95.78f);
		path.lineTo(231.38f, 177.27f);
		path.lineTo(387.66f, 177.27f);
		path.lineTo(387.66f, 93.28f);
		path.lineTo(332.66f, 93.28f);
		// moveTo opens another contour in the same Path, so the single drawPath call below covers
		// all of them together.
		path.moveTo(110.82f, 70.99f);
		path.cubicTo(105.63f, 66.7f, 104.25f, 58.29f, 106.71f, 45.99f);
		path.cubicTo(108.15f, 38.78f, 111.09f, 29.86f, 116.95f, 28.26f);
		path.cubicTo(117.59f, 28.08f, 118.6f, 27.9f, 120.03f, 27.9f);
		path.cubicTo(126.04f, 27.9f, 139.47f, 31.09f, 164.2f, 51.17f);
		path.cubicTo(171.56f, 57.14f, 178.34f, 63.36f, 183.81f, 68.66f);
		path.cubicTo(154.95f, 76.83f, 122.95f, 81.01f, 110.82f, 70.99f);
		path.moveTo(315.7f, 71.19f);
		path.cubicTo(302.94f, 81.73f, 269.58f, 77.26f, 241.75f, 69.82f);
		path.cubicTo(247.43f, 64.27f, 254.65f, 57.59f, 262.56f, 51.17f);
		path.cubicTo(293.18f, 26.31f, 306.47f, 27.35f, 309.81f, 28.26f);
		path.cubicTo(315.67f, 29.86f, 318.62f, 38.78f, 320.06f, 45.99f);
		path.cubicTo(323.76f, 64.53f, 317.7f, 69.54f, 315.7f, 71.19f);
		// The matrix rewrites all contours of the path in place, in design units until now.
		path.transform(matrix);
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
		resetPaints(4, 3, 1, 2, 0);
		// Pops the three nested saves taken after the 1.2 scale, one per restore, each followed by
		// a paint reset.
		canvas.restore();
		resetPaints(4, 3, 1, 2);
		fillPaint.setColor(Color.parseColor("#000000"));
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
		// Undoes the 1.2 scale, leaving the centring translate.
		canvas.restore();
		resetPaints();
		// Matches the first save, so the caller's canvas state is back on return.
		canvas.restore();
	}

	// Flags: 0 fill color, 1 stroke join, 2 stroke miter, 3 stroke cap, 4 stroke color
	private static void resetPaints(Integer... flags) {
		// Both paints go back to defaults, which also removes the colour filter and any clear mode
		// set for the previous shape.
		fillPaint.reset();
		strokePaint.reset();
		if (cf != null) {
			fillPaint.setColorFilter(cf);
			strokePaint.setColorFilter(cf);
		}
		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);
		// Each listed flag is applied in order; unknown values fall through the switch untouched,
		// and no flags leave the defaults.
		for (int flag : flags) {
			switch (flag) {
				case 0:
					fillPaint.setColor(Color.parseColor("#000000"));
					break;
				case 4:
					strokePaint.setColor(Color.argb(0, 0, 0, 0));
					break;
				case 3:
					strokePaint.setStrokeCap(Paint.Cap.BUTT);
					break;
				case 1:
					strokePaint.setStrokeJoin(Paint.Join.MITER);
					break;
				case 2:
					// Uses the static scale, so the miter limit matches the latest draw call:
					// scale 2 gives 8.
					strokePaint.setStrokeMiter(4 * scale);
					break;
			}

		}
	}
}
