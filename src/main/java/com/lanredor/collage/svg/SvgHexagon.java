/*
 * Draws a regular hexagon from a 512 by 512 design box onto an Android Canvas, fitted and centred
 * in a requested width and height. draw scales one closed six-point path with a Matrix, then
 * paints it with static fill and stroke Paints that applyStyleFlags resets between groups.
 * drawStroke reruns draw with isStroke set, so only the outline is painted. The static matrix,
 * paints, path and scale are shared by all instances and overwritten on each draw.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgHexagon extends Svg
{
	// //////////////////////////////////////////////////////////////////////////
	// Fields

	private static final Matrix matrix = new Matrix();
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();
	private static final Path path = new Path();
	private static float scale;

	// //////////////////////////////////////////////////////////////////////////
	// SVG Drawing

	@Override
	public void drawStroke(final Canvas canvas, final float arg_width,
			final float arg_height, final float canvas_offset_x,
			final float canvas_offset_y, final boolean clear_mode)
	{
		isStroke = true;
		draw(canvas, arg_width, arg_height, canvas_offset_x, canvas_offset_y,
				clear_mode);
		isStroke = false;
	}

	public void draw(final Canvas canvas, final int width, final int height)
	{
		draw(canvas, width, height, 0, 0, false);
	}

	@Override
	public void draw(final Canvas canvas, final float arg_width,
			final float arg_height, float canvas_offset_x,
			float canvas_offset_y, final boolean clear_mode)
	{
		float svg_width = 512;
		float svg_height = 512;
		float scaleW = arg_width / svg_width;
		float scaleH = arg_height / svg_height;
		// Takes the smaller ratio: 256 by 512 gives min(0.5, 1) = 0.5, so the width limits the
		// hexagon.
		scale = (scaleW < scaleH ? scaleW : scaleH);

		applyStyleFlags();
		{
			// Set scale and translation
			canvas.save();

			// Centres the fitted box: 256 by 512 at scale 0.5 adds 0 to x and (512 − 256) / 2 =
			// 128 to y.
			canvas_offset_x += (arg_width - (svg_width * scale)) / 2.0f;
			canvas_offset_y += (arg_height - (svg_height * scale)) / 2.0f;

			canvas.translate(canvas_offset_x, canvas_offset_y);

			// Scale matrix
			matrix.reset();
			// The 2.77 factor is in the matrix rather than on the canvas, so strokes are not
			// widened by it. x 184.75 becomes about 511.8 design units and y 172.38 about 477.5,
			// each then times scale.
			matrix.setScale(scale * 2.77f, scale * 2.77f);
		}
		{
			canvas.save();

			// Styles the stroke before the path: transparent colour, butt cap, miter join and a
			// miter limit of 4 times scale.
			strokePaint.setColor(0x00000000);
			strokePaint.setStrokeCap(Paint.Cap.BUTT);
			strokePaint.setStrokeJoin(Paint.Join.MITER);
			strokePaint.setStrokeMiter(scale * 4.0f);

			// /path
			canvas.save();

			// Set matrix & paint
			{
				// Moves cursor
				path.reset();
				// Flat-topped hexagon with sides of 92.38 units; for example, (0, 92.38) to
				// (46.19, 12.38) is sqrt(46.19² + 80²) ≈ 92.38. The fill colour is not set, so it
				// uses the black default left by Paint.reset.
				path.moveTo(0.00f, 92.38f);
				path.lineTo(46.19f, 12.38f);
				path.lineTo(138.57f, 12.38f);
				path.lineTo(184.75f, 92.38f);
				path.lineTo(138.57f, 172.38f);
				path.lineTo(46.19f, 172.38f);
				path.lineTo(0.00f, 92.38f);
				path.transform(matrix);

				// Apply to canvas
				if (clear_mode) {
					// If drawing a transparent/cleared path
					fillPaint.setXfermode(xferModeClear);
					// Clear mode makes both paints erase the covered area; the applyStyleFlags
					// call after the path resets the mode.
					strokePaint.setXfermode(xferModeClear);
				}

				// In fill mode the stroke paint still has the transparent colour, so only the fill
				// shows.
				if(isStroke) {
					strokePaint.setColor(colorStroke);
					strokePaint.setStrokeWidth(strokeSize);
					canvas.drawPath(path, strokePaint);
				} else {
					canvas.drawPath(path, fillPaint);
					canvas.drawPath(path, strokePaint);
				}
			}
			canvas.restore();
			// End path
			applyStyleFlags(3, 2, 0, 1);

			// Empty groups
			canvas.save();
			canvas.restore();
			// Empty groups leave the canvas unchanged and only restyle the paints again. Flag
			// numbers here run 0 to 3 and differ from SvgHeartStar's.
			applyStyleFlags(3, 2, 0, 1);

			canvas.save();
			canvas.restore();
			applyStyleFlags(3, 2, 0, 1);

			canvas.save();
			canvas.restore();
			applyStyleFlags(3, 2, 0, 1);

			canvas.save();
			canvas.restore();
			applyStyleFlags(3, 2, 0, 1);

			canvas.save();
			canvas.restore();
			applyStyleFlags(3, 2, 0, 1);

			canvas.save();
			canvas.restore();
			applyStyleFlags(3, 2, 0, 1);

			canvas.save();
			canvas.restore();
			applyStyleFlags(3, 2, 0, 1);

			canvas.save();
			canvas.restore();
			applyStyleFlags(3, 2, 0, 1);

			canvas.save();
			canvas.restore();
			applyStyleFlags(3, 2, 0, 1);

			canvas.save();
			canvas.restore();
			applyStyleFlags(3, 2, 0, 1);

			canvas.save();
			canvas.restore();
			applyStyleFlags(3, 2, 0, 1);

			canvas.save();
			canvas.restore();
			applyStyleFlags(3, 2, 0, 1);

			canvas.save();
			canvas.restore();
			applyStyleFlags(3, 2, 0, 1);

			canvas.save();
			canvas.restore();
			applyStyleFlags(3, 2, 0, 1);

			canvas.save();
			canvas.restore();
			applyStyleFlags(3, 2, 0, 1);

			canvas.save();
			canvas.restore();
			applyStyleFlags(3, 2, 0, 1);

			canvas.restore();
		}
		// Resets the paints without flags before the outermost restore removes the centring
		// translation.
		applyStyleFlags();
		canvas.restore();
	}

	/**
	 * Resets both paints and applies the given style flags:
	 * 0 miter join, 1 scaled miter limit, 2 butt cap, 3 transparent stroke.
	 */
	private static void applyStyleFlags(final Integer...flags)
	{
		// Both paints lose colour, mode and filter here, and cf, when non-null, is reapplied to
		// both.
		fillPaint.reset();
		strokePaint.reset();

		// Setup filters
		if(cf != null)
		{
			fillPaint.setColorFilter(cf);
			strokePaint.setColorFilter(cf);
		}
		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);

		// Process settings
		for(final int setting : flags)
		{
			switch (setting)
			{
				case 0:
				{
					strokePaint.setStrokeJoin(Paint.Join.MITER);
					break;
				}
				case 1:
				{
					strokePaint.setStrokeMiter(4.000000f * scale);
					break;
				}
				case 2:
				{
					strokePaint.setStrokeCap(Paint.Cap.BUTT);
					break;
				}
				case 3:
				{
					strokePaint.setColor(0x00000000);
					break;
				}
			}
		}
	}


}
