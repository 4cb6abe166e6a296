/*
 * Draws one closed #010101 shape of four cubic curves, fitted uniformly into the given box by its
 * 510 by 504 design size and centered in the leftover space. Each of the three canvas.save calls
 * in draw is matched by a restore, so the caller's canvas state comes back unchanged. The static
 * scale, matrix, paints and path are shared by every instance and rebuilt on each draw.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgPaperCut4 extends Svg {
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
		float factor1 = width / 510f, factor2 = height / 504f;
		scale = factor1 < factor2 ? factor1 : factor2;
		applyPaintOptions();

		canvas.save();
		canvas.translate(offsetX + (width - 510 * scale) / 2f,
				offsetY + (height - 504 * scale) / 2f);

		matrix.reset();
		matrix.setScale(scale, scale);

		canvas.save();
		strokePaint.setColor(Color.argb(0, 0, 0, 0));
		strokePaint.setStrokeCap(Paint.Cap.BUTT);
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		strokePaint.setStrokeMiter(scale * 4f);
		canvas.scale(1.0f, 1.0f);
		canvas.translate(scale * 0.5f, scale * -6.67f);
		{
			canvas.save();
			fillPaint.setColor(Color.parseColor("#010101"));
			path.reset();
			path.moveTo(246.01f, 6.88f);
			path.cubicTo(246.01f, 6.88f, 506.66f, 237.64f, 510.25f, 253.19f);
			path.cubicTo(513.83f, 268.73f, 371.55f, 531.77f, 236.44f, 510.25f);
			path.cubicTo(102.10f, 488.85f, 2.10f, 271.12f, -0.29f, 251.99f);
			path.cubicTo(35.58f, 218.51f, 246.01f, 6.88f, 246.01f, 6.88f);
			// Scales the stored points in place, so from here on the path holds pixel coordinates
			// and only the canvas translations still apply.
			path.transform(matrix);
			canvas.drawPath(path, fillPaint);
			canvas.drawPath(path, strokePaint);
			canvas.restore();
		}
		applyPaintOptions(3, 2, 0, 1);
		fillPaint.setColor(Color.parseColor("#010101"));
		canvas.restore();
		applyPaintOptions();
		canvas.restore();
	}

	/**
	 * Resets both paints to their defaults, then re-adds anti-aliasing, the fill and stroke
	 * styles, and cf. Option codes are applied in argument order: 0 sets a miter join, 1 a miter
	 * limit of scale times 4, 2 a butt cap, and 3 a stroke color with zero alpha; other codes are
	 * ignored.
	 */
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
