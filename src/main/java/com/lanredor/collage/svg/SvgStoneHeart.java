/*
 * Fills a heart outline defined in a 512 by 424 unit space, scaled uniformly to fit the given box
 * and centered in it. The float draw computes scale, translates the canvas, scales the path
 * through the matrix, and fills then strokes it. With clearMode set, both paints use xferModeClear
 * instead of normal blending. Scale, matrix, paints and path are static and shared by every
 * instance.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgStoneHeart extends Svg {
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
		float scaleWidth = mWidth / 512f;
		float scaleHeight = mHeight / 424f;
		// For a 512 by 848 box the ratios are 1 and 2, so scale is 1 and the translate below
		// offsets y by (848 - 424) / 2 = 212.
		scale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;

		resetPaints();
		canvas.save();

		//Position svg
		canvas.translate(dx + (mWidth - (512f * scale)) / 2f, dy + (mHeight - (424f * scale)) / 2f);
		matrix.reset();
		float matrixScale = SvgStoneHeart.scale;
		matrix.setScale(matrixScale, matrixScale);

		canvas.save();
		if(clearMode){
			// This is set after the initial resetPaints, because Paint.reset drops the transfer
			// mode; the resetPaints call after drawing removes it again, so it applies only to
			// this path.
			fillPaint.setXfermode(xferModeClear);
			strokePaint.setXfermode(xferModeClear);
		}

		strokePaint.setColor(Color.argb(0,0x00,0x00,0x00));
		strokePaint.setStrokeCap(Paint.Cap.BUTT);
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		strokePaint.setStrokeMiter(scale*4f);
		canvas.scale(1f, 1f);

		canvas.save();
		fillPaint.setColor(Color.parseColor("#020202"));
		path.reset();
		// The contour starts at the top notch, sweeps the left lobe down to the bottom tip near
		// (256, 424), and returns through the right lobe to the notch.
		path.moveTo(257.06f, 58.4f);
		path.cubicTo(186.36f, -28.51f, -11.65f, -28.14f, 0.54f, 126.22f);
		path.cubicTo(6.14f, 189.84f, 32.1f, 229.04f, 65.18f, 270.78f);
		path.cubicTo(110.62f, 328.09f, 254.03f, 416.35f, 256.06f, 424.5f);
		path.cubicTo(258.1f, 416.35f, 401.98f, 328.09f, 447.41f, 270.78f);
		path.cubicTo(480.49f, 229.04f, 506.45f, 189.84f, 512.05f, 126.22f);
		path.cubicTo(524.24f, -28.14f, 327.75f, -28.51f, 257.06f, 58.4f);
		path.transform(matrix);
			canvas.drawPath(path, fillPaint);
			canvas.drawPath(path, strokePaint);
		canvas.restore();

		resetPaints(3,2,0,1);

		fillPaint.setColor(Color.parseColor("#020202"));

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
