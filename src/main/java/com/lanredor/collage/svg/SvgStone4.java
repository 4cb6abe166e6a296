/*
 * Fills one closed outline defined in a 489 by 512 unit space, scaled uniformly to fit the given
 * box and centered in it. The int overload forwards to the float draw. That draw sets scale,
 * translates the canvas, scales the path coordinates through the matrix, then fills and strokes
 * the path. All fields are static, so every instance shares them and each call overwrites them.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgStone4 extends Svg {
	private static float scale;
	private static final Matrix matrix = new Matrix();
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();
	private static final Path path = new Path();

	public void draw(Canvas canvas,int mWidth,int mHeight)  {
		draw(canvas,mWidth,mHeight,0,0,false);
	}

	@Override
	public void draw(Canvas canvas, float mWidth, float mHeight, float dx, float dy, boolean clearMode) {
		float scaleWidth = mWidth / 489f;
		float scaleHeight = mHeight / 512f;
		// The smaller ratio keeps the shape inside the box. For example, a 978 by 512 box gives
		// ratios 2 and 1, so scale is 1, and the translate below offsets x by (978 - 489) / 2 =
		// 244.5 and y by 0.
		scale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;

		resetPaints();
		canvas.save();

		//Position svg
		canvas.translate(dx + (mWidth - (489f * scale)) / 2f, dy + (mHeight - (512f * scale)) / 2f);
		matrix.reset();
		float matrixScale = SvgStone4.scale;
		matrix.setScale(matrixScale, matrixScale);

		canvas.save();
		strokePaint.setColor(Color.argb(0,0x00,0x00,0x00));
		strokePaint.setStrokeCap(Paint.Cap.BUTT);
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		strokePaint.setStrokeMiter(scale*4f);
		canvas.scale(1f, 1f);

		canvas.save();
		fillPaint.setColor(Color.parseColor("#010101"));
		path.reset();
		path.moveTo(146.96f, 50.38f);
		path.cubicTo(334.19f, -22.7f, 382.91f, -6f, 439.99f, 35.76f);
		path.cubicTo(497.06f, 77.52f, 510.8f, 204.27f, 448.34f, 321.13f);
		path.cubicTo(383.61f, 442.23f, 314.7f, 551.5f, 172.71f, 498.61f);
		path.cubicTo(30.73f, 445.71f, -6.16f, 307.21f, 0.8f, 246.65f);
		// This segment ends back at the start point, and the fill treats the contour as closed
		// even though close() is never called.
		path.cubicTo(5.74f, 203.72f, 27.25f, 113.72f, 146.96f, 50.38f);
		path.transform(matrix);
			canvas.drawPath(path, fillPaint);
			canvas.drawPath(path, strokePaint);
		canvas.restore();

		resetPaints(3,2,0,1);

		fillPaint.setColor(Color.parseColor("#010101"));

		canvas.restore();
		resetPaints();

		canvas.restore();
	}

	/**
	 * Restores defaults, reapplies the inherited cf when it is non-null, then applies each listed
	 * option: 0 sets a miter join, 1 sets a miter limit of scale times 4, 2 sets a butt cap, and 3
	 * sets a fully transparent stroke; other values do nothing.
	 */
	private static void resetPaints(Integer ... paints){
		fillPaint.reset();
		strokePaint.reset();
		if(cf!=null){
			fillPaint.setColorFilter(cf);
			strokePaint.setColorFilter(cf);
		}
		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);
		for (int paint : paints) {
			switch(paint){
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
					strokePaint.setColor(Color.argb(0,0x00,0x00,0x00));
					break;
			}
		}
	}

}
