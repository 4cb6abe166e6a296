/*
 * Draws one rectangle, fitted uniformly into the given box by its 509 by 512 design size and
 * centered in the leftover space. When disableColor is true, both paints take the xferModeClear
 * transfer mode for this shape, and the next applyPaintOptions call resets them. The static scale,
 * matrix, paints and path are shared by every instance and rebuilt on each draw.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgPaperCut5 extends Svg {
	private static float scale;
	private static final Matrix matrix = new Matrix();
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();
	private static final Path path = new Path();

	public void draw(Canvas canvas, int width, int height) {
		draw(canvas, width, height, 0, 0, false);
	}

	@Override
	public void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean disableColor) {
		float factor1 = width / 509f, factor2 = height / 512f;
		scale = factor1 < factor2 ? factor1 : factor2;
		applyPaintOptions();

		canvas.save();
		canvas.translate(offsetX + (width - 509 * scale) / 2f,
				offsetY + (height - 512 * scale) / 2f);

		matrix.reset();
		matrix.setScale(scale, scale);

		canvas.save();
		// Set after the reset in applyPaintOptions so it is not wiped before drawing.
		if (disableColor) {
			fillPaint.setXfermode(xferModeClear);
			strokePaint.setXfermode(xferModeClear);
		}
		strokePaint.setColor(Color.argb(0, 0, 0, 0));
		strokePaint.setStrokeCap(Paint.Cap.BUTT);
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		strokePaint.setStrokeMiter(scale * 4f);
		// Shifts the shape down 0.2 design units; at scale 2 that is 0.4 px.
		canvas.translate(0.0f, scale * 0.20f);
		canvas.scale(1.0f, 1.0f);
		{
			canvas.save();
			path.reset();
			// Traces corners (72.73, 74.72) to (434.39, 437.59), a 361.66 by 362.87 design-unit
			// box; each quadTo has all its points equal, so it adds no length or area.
			path.moveTo(72.73f, 74.72f);
			path.lineTo(434.39f, 74.72f);
			path.quadTo(434.39f, 74.72f, 434.39f, 74.72f);
			path.lineTo(434.39f, 437.59f);
			path.quadTo(434.39f, 437.59f, 434.39f, 437.59f);
			path.lineTo(72.73f, 437.59f);
			path.quadTo(72.73f, 437.59f, 72.73f, 437.59f);
			path.lineTo(72.73f, 74.72f);
			path.quadTo(72.73f, 74.72f, 72.73f, 74.72f);
			path.transform(matrix);
			canvas.drawPath(path, fillPaint);
			canvas.drawPath(path, strokePaint);
			canvas.restore();
		}
		applyPaintOptions(3, 2, 0, 1);
		canvas.restore();
		applyPaintOptions();
		canvas.restore();
	}

	private static void applyPaintOptions(Integer... options) {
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
		for (int option : options) {
			switch (option) {
			case 0:
				strokePaint.setStrokeJoin(Paint.Join.MITER);
				break;
			case 1:
				strokePaint.setStrokeMiter(scale * 4f);
				break;
			case 2:
				strokePaint.setStrokeCap(Paint.Cap.BUTT);
				break;
			case 3:
				strokePaint.setColor(Color.argb(0, 0, 0, 0));
				break;
			}
		}
	}
}
