/*
 * Draws one closed #020202 shape made of four cubic curves. The shape is scaled uniformly to fit
 * the given box while keeping its 505 by 512 design proportions, and is centered in the space left
 * over. draw sets the static scale, applyPaintOptions resets both paints, and the path is built in
 * design units and then scaled through matrix. Every instance shares these static fields, so each
 * draw rebuilds them before use.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgPaperCut2 extends Svg {
	private static float scale;
	private static final Matrix matrix = new Matrix();
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();
	private static final Path path = new Path();

	/**
	 * Forwards with zero offsets and disableColor false; the int sizes widen to float.
	 */
	public void draw(Canvas canvas, int width, int height) {
		draw(canvas, width, height, 0, 0, false);
	}

	@Override
	public void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean disableColor) {
		float factor1 = width / 505f, factor2 = height / 512f;
		// The smaller ratio wins so the shape fits both ways; for width 1010 and height 512 the
		// ratios are 2 and 1, so scale is 1 and the translate below adds (1010 - 505) / 2 = 252.5
		// on x to center it.
		scale = factor1 < factor2 ? factor1 : factor2;
		applyPaintOptions();

		canvas.save();
		canvas.translate(offsetX + (width - 505 * scale) / 2f,
				offsetY + (height - 512 * scale) / 2f);

		matrix.reset();
		matrix.setScale(scale, scale);

		canvas.save();
		strokePaint.setColor(Color.argb(0, 0, 0, 0));
		strokePaint.setStrokeCap(Paint.Cap.BUTT);
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		strokePaint.setStrokeMiter(scale * 4f);
		canvas.translate(scale * 0.25f, 0.0f);
		canvas.scale(1.0f, 1.0f);
		canvas.translate(-scale * 4f, scale * 0.5f);
		{
			canvas.save();
			fillPaint.setColor(Color.parseColor("#020202"));
			path.reset();
			path.moveTo(259.89f, -0.48f);
			path.cubicTo(259.89f, -0.48f, 5.69f, 240.05f, 4.51f, 253.71f);
			path.cubicTo(3.32f, 267.37f, 113.78f, 474.65f, 229.0f, 507.91f);
			path.cubicTo(343.45f, 540.94f, 477.26f, 337.46f, 509.33f, 248.96f);
			path.cubicTo(505.77f, 244.21f, 259.89f, -0.48f, 259.89f, -0.48f);
			path.transform(matrix);
			canvas.drawPath(path, fillPaint);
			canvas.drawPath(path, strokePaint);
			canvas.restore();
		}
		applyPaintOptions(3, 2, 0, 1);
		fillPaint.setColor(Color.parseColor("#020202"));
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
