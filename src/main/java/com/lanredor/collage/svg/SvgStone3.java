/*
 * Draws one irregular rounded stone shape from a 483-by-512 design, scaled evenly to fit the
 * requested size, centred and moved by the defect offsets. draw works out the scale factor and
 * resets the static paints through configurePaints. It builds the path in design units, applies
 * the scale through matrix, then fills it with near-black #010101. A stroke pass follows with a
 * stroke paint whose color has alpha 0.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

// SvgStone3 draws in this canvas size:
// width = 483
// height= 512
public class SvgStone3 extends Svg
{
	//alpha channel 0-255 from transparent to opaque
	//red (RR), green (GG), blue (BB) values 00-FF from dim to bright

	private static final Matrix matrix = new Matrix();

	/**
	 * Static, so every instance shares them; each draw resets them before use.
	 */
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();

	private static final Path path = new Path();

	private static float scaleFactor;

	public void draw(Canvas canvas, int canvasWidth, int canvasHeight)
	{
		draw(canvas, canvasWidth, canvasHeight, 0, 0, false);
	}

	// Resets both paints, then applies the listed attribute codes
	private static void configurePaints (Integer... args)
	{
		// Codes: 0 miter join, 1 miter limit of 4 times scaleFactor, 2 butt cap, 3 transparent
		// stroke; others are ignored.
		fillPaint.reset();
		strokePaint.reset();

		if (cf != null)
		{
			fillPaint.setColorFilter(cf);
			strokePaint.setColorFilter(cf);
		}

		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);

		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);

		for (int param : args)
		{
			switch (param)
			{
				case 0: strokePaint.setStrokeJoin(Paint.Join.MITER);
					break;
				case 1: strokePaint.setStrokeMiter(4 * scaleFactor);
					break;
				case 2: strokePaint.setStrokeCap(Paint.Cap.BUTT);
					break;
				case 3: strokePaint.setColor(Color.argb(0,0,0,0));
					break;
			}
		}
	}

	@Override
	public void draw(Canvas canvas, float cw, float ch, float defectX, float defectY, boolean isClearTexture)
	{

		// Example: cw 483 and ch 1024 give scaleX 1 and scaleY 2, so scaleFactor is 1 and the
		// shape moves down by (1024 - 512) / 2 = 256.
		float scaleX = cw / 483f;
		float scaleY = ch / 512f;
		scaleFactor = (scaleX < scaleY)? scaleX: scaleY;

		configurePaints();

		canvas.save();

		canvas.translate((cw - scaleFactor * 483f)/2f + defectX, (ch - scaleFactor * 512f)/2f + defectY);
		matrix.reset();
		matrix.setScale(scaleFactor, scaleFactor);
		canvas.save();
		strokePaint.setColor(Color.argb(0,0,0,0));
		strokePaint.setStrokeCap(Paint.Cap.BUTT);
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		strokePaint.setStrokeMiter(4 * scaleFactor);
		// Moves down by 0.18 design units, turned into pixels by scaleFactor.
		canvas.translate(0, 0.18f * scaleFactor);
		canvas.scale(1.00f, 1.00f);
		canvas.save();


		fillPaint.setColor(Color.parseColor("#010101"));
		path.reset();
		path.moveTo(147.940f, 1.500f);
		path.cubicTo(273.850f, -13.190f, 423.010f, 82.980f, 465.860f, 176.720f);
		path.cubicTo(516.220f, 286.890f, 444.880f, 390.760f, 407.100f, 427.490f);
		path.cubicTo(369.330f, 464.210f, 288.540f, 549.200f, 163.680f, 493.590f);
		path.cubicTo(71.350f, 442.170f, 3.670f, 272.200f, 0.000f, 201.900f);
		path.cubicTo(4.200f, 157.830f, -7.340f, 37.170f, 147.940f, 1.500f);
		// Turns design units into pixels, so stroke widths are not scaled.
		path.transform(matrix);

		canvas.drawPath(path, fillPaint);
		// The stroke color has alpha 0, so only the fill shows under the default blend.
		canvas.drawPath(path, strokePaint);

		canvas.restore();

		configurePaints(3, 2, 0, 1);
		fillPaint.setColor(Color.parseColor("#010101"));

		canvas.restore();



		configurePaints();

		// The last of three restores matching the three saves, giving the caller's canvas back
		// unchanged.
		canvas.restore();
	}
}
