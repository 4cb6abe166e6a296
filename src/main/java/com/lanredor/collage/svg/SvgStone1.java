/*
 * Draws one irregular rounded stone shape from a 512-by-500 design, scaled evenly to fit, centred
 * and moved by the defect offsets. draw sets the static scale factor, resets the paints through
 * configurePaints and builds the shared path in design units. It applies the scale to the path
 * through matrix, then either fills it with near-black #010101 or outlines it in colorStroke and
 * strokeSize. Outlining happens when drawStroke has raised isStroke around the call.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

// SvgStone1 draws in this canvas size:
// width = 512
// height= 500
public class SvgStone1 extends Svg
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

	/**
	 * Set at the start of each draw and read by configurePaints for the miter limit.
	 */
	private static float scaleFactor;

	@Override
	public void drawStroke(Canvas canvas, float cw, float ch, float defectX, float defectY, boolean isClearTexture)
	{
		// Raised before draw because draw reads it to choose outline or fill; lowered afterwards
		// so later draws fill.
		isStroke = true;
		draw(canvas, cw, ch, defectX, defectY, isClearTexture);
		isStroke = false;
	}


	public void draw(Canvas canvas, int canvasWidth, int canvasHeight)
	{
		draw(canvas, canvasWidth, canvasHeight, 0, 0, false);
	}

	// Resets both paints, then applies the listed attribute codes
	private static void configurePaints (Integer... args)
	{
		// Codes in this class differ from the star icon's: 0 miter join, 1 miter limit of 4 times
		// scaleFactor, 2 butt cap, 3 transparent stroke; any other code is ignored.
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
		// Example: cw 512 and ch 1000 give scaleX 1 and scaleY 2, so scaleFactor is 1 and the
		// shape moves down by (1000 - 500) / 2 = 250.
		float scaleX = cw / 512f;
		float scaleY = ch / 500f;
		scaleFactor = (scaleX < scaleY)? scaleX: scaleY;

		configurePaints();

		canvas.save();

		canvas.translate((cw - scaleFactor * 512f)/2f + defectX, (ch - scaleFactor * 500f)/2f + defectY);
		matrix.reset();
		matrix.setScale(scaleFactor, scaleFactor);
		canvas.save();
		strokePaint.setColor(Color.argb(0,0,0,0));
		strokePaint.setStrokeCap(Paint.Cap.BUTT);
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		strokePaint.setStrokeMiter(4 * scaleFactor);
		// Moves right by 0.26 design units; it is multiplied by scaleFactor because the canvas
		// itself is not scaled.
		canvas.translate(0.26f * scaleFactor, 0);
		canvas.scale(1.00f, 1.00f);
		canvas.save();

		fillPaint.setColor(Color.parseColor("#010101"));
		path.reset();
		path.moveTo(357.810f, 1.350f);
		path.cubicTo(266.530f, -10.300f, 134.950f, 55.490f, 56.430f, 115.480f);
		path.cubicTo(7.130f, 153.150f, -22.240f, 231.820f, 20.980f, 334.870f);
		path.cubicTo(64.190f, 437.910f, 169.450f, 493.310f, 217.100f, 497.750f);
		path.cubicTo(265.980f, 502.300f, 310.670f, 508.420f, 374.440f, 456.750f);
		path.cubicTo(438.700f, 404.670f, 517.370f, 238.470f, 511.830f, 174.200f);
		path.cubicTo(512.940f, 114.920f, 461.970f, 14.650f, 357.810f, 1.350f);
		path.transform(matrix);

        // In fill mode the stroke paint keeps alpha 0, so only the fill shows under the default
        // blend.
        if (isStroke)
		{
			strokePaint.setColor(colorStroke);
			strokePaint.setStrokeWidth(strokeSize);
			canvas.drawPath(path, strokePaint);
		} else {
			canvas.drawPath(path, fillPaint);
			canvas.drawPath(path, strokePaint);
		}

		canvas.restore();

		configurePaints(3, 2, 0, 1);
		fillPaint.setColor(Color.parseColor("#010101"));

		canvas.restore();



		configurePaints();

		// Three restores match the three saves above, giving the caller's canvas back unchanged.
		canvas.restore();
	}
}
