/*
 * Draws a 512-by-512 icon: a rounded square frame with a round window and a five-pointed star with
 * rounded tips inside it. The icon is scaled evenly to fit the requested size, centred, then moved
 * by the defect offsets. draw works out one scale factor and rebuilds the static paints through
 * configurePaints. It applies that scale to each path through the shared matrix, and a further
 * canvas scale of 1.61 stretches the 317.75-unit design to fill the box. drawStroke runs the same
 * draw with isStroke raised, so each shape is outlined in colorStroke instead of filled.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

// SvgStarSquare draws in this canvas size:
// width = 512
// height= 512
public class SvgStarSquare extends Svg
{
	//alpha channel 0-255 from transparent to opaque
	//red (RR), green (GG), blue (BB) values 00-FF from dim to bright
	//in ARGB_8888 format 0xAARRGGBB (hex) 0-255 (dec)

	private static final Matrix matrix = new Matrix();

	/**
	 * Static, so every instance shares them; configurePaints resets both before each shape, so no
	 * settings carry over from an earlier draw.
	 */
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();

	/**
	 * Reused for each shape: reset, rebuilt in design units, then transformed in place by matrix.
	 */
	private static final Path path = new Path();

	/**
	 * Smaller of the two axis scales from the latest draw; configurePaints reads it for code 2, so
	 * it must be set before that call.
	 */
	private static float scaleFactor;

    /**
     * Tint that configurePaints puts on both paints; null leaves the shapes in their own colors.
     */
    protected static ColorFilter cf;

    @Override
	public void drawStroke(Canvas canvas, float cw, float ch, float defectX, float defectY, boolean isClearTexture)
	{
        // Raised before draw because draw reads it for each shape to choose outline or fill;
        // lowered afterwards so later plain draws fill again.
        isStroke = true;
		draw(canvas, cw, ch, defectX, defectY, isClearTexture);
        isStroke = false;
	}

    public static void setColorTint(int color) {
        // SRC_IN keeps only the drawn shape's coverage and paints it in the given color, so the
        // whole icon turns that color; it takes effect at the next configurePaints call, which
        // opens every draw.
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void clearColorTint(int color) {
        // Drops the tint so the next draw uses the paints' own colors.
        cf = null;
    }


    public void draw(Canvas canvas, int canvasWidth, int canvasHeight)
	{
		// No offset and no clearing.
		draw(canvas, canvasWidth, canvasHeight, 0, 0, false);
	}

	// Resets both paints, then applies the listed attribute codes
	private static void configurePaints (Integer... args)
	{
		// Codes in this class: 0 black fill, 1 miter join, 2 miter limit of 4 times scaleFactor, 3
		// butt cap, 4 fully transparent stroke color; any other code is ignored.
		fillPaint.reset();
		strokePaint.reset();

        // Set again on every call because reset removes the color filter.
        if (cf != null) {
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
				case 0: fillPaint.setColor(Color.parseColor("#000000"));
					break;
				case 1: strokePaint.setStrokeJoin(Paint.Join.MITER);
					break;
				case 2: strokePaint.setStrokeMiter(4 * scaleFactor);
					break;
				case 3: strokePaint.setStrokeCap(Paint.Cap.BUTT);
					break;
				case 4: strokePaint.setColor(Color.argb(0,0,0,0));
					break;
			}
		}
	}

	@Override
	public void draw(Canvas canvas, float cw, float ch, float defectX, float defectY, boolean isClearTexture)
	{

		// Example: cw 1024 and ch 512 give scaleX 2 and scaleY 1, so scaleFactor is 1 and the box
		// is moved right by (1024 - 512) / 2 = 256 and down by 0, plus the defect offsets.
		float scaleX = cw / 512f;
		float scaleY = ch / 512f;
		scaleFactor = (scaleX < scaleY)? scaleX: scaleY;

		configurePaints();

		// The saves here and below are popped in reverse order further down; save and restore
		// counts must stay equal, or the caller is left with this method's transform.
		canvas.save();

		canvas.translate((cw - scaleFactor * 512f)/2f + defectX, (ch - scaleFactor * 512f)/2f + defectY);
		matrix.reset();
		// The scale goes into the path points, not the canvas, so strokeSize is not multiplied by
		// scaleFactor; it is multiplied by the 1.61 canvas scale below.
		matrix.setScale(scaleFactor, scaleFactor);
		canvas.save();
		strokePaint.setColor(Color.argb(0,0,0,0));
		strokePaint.setStrokeCap(Paint.Cap.BUTT);
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		strokePaint.setStrokeMiter(4 * scaleFactor);
		// The design spans 0 to 317.75 units, and 317.75 × 1.61 ≈ 511.6, which fills the 512 box.
		canvas.scale(1.61f, 1.61f);
		canvas.save();
		canvas.save();


		fillPaint.setColor(Color.parseColor("#000000"));
		path.reset();
		path.moveTo(190.860f, 114.490f);
		path.lineTo(170.320f, 72.870f);
		path.cubicTo(168.170f, 68.520f, 163.730f, 65.760f, 158.880f, 65.760f);
		path.cubicTo(154.020f, 65.760f, 149.580f, 68.520f, 147.430f, 72.870f);
		path.lineTo(126.890f, 114.490f);
		path.lineTo(80.960f, 121.170f);
		path.cubicTo(76.160f, 121.860f, 72.160f, 125.230f, 70.660f, 129.850f);
		path.cubicTo(69.160f, 134.470f, 70.410f, 139.540f, 73.890f, 142.930f);
		path.lineTo(107.130f, 175.330f);
		path.lineTo(99.280f, 221.070f);
		path.cubicTo(98.460f, 225.860f, 100.430f, 230.700f, 104.360f, 233.550f);
		path.cubicTo(108.290f, 236.410f, 113.500f, 236.790f, 117.800f, 234.530f);
		path.lineTo(158.880f, 212.930f);
		path.lineTo(199.960f, 234.530f);
		path.cubicTo(201.820f, 235.510f, 203.860f, 235.990f, 205.890f, 235.990f);
		path.cubicTo(208.540f, 235.990f, 211.170f, 235.170f, 213.400f, 233.550f);
		path.cubicTo(217.330f, 230.700f, 219.290f, 225.860f, 218.470f, 221.070f);
		path.lineTo(210.630f, 175.330f);
		path.lineTo(243.860f, 142.930f);
		path.cubicTo(247.340f, 139.540f, 248.590f, 134.470f, 247.090f, 129.850f);
		path.cubicTo(245.590f, 125.230f, 241.600f, 121.860f, 236.790f, 121.170f);
		path.lineTo(190.860f, 114.490f);
		// The points above stay in design units; only here do they become pixels.
		path.transform(matrix);

        if (isClearTexture)
        {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }

        // Outline mode uses only the stroke paint; in fill mode the stroke paint still has alpha
        // 0, so its draw adds no visible color under the default blend.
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

		// The reset also drops the xfermode set above, so the next shape sets it again.
		configurePaints(4, 3, 1, 2);
		fillPaint.setColor(Color.parseColor("#000000"));
		canvas.save();
		path.reset();
		// The outer rounded square runs one way. A circle of radius 115.77 around (158.88, 158.88)
		// runs the other way, so under the default nonzero winding fill the circle stays empty and
		// the star shows through it.
		path.moveTo(286.530f, 0.000f);
		path.lineTo(31.230f, 0.000f);
		path.cubicTo(18.680f, 0.000f, 8.520f, 10.170f, 8.520f, 22.710f);
		path.lineTo(8.520f, 295.050f);
		path.cubicTo(8.520f, 307.590f, 18.690f, 317.750f, 31.230f, 317.750f);
		path.lineTo(286.530f, 317.750f);
		path.cubicTo(299.070f, 317.750f, 309.230f, 307.590f, 309.230f, 295.050f);
		path.lineTo(309.230f, 22.710f);
		path.cubicTo(309.230f, 10.170f, 299.070f, 0.000f, 286.530f, 0.000f);
		path.moveTo(158.880f, 274.650f);
		path.cubicTo(94.890f, 274.650f, 43.110f, 222.870f, 43.110f, 158.880f);
		path.cubicTo(43.110f, 94.890f, 94.880f, 43.110f, 158.880f, 43.110f);
		path.cubicTo(222.860f, 43.110f, 274.650f, 94.890f, 274.650f, 158.880f);
		path.cubicTo(274.650f, 222.860f, 222.870f, 274.650f, 158.880f, 274.650f);
		path.transform(matrix);

        if (isClearTexture)
        {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }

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

		configurePaints(4, 3, 1, 2, 0);
		// Pops the save taken just after canvas.scale(1.61), so the stretch is still in force.
		canvas.restore();

		configurePaints(4, 3, 1, 2);
		fillPaint.setColor(Color.parseColor("#000000"));
		// No drawing happens between each save and restore in this run, so only the paint settings
		// change.
		canvas.save();
		canvas.restore();
		configurePaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		configurePaints(4, 3, 1, 2, 0);
		// Pops the save taken before canvas.scale(1.61), which removes the stretch.
		canvas.restore();



		configurePaints();

		// Removes the centring translate, giving the canvas back as the caller passed it.
		canvas.restore();
	}
}
