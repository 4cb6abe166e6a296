/*
 * Fills a closed four-segment outline defined in a 513 by 441 unit space, scaled uniformly to fit
 * the given box, centered, and nudged right by 0.15 units. The float draw sets scale, translates
 * the canvas, and scales the path coordinates through the matrix. It then fills them and strokes
 * them with a transparent stroke. Fields are static, so all instances share them and each draw
 * overwrites them.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgStoneHeart1 extends Svg {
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
		float scaleWidth = mWidth / 513f;
		float scaleHeight = mHeight / 441f;
		// For a 1026 by 441 box the ratios are 2 and 1, so scale is 1 and the shape is offset by
		// (1026 - 513) / 2 = 256.5 on x.
		scale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;

		resetPaints();
		canvas.save();

		//Position svg
		canvas.translate(dx + (mWidth - (513f * scale)) / 2f, dy + (mHeight - (441f * scale)) / 2f);
		matrix.reset();
		float matrixScale = SvgStoneHeart1.scale;
		matrix.setScale(matrixScale, matrixScale);

		canvas.save();
		strokePaint.setColor(Color.argb(0,0x00,0x00,0x00));
		strokePaint.setStrokeCap(Paint.Cap.BUTT);
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		strokePaint.setStrokeMiter(scale*4f);
		// This is applied on top of the centering translate and in canvas units, so the 0.15
		// offset is multiplied by scale to stay in step with the scaled path.
		canvas.translate(0.15f * scale,0);
		canvas.scale(1f, 1f);

		canvas.save();
		fillPaint.setColor(Color.parseColor("#010101"));
		path.reset();
		path.moveTo(117.8f, 4.41f);
		path.cubicTo(14.56f, 22.84f, -51.8f, 289.53f, 52.66f, 384.16f);
		path.cubicTo(157.12f, 478.79f, 514.75f, 454.21f, 513.52f, 328.85f);
		path.cubicTo(512.29f, 203.5f, 375.39f, 102.91f, 334.09f, 74.46f);
		// The first control point and the end point both equal the start, so the last segment
		// returns to it and the fill closes there.
		path.cubicTo(187.85f, -26.32f, 117.8f, 4.41f, 117.8f, 4.41f);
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
