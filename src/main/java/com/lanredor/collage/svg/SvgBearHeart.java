/*
 * Renders one fixed vector outline, given in a 512-unit square, onto an Android Canvas, scaled
 * uniformly to fit the target box and centered with an optional offset. draw works out the fit
 * scale, rebuilds one Path from hard-coded moveTo, cubicTo and lineTo commands, and scales that
 * path through a shared Matrix. It then paints the path filled plus stroked or, after drawStroke
 * raises the inherited isStroke flag, stroked only. Scale, matrix, paints, path and tint filter
 * are static, so every instance shares them, and each draw call rebuilds them before use.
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

public class SvgBearHeart extends Svg {

    /**
     * Shared tint; when non-null, applyPaintFlags attaches it to both paints after each reset, so
     * it affects every later draw of any instance.
     */
    protected static ColorFilter cf;

    /**
     * SRC_IN keeps the alpha of what is drawn and replaces its color, so the whole outline comes
     * out in this one color.
     */
    public static void setColorTint(int color) {
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void clearColorTint(int color) {
        // Later resets then leave both paints without a color filter.
        cf = null;
    }


    /**
     * Fit factor from the latest draw call; applyPaintFlags reads it for code 2, so it must be set
     * before that call.
     */
    private static float scale;
	
	private static final Matrix matrix = new Matrix();
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();



    @Override
    public void drawStroke(Canvas canvas, float width, float height, float dx, float dy, boolean clearMode) {
        // isStroke is raised only for the length of this call, so later plain draw calls fill
        // again.
        isStroke = true;
        draw(canvas, width, height, dx, dy, clearMode);
        isStroke = false;
    }

    public void draw(Canvas canvas, int width, int height) {
        // Draws at the canvas origin with no offset and normal painting.
        draw(canvas, width, height, 0.0f, 0.0f, false);
    }


    @Override
    public void draw(Canvas canvas, float width, float height, float dx, float dy, boolean clearMode)
	{
		// The smaller ratio wins so the 512-unit square fits both sides; for 1024 by 512, scaleW
		// is 2 and scaleH is 1, so scale is 1.
		float scaleW = width / 512.0f;
		float scaleH = height / 512.0f;
		SvgBearHeart.scale = scaleW < scaleH ? scaleW : scaleH;
		
		// Starts from base paints, which also drops any xfermode left from an earlier clear-mode
		// draw.
		applyPaintFlags();
		
		canvas.save();
		// Centers the scaled square: for 1024 by 512 at scale 1, the x shift is (1024 - 512) / 2 =
		// 256 and the y shift is 0, then dx and dy are added.
		canvas.translate((width - 512 * SvgBearHeart.scale) / 2 + dx, (height - 512 * SvgBearHeart.scale) / 2 + dy);
		matrix.reset();
		// The scale goes into the path coordinates rather than the canvas, so stroke widths set
		// later stay in canvas units.
		matrix.setScale(SvgBearHeart.scale, SvgBearHeart.scale);
		canvas.save();
        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        // Miter limit is 4 times the fit scale; at scale 2 it is 8.
        strokePaint.setStrokeMiter(4.000f * SvgBearHeart.scale);
		
		// Shrinks all later drawing by 1% toward the translated origin, so the outline ends
		// slightly inside the fitted square.
		canvas.scale(.99f, .99f);
		canvas.save();
		canvas.save();
		canvas.save();

        fillPaint.setColor(Color.parseColor("#000000"));
        // The static path is transformed in place, so it must be reset each call; otherwise old
        // contours and earlier scaling would pile up.
        path.reset();
        // First contour: an outer outline that ends back at its start point.
        path.moveTo(458.800f, 297.040f);
        path.cubicTo(458.800f, 263.050f, 431.240f, 235.480f, 397.240f, 235.480f);
        path.cubicTo(383.380f, 235.480f, 370.640f, 240.120f, 360.350f, 247.840f);
        path.cubicTo(352.830f, 240.350f, 344.430f, 233.800f, 335.410f, 228.110f);
        path.cubicTo(355.840f, 208.000f, 368.540f, 180.050f, 368.540f, 149.120f);
        path.cubicTo(368.540f, 138.830f, 367.030f, 128.910f, 364.410f, 119.450f);
        path.cubicTo(392.870f, 114.670f, 414.570f, 89.990f, 414.570f, 60.180f);
        path.cubicTo(414.570f, 26.950f, 387.630f, 0.000f, 354.390f, 0.000f);
        path.cubicTo(326.310f, 0.000f, 302.800f, 19.250f, 296.150f, 45.250f);
        path.cubicTo(284.150f, 40.800f, 271.220f, 38.250f, 257.680f, 38.250f);
        path.cubicTo(244.870f, 38.250f, 232.620f, 40.540f, 221.190f, 44.520f);
        path.cubicTo(214.290f, 18.900f, 190.950f, 0.000f, 163.140f, 0.000f);
        path.cubicTo(129.910f, 0.000f, 102.960f, 26.940f, 102.960f, 60.180f);
        path.cubicTo(102.960f, 89.270f, 123.600f, 113.530f, 151.030f, 119.130f);
        path.cubicTo(148.360f, 128.680f, 146.820f, 138.700f, 146.820f, 149.110f);
        path.cubicTo(146.820f, 180.510f, 159.930f, 208.810f, 180.920f, 228.970f);
        path.cubicTo(172.340f, 234.530f, 164.330f, 240.880f, 157.150f, 248.080f);
        path.cubicTo(146.810f, 240.200f, 133.940f, 235.470f, 119.930f, 235.470f);
        path.cubicTo(85.930f, 235.470f, 58.360f, 263.030f, 58.360f, 297.030f);
        path.cubicTo(58.360f, 329.560f, 83.620f, 356.130f, 115.590f, 358.370f);
        path.cubicTo(115.970f, 364.780f, 116.660f, 371.110f, 117.860f, 377.270f);
        path.cubicTo(89.290f, 397.860f, 85.110f, 442.500f, 108.880f, 478.200f);
        path.cubicTo(133.110f, 514.600f, 177.140f, 527.860f, 207.210f, 507.840f);
        path.cubicTo(214.550f, 502.950f, 220.350f, 496.510f, 224.620f, 489.080f);
        path.cubicTo(235.610f, 491.780f, 247.040f, 493.370f, 258.870f, 493.370f);
        path.cubicTo(270.760f, 493.370f, 282.230f, 491.770f, 293.280f, 489.050f);
        path.cubicTo(297.550f, 496.500f, 303.350f, 502.940f, 310.710f, 507.840f);
        path.cubicTo(340.780f, 527.860f, 384.810f, 514.600f, 409.040f, 478.200f);
        path.cubicTo(432.860f, 442.430f, 428.620f, 397.680f, 399.910f, 377.150f);
        path.cubicTo(401.090f, 371.020f, 401.780f, 364.720f, 402.160f, 358.350f);
        path.cubicTo(433.860f, 355.820f, 458.800f, 329.360f, 458.800f, 297.040f);
        // Second contour, inside the first; how the two combine follows the path's fill type and
        // winding.
        path.moveTo(268.150f, 414.980f);
        path.lineTo(266.700f, 414.750f);
        path.cubicTo(208.030f, 390.650f, 185.410f, 333.270f, 211.250f, 309.180f);
        path.cubicTo(237.100f, 285.080f, 266.710f, 314.370f, 266.710f, 314.370f);
        path.lineTo(266.920f, 314.370f);
        path.cubicTo(266.920f, 314.370f, 296.530f, 285.080f, 322.380f, 309.180f);
        path.cubicTo(348.210f, 333.270f, 326.830f, 390.880f, 268.150f, 414.980f);
        // Maps every point by the fit scale; at scale 0.5, (458.8, 297.04) becomes (229.4,
        // 148.52).
        path.transform(matrix);
        if(clearMode)
        {
            // Erases covered pixels instead of painting; the xfermode lasts only until the next
            // applyPaintFlags reset.
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        if(isStroke)
        {
            // Color and width come from inherited fields and are used only in stroke-only mode.
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize );
            canvas.drawPath(path, strokePaint);
        }
        else {
            // In fill mode the stroke paint still holds the fully transparent color set above.
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        // Pops the innermost of five saves; the restores below match them one for one, the last
        // undoing the translate.
        canvas.restore();
        // Resets both paints, then applies codes 4, 3, 1, 2: transparent stroke color, butt cap,
        // miter join, scaled miter limit.
        applyPaintFlags(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));
		canvas.restore();
        applyPaintFlags(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));
		canvas.restore();
        applyPaintFlags(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));
		canvas.save();
		canvas.restore();
        // Code 0 adds a black fill; each empty save and restore pair leaves the canvas matrix
        // unchanged.
        applyPaintFlags(4,3,1,2,0);
		canvas.save();
		canvas.restore();
        applyPaintFlags(4,3,1,2,0);
		canvas.save();
		canvas.restore();
        applyPaintFlags(4,3,1,2,0);
		canvas.save();
		canvas.restore();
        applyPaintFlags(4,3,1,2,0);
		canvas.save();
		canvas.restore();
        applyPaintFlags(4,3,1,2,0);
		canvas.save();
		canvas.restore();
        applyPaintFlags(4,3,1,2,0);
		canvas.save();
		canvas.restore();
        applyPaintFlags(4,3,1,2,0);
		canvas.save();
		canvas.restore();
        applyPaintFlags(4,3,1,2,0);
		canvas.save();
		canvas.restore();
        applyPaintFlags(4,3,1,2,0);
		canvas.save();
		canvas.restore();
        applyPaintFlags(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4,3,1,2,0);
        canvas.restore();
        // Leaves both paints in the base state after drawing.
        applyPaintFlags();
		canvas.restore();
	}

	// Resets both paints, then applies the given attribute codes
	private static void applyPaintFlags(Integer...flags )
	{
		// Starting from defaults drops any color, xfermode or filter from earlier steps, so only
		// what follows applies.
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
		
		// Codes apply in the order given; unknown codes are ignored, and a null element would
		// throw on unboxing.
		for(int i: flags)
		{
			
			switch(i)
			{
			case 0:
				fillPaint.setColor(Color.parseColor("#000000"));
			break;

			case 1:
				strokePaint.setStrokeJoin(Join.MITER);
			break;

			case 2:
                strokePaint.setStrokeMiter(4.000f * scale);	
			break;
			
			case 3:
				strokePaint.setStrokeCap(Cap.BUTT);
			break;
			case 4:
				strokePaint.setColor(Color.argb(0,0,0,0));
			break;
			default: break;
			}
		}
	}

}
