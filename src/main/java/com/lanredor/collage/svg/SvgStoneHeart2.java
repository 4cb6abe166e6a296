/*
 * Fills the horizontal mirror image of the SvgStoneHeart1 outline in the same 513 by 441 unit
 * space, scaled uniformly to fit the given box, centered, and shifted right by 0.15 units. Control
 * flow matches that class: set scale, translate, scale the path through the matrix, fill and
 * stroke, then reset the shared static paints.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgStoneHeart2 extends Svg {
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
		// For example, a 513 by 882 box gives ratios 1 and 2, so scale is 1 and the translate
		// offsets y by (882 - 441) / 2 = 220.5.
		scale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;

		resetPaints();
		canvas.save();

		//Position svg
		canvas.translate(dx + (mWidth - (513f * scale)) / 2f, dy + (mHeight - (441f * scale)) / 2f);
		matrix.reset();
		float matrixScale = SvgStoneHeart2.scale;
		matrix.setScale(matrixScale, matrixScale);

		canvas.save();
		strokePaint.setColor(Color.argb(0,0x00,0x00,0x00));
		strokePaint.setStrokeCap(Paint.Cap.BUTT);
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		strokePaint.setStrokeMiter(scale*4f);
		canvas.translate(0.15f * scale,0);
		canvas.scale(1f, 1f);

		canvas.save();
		fillPaint.setColor(Color.parseColor("#010101"));
		path.reset();
		// Each x is about 513.53 minus the SvgStoneHeart1 value, for example 395.73 against 117.8,
		// which reflects the outline across the vertical middle of the space.
		path.moveTo(395.73f, 4.41f);
		path.cubicTo(498.96f, 22.84f, 565.33f, 289.53f, 460.87f, 384.16f);
		path.cubicTo(356.4f, 478.79f, -1.23f, 454.21f, 0.0f, 328.85f);
		path.cubicTo(1.23f, 203.5f, 138.14f, 102.91f, 179.43f, 74.46f);
		path.cubicTo(325.68f, -26.32f, 395.73f, 4.41f, 395.73f, 4.41f);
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
	 * This is called at the start to clear state left by earlier draws, and again at the end so
	 * the static paints are left at defaults with cf applied.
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
