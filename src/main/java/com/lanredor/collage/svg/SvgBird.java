/*
 * Renders one fixed vector outline, defined in a 512-unit square, onto an Android Canvas, scaled
 * uniformly to fit the given box and centered with an optional offset. draw derives the fit scale
 * and rebuilds a single static Path from hard-coded curve commands. It scales that path through a
 * shared Matrix, then paints it filled plus stroked or, when drawStroke has raised the inherited
 * isStroke flag, stroked only. Scale, matrix, paints, path and tint filter are static and so
 * shared by every instance, and each draw call resets them before use.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;

public class SvgBird extends Svg {

    /**
     * Tint shared by all instances; attached to both paints after every reset when non-null.
     */
    protected static ColorFilter cf;

    public static void setColorTint(int color) {
        // SRC_IN recolors everything drawn to this color while keeping its alpha coverage.
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void clearColorTint(int color) {
        // Later resets then leave both paints unfiltered.
        cf = null;
    }


    /**
     * Set on each draw before applyPaintFlags reads it for code 1.
     */
    private static float scale;
	
	private static final Matrix matrix = new Matrix();
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();

    @Override
    public void drawStroke(Canvas canvas, float width, float height, float dx, float dy, boolean clearMode) {
        // isStroke is raised only for this call, so plain draw calls keep filling.
        isStroke = true;
        draw(canvas, width, height, dx, dy, clearMode);
        isStroke = false;
    }

    public void draw(Canvas canvas, int width, int height) {
        draw(canvas, width, height, 0.0f, 0.0f, false);
    }


    @Override
    public void draw(Canvas canvas, float width, float height, float dx, float dy, boolean clearMode)
	{
		// 2 * width / 1024 equals width / 512; for 300 by 600, scaleW is about 0.586 and scaleH
		// about 1.172, so scale is 0.586.
		float scaleW = 2 * width / 1024.0f;
		float scaleH = 2 * height / 1024.0f;
		SvgBird.scale = scaleW < scaleH ? scaleW : scaleH;
		
		applyPaintFlags();
		
		canvas.save();
		// For 300 by 600 at scale 0.586, 512 * scale is 300, so the x shift is 0 and the y shift
		// is (600 - 300) / 2 = 150, before dx and dy.
		canvas.translate((width - 512 * SvgBird.scale) / 2 + dx, (height - 512 * SvgBird.scale) / 2 + dy);
		matrix.reset();
		// Scaling the path rather than the canvas keeps later stroke widths in canvas units.
		matrix.setScale(SvgBird.scale, SvgBird.scale);
		canvas.save();
        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        // Miter limit follows the fit scale, at 4 times scale.
        strokePaint.setStrokeMiter(4.000f * SvgBird.scale);
		
		// A scale of 1.0 leaves the canvas unchanged.
		canvas.scale(1.000f, 1.000f);
		canvas.save();
		canvas.save();

        // The static path is transformed in place each call, so without this reset old contours
        // and scaling would pile up.
        path.reset();
        // One contour, closed by returning to its start point (512, 97.21).
        path.moveTo(512.000f, 97.210f);
        path.cubicTo(493.160f, 105.560f, 472.920f, 111.210f, 451.670f, 113.750f);
        path.cubicTo(473.360f, 100.750f, 490.010f, 80.170f, 497.860f, 55.640f);
        path.cubicTo(477.560f, 67.670f, 455.080f, 76.420f, 431.150f, 81.130f);
        path.cubicTo(411.990f, 60.710f, 384.690f, 47.960f, 354.480f, 47.960f);
        path.cubicTo(296.470f, 47.960f, 249.440f, 94.990f, 249.440f, 153.000f);
        path.cubicTo(249.440f, 161.230f, 250.370f, 169.250f, 252.160f, 176.930f);
        path.cubicTo(164.860f, 172.550f, 87.460f, 130.730f, 35.650f, 67.180f);
        path.cubicTo(26.610f, 82.690f, 21.420f, 100.740f, 21.420f, 119.990f);
        path.cubicTo(21.420f, 156.430f, 39.970f, 188.590f, 68.150f, 207.420f);
        path.cubicTo(50.940f, 206.880f, 34.740f, 202.150f, 20.580f, 194.280f);
        path.cubicTo(20.570f, 194.720f, 20.570f, 195.160f, 20.570f, 195.600f);
        path.cubicTo(20.570f, 246.500f, 56.780f, 288.950f, 104.830f, 298.610f);
        path.cubicTo(96.020f, 301.000f, 86.730f, 302.290f, 77.150f, 302.290f);
        path.cubicTo(70.390f, 302.290f, 63.810f, 301.630f, 57.390f, 300.400f);
        path.cubicTo(70.760f, 342.130f, 109.550f, 372.510f, 155.520f, 373.350f);
        path.cubicTo(119.570f, 401.530f, 74.270f, 418.320f, 25.060f, 418.320f);
        path.cubicTo(16.580f, 418.320f, 8.220f, 417.820f, 0.000f, 416.850f);
        path.cubicTo(46.490f, 446.660f, 101.700f, 464.050f, 161.020f, 464.050f);
        path.cubicTo(354.230f, 464.050f, 459.890f, 303.980f, 459.890f, 165.170f);
        path.cubicTo(459.890f, 160.620f, 459.790f, 156.090f, 459.580f, 151.580f);
        path.cubicTo(480.110f, 136.780f, 497.920f, 118.280f, 512.000f, 97.210f);
        // At scale 0.5 the start point (512, 97.21) becomes (256, 48.605).
        path.transform(matrix);
        if(clearMode)
        {
            // CLEAR erases covered pixels; a new xfermode object is made on each clear-mode call
            // and dropped at the next reset.
            fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        if(isStroke)
        {
            // In stroke-only mode, color and width come from inherited fields.
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize );
            canvas.drawPath(path, strokePaint);
        }
        else {
            canvas.drawPath(path, fillPaint);
            // Fill mode also strokes, using the transparent color set earlier.
            canvas.drawPath(path, strokePaint);
        }
        // The four saves above are matched by four restores; these first two pop the inner saves.
        canvas.restore();
        // This class numbers codes differently from SvgBearHeart: 3 transparent stroke color, 2
        // butt cap, 0 miter join, 1 scaled miter limit.
        applyPaintFlags(3,2,0,1);
        canvas.restore();
        applyPaintFlags(3,2,0,1);
        // Each empty save and restore pair leaves the canvas unchanged; only the paint reset has
        // an effect.
        canvas.save();
        canvas.restore();
        applyPaintFlags(3,2,0,1);
        canvas.save();
        canvas.restore();
        applyPaintFlags(3,2,0,1);
        canvas.save();
        canvas.restore();
        applyPaintFlags(3,2,0,1);
        canvas.save();
        canvas.restore();
        applyPaintFlags(3,2,0,1);
        canvas.save();
        canvas.restore();
        applyPaintFlags(3,2,0,1);
        canvas.save();
        canvas.restore();
        applyPaintFlags(3,2,0,1);
        canvas.save();
        canvas.restore();
        applyPaintFlags(3,2,0,1);
        canvas.save();
        canvas.restore();
        applyPaintFlags(3,2,0,1);
        canvas.save();
        canvas.restore();
        applyPaintFlags(3,2,0,1);
        canvas.save();
        canvas.restore();
        applyPaintFlags(3,2,0,1);
        canvas.save();
        canvas.restore();
        applyPaintFlags(3,2,0,1);
        canvas.save();
        canvas.restore();
        applyPaintFlags(3,2,0,1);
        canvas.save();
        canvas.restore();
        applyPaintFlags(3,2,0,1);
        canvas.save();
        canvas.restore();
        applyPaintFlags(3,2,0,1);
        canvas.save();
        canvas.restore();
        applyPaintFlags(3,2,0,1);
        canvas.save();
        canvas.restore();
        applyPaintFlags(3,2,0,1);
        canvas.restore();
        // Returns both paints to the base state.
        applyPaintFlags();
		// Undoes the translate from the outermost save.
		canvas.restore();
	}

	// Resets both paints, then applies the given attribute codes
	private static void applyPaintFlags(Integer...flags )
	{
		// Starting from defaults drops colors, stroke settings, xfermode and any earlier filter.
		fillPaint.reset();
		strokePaint.reset();
        if(cf != null)
        {
            fillPaint.setColorFilter(cf);
            strokePaint.setColorFilter(cf);
        }

		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);
		fillPaint.setStyle(Style.FILL);
		strokePaint.setStyle(Style.STROKE);
		
		// Codes apply in order; unknown ones fall to default, and a null element fails on
		// unboxing.
		for(int i: flags)
		{
			
			switch(i)
			{

			case 0:
				strokePaint.setStrokeJoin(Join.MITER);
			break;

			case 1:
                strokePaint.setStrokeMiter(4.000f * scale);	
			break;
			
			case 2:
				strokePaint.setStrokeCap(Cap.BUTT);
			break;
			case 3:
				strokePaint.setColor(Color.argb(0,0,0,0));
			break;
			default: break;
			}
		}
	}

}
