/*
 * Draws one closed shape of four cubic curves, fitted uniformly into the given box by its 512 by
 * 501 design size and centered in the leftover space. The fill color is never set, so the fill
 * uses the color a reset Paint carries, with cf applied as a color filter when it is non-null. The
 * static scale, matrix, paints and path are shared by every instance and rebuilt on each draw.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgPaperCut3 extends Svg {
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
		float factor1 = width / 512f, factor2 = height / 501f;
		scale = factor1 < factor2 ? factor1 : factor2;
		applyPaintOptions();

		canvas.save();
		canvas.translate(offsetX + (width - 512 * scale) / 2f,
				offsetY + (height - 501 * scale) / 2f);

		matrix.reset();
		matrix.setScale(scale, scale);

		canvas.save();
		strokePaint.setColor(Color.argb(0, 0, 0, 0));
		strokePaint.setStrokeCap(Paint.Cap.BUTT);
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		strokePaint.setStrokeMiter(scale * 4f);
		canvas.translate(scale * 0.38f, 0.0f);
		canvas.scale(1.0f, 1.0f);
		// Offsets are design units times scale because the path is scaled by matrix rather than by
		// the canvas; at scale 2 this shifts 3.6 px right and 19.5 px up.
		canvas.translate(scale * 1.8f, scale * -9.75f);
		{
			canvas.save();
			// The static path still holds the points from the last draw, so it must be cleared
			// first.
			path.reset();
			path.moveTo(-1.77f, 269.73f);
			path.cubicTo(-1.77f, 269.73f, 211.7f, 38.57f, 244.72f, 12.62f);
			path.cubicTo(277.74f, -13.32f, 499.47f, 144.71f, 510.08f, 252.04f);
			path.cubicTo(517.88f, 330.89f, 348.51f, 481.43f, 240.4f, 511.5f);
			path.cubicTo(196.76f, 467.86f, -1.77f, 269.73f, -1.77f, 269.73f);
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
