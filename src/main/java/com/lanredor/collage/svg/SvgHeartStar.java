/*
 * Draws a shape made of two closed contours, defined in a 512 by 512 design box, onto an Android
 * Canvas, fitted and centred inside a requested width and height. Each draw call rebuilds both
 * contours in one shared Path, scales them with a Matrix, and paints them with fill and stroke
 * Paints that applyStyleFlags resets and restyles between groups. The paints, path, matrix, scale
 * and tint filter are static, so all instances share them and every draw overwrites them.
 * drawStroke runs the same pass with isStroke set, so only outlines in colorStroke are painted.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class SvgHeartStar extends Svg
{
	// //////////////////////////////////////////////////////////////////////////
	// Fields

	private static final Matrix matrix = new Matrix();
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();
	private static final Path path = new Path();
	/**
	 * Fit factor from the 512-unit design box to the target size. applyStyleFlags reads it for the
	 * miter limit, so draw must set it before any styling.
	 */
	private static float scale;

	/**
	 * Tint applied as a colour filter to both paints on every applyStyleFlags call; null means no
	 * tint. setColorTint sets it and clearColorTint clears it.
	 */
	protected static ColorFilter cf;

	// //////////////////////////////////////////////////////////////////////////
	// SVG Drawing

	@Override
	public void drawStroke(final Canvas canvas, final float arg_width,
			final float arg_height, final float canvas_offset_x,
			final float canvas_offset_y, final boolean clear_mode)
	{
		// The flag is cleared again only after draw returns, so both contours in that one call are
		// drawn in stroke mode.
		isStroke = true;
		draw(canvas, arg_width, arg_height, canvas_offset_x, canvas_offset_y,
				clear_mode);
		isStroke = false;
	}

	/**
	 * Fills the whole width by height area from the canvas origin, without clear mode.
	 */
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
		// Uniform fit keeps the aspect ratio: width 1024 and height 512 give min(2, 1) = 1, so the
		// height fills exactly.
		scale = Math.min(arg_width / svg_width, arg_height / svg_height);

		// Starts from freshly reset, anti-aliased paints that carry the current tint, before any
		// group styling.
		applyStyleFlags();
		{
			// Set scale and translation
			canvas.save();

			// Centres the fitted box in the spare space: width 1024, height 512 and scale 1 add
			// 256 to x and 0 to y.
			canvas_offset_x += (arg_width - (svg_width * scale)) / 2.0f;
			canvas_offset_y += (arg_height - (svg_height * scale)) / 2.0f;

			// Translation is on the canvas and scaling is in the path matrix, so these offsets are
			// in target pixels, not design units.
			canvas.translate(canvas_offset_x, canvas_offset_y);

			// Scale matrix
			matrix.reset();
			matrix.setScale(scale, scale);
		}
		{
			canvas.save();

			strokePaint.setColor(0x00000000);
			strokePaint.setStrokeCap(Paint.Cap.BUTT);
			strokePaint.setStrokeJoin(Paint.Join.MITER);
			// Miter limit of 4 multiplied by the fit scale, the same value as flag 2 of
			// applyStyleFlags.
			strokePaint.setStrokeMiter(scale * 4.0f);

			// Scale canvas
			canvas.scale(1.72f, 1.72f);

			// The 1.72 canvas scale set just above multiplies path geometry after the matrix. The
			// widest point, x 297, becomes 297 × 1.72 ≈ 511 design units, just inside 512. Because
			// it is on the canvas, strokeSize is drawn 1.72 times wider.
			canvas.save();

			canvas.save();

			// /path
			canvas.save();

			// Set matrix & paint
			{
				// Set fill paint
				fillPaint.setColor(0xff000000);

				// Moves cursor
				path.reset();
				// First contour, in design units spanning about x 146 to 282 and y 117 to 246,
				// filled in black.
				path.moveTo(171.77f, 242.26f);
				path.cubicTo(171.45f, 244.31f, 172.28f, 245.52f, 173.73f,
						245.52f);
				path.cubicTo(174.26f, 245.52f, 174.88f, 245.36f, 175.55f,
						245.01f);
				path.lineTo(209.66f, 227.73f);
				path.cubicTo(210.92f, 227.09f, 212.58f, 226.77f, 214.23f,
						226.77f);
				path.cubicTo(215.89f, 226.77f, 217.55f, 227.09f, 218.81f,
						227.73f);
				path.lineTo(252.91f, 245.01f);
				path.cubicTo(253.59f, 245.36f, 254.2f, 245.52f, 254.74f,
						245.52f);
				path.cubicTo(256.19f, 245.52f, 257.02f, 244.31f, 256.7f,
						242.26f);
				path.lineTo(250.8f, 204.49f);
				path.cubicTo(250.37f, 201.7f, 251.64f, 197.78f, 253.63f,
						195.78f);
				path.lineTo(280.61f, 168.69f);
				path.cubicTo(282.6f, 166.69f, 281.95f, 164.69f, 279.16f,
						164.24f);
				path.lineTo(241.41f, 158.18f);
				path.cubicTo(238.62f, 157.73f, 235.29f, 155.31f, 234.0f,
						152.8f);
				path.lineTo(216.57f, 118.77f);
				path.cubicTo(215.93f, 117.51f, 215.08f, 116.88f, 214.23f,
						116.88f);
				path.cubicTo(213.39f, 116.88f, 212.54f, 117.51f, 211.9f,
						118.77f);
				path.lineTo(194.46f, 152.8f);
				path.cubicTo(193.18f, 155.31f, 189.85f, 157.73f, 187.06f,
						158.18f);
				path.lineTo(149.31f, 164.24f);
				path.cubicTo(146.52f, 164.69f, 145.87f, 166.69f, 147.86f,
						168.69f);
				path.lineTo(174.84f, 195.78f);
				path.cubicTo(176.83f, 197.78f, 178.1f, 201.7f, 177.67f,
						204.49f);
				path.lineTo(171.77f, 242.26f);
				// Applies the fit scale to the coordinates; the shared path is reset and rebuilt
				// on every call.
				path.transform(matrix);

				// Apply to canvas
				if (clear_mode) {
					// If drawing a transparent/cleared path
					fillPaint.setXfermode(xferModeClear);
					// Both paints get the clear transfer mode, so this contour erases the covered
					// canvas area instead of painting it.
					strokePaint.setXfermode(xferModeClear);
				}

				// Stroke mode paints only the outline, in colorStroke with width strokeSize. Fill
				// mode paints the fill, then the stroke paint, which is still fully transparent
				// here.
				if(isStroke) {
					strokePaint.setColor(colorStroke);
					strokePaint.setStrokeWidth(strokeSize);
					canvas.drawPath(path, strokePaint);
				} else {
					canvas.drawPath(path, fillPaint);
					canvas.drawPath(path, strokePaint);
				}

			}

			// Pops the per-path save. Each save in draw has a matching restore, so the canvas
			// leaves with the save depth it had on entry.
			canvas.restore();
			// End path
			applyStyleFlags(4, 3, 1, 2);
			// Reapplies transparent stroke, butt cap, miter join and scaled miter, and sets the
			// fill back to black.
			fillPaint.setColor(0xff000000);

			canvas.restore();
			applyStyleFlags(4, 3, 1, 2);
			fillPaint.setColor(0xff000000);

			canvas.save();

			// /path2
			canvas.save();

			// Set matrix & paint
			{
				// Moves cursor
				path.reset();
				// Second contour, spanning about x 0 to 297 and y 23 to 274. Its block sets no
				// fill colour, so it uses the black fill set just before its group.
				path.moveTo(285.54f, 151.19f);
				path.cubicTo(293.14f, 134.89f, 297.0f, 118.56f, 297.0f,
						102.42f);
				path.cubicTo(297.0f, 58.65f, 261.39f, 23.04f, 217.62f,
						23.04f);
				path.cubicTo(188.01f, 23.04f, 162.14f, 39.33f, 148.5f,
						63.41f);
				path.cubicTo(134.85f, 39.33f, 108.98f, 23.04f, 79.38f,
						23.04f);
				path.cubicTo(35.61f, 23.04f, 0.0f, 58.65f, 0.0f, 102.42f);
				path.cubicTo(0.0f, 125.5f, 7.85f, 148.98f, 23.32f, 172.19f);
				path.cubicTo(35.34f, 190.21f, 51.99f, 208.15f, 72.81f,
						225.5f);
				path.cubicTo(107.88f, 254.73f, 142.46f, 272.15f, 143.91f,
						272.88f);
				path.cubicTo(145.35f, 273.6f, 146.93f, 273.96f, 148.5f,
						273.96f);
				path.cubicTo(150.07f, 273.96f, 151.64f, 273.6f, 153.09f,
						272.88f);
				path.cubicTo(153.82f, 272.51f, 162.97f, 267.9f, 176.35f,
						259.68f);
				path.cubicTo(175.48f, 259.81f, 174.61f, 259.89f, 173.73f,
						259.89f);
				path.cubicTo(168.93f, 259.89f, 164.41f, 257.82f, 161.34f,
						254.23f);
				path.cubicTo(158.08f, 250.42f, 156.74f, 245.38f, 157.57f,
						240.05f);
				path.lineTo(163.14f, 204.4f);
				path.lineTo(137.68f, 178.83f);
				path.cubicTo(132.87f, 173.99f, 131.16f, 167.5f, 133.13f,
						161.45f);
				path.cubicTo(135.09f, 155.4f, 140.29f, 151.14f, 147.03f,
						150.05f);
				path.lineTo(182.66f, 144.33f);
				path.lineTo(199.11f, 112.22f);
				path.cubicTo(202.22f, 106.14f, 207.87f, 102.52f, 214.23f,
						102.52f);
				path.cubicTo(220.59f, 102.52f, 226.25f, 106.14f, 229.36f,
						112.22f);
				path.lineTo(245.81f, 144.33f);
				path.lineTo(285.54f, 151.19f);
				path.transform(matrix);

				// Apply to canvas
				if (clear_mode) {
					// If drawing a transparent/cleared path
					fillPaint.setXfermode(xferModeClear);
					strokePaint.setXfermode(xferModeClear);
				}

				if(isStroke) {
					strokePaint.setColor(colorStroke);
					strokePaint.setStrokeWidth(strokeSize);
					canvas.drawPath(path, strokePaint);
				} else {
					canvas.drawPath(path, fillPaint);
					canvas.drawPath(path, strokePaint);
				}

			}

			// The reset here removes any clear transfer mode, so clear_mode affects only the
			// drawPath calls inside the path blocks.
			canvas.restore();
			// End path2
			applyStyleFlags(4, 3, 1, 2, 0);

			canvas.restore();
			applyStyleFlags(4, 3, 1, 2, 0);

			canvas.restore();
			applyStyleFlags(4, 3, 1, 2);
			fillPaint.setColor(0xff000000);

			// Empty groups
			canvas.save();
			// Each empty save and restore pair leaves the canvas unchanged and only resets the
			// paints again.
			canvas.restore();
			applyStyleFlags(4, 3, 1, 2, 0);

			canvas.save();
			canvas.restore();
			applyStyleFlags(4, 3, 1, 2, 0);

			canvas.save();
			canvas.restore();
			applyStyleFlags(4, 3, 1, 2, 0);

			canvas.save();
			canvas.restore();
			applyStyleFlags(4, 3, 1, 2, 0);

			canvas.save();
			canvas.restore();
			applyStyleFlags(4, 3, 1, 2, 0);

			canvas.save();
			canvas.restore();
			applyStyleFlags(4, 3, 1, 2, 0);

			canvas.save();
			canvas.restore();
			applyStyleFlags(4, 3, 1, 2, 0);

			canvas.save();
			canvas.restore();
			applyStyleFlags(4, 3, 1, 2, 0);

			canvas.save();
			canvas.restore();
			applyStyleFlags(4, 3, 1, 2, 0);

			canvas.save();
			canvas.restore();
			applyStyleFlags(4, 3, 1, 2, 0);

			canvas.save();
			canvas.restore();
			applyStyleFlags(4, 3, 1, 2, 0);

			canvas.save();
			canvas.restore();
			applyStyleFlags(4, 3, 1, 2, 0);

			canvas.save();
			canvas.restore();
			applyStyleFlags(4, 3, 1, 2, 0);

			canvas.save();
			canvas.restore();
			applyStyleFlags(4, 3, 1, 2, 0);

			canvas.save();
			canvas.restore();
			applyStyleFlags(4, 3, 1, 2, 0);

			canvas.restore();
		}
		// Leaves the shared paints reset with no flags, dropping any clear mode, before the
		// outermost restore undoes the translation.
		applyStyleFlags();
		canvas.restore();
	}

	/**
	 * Resets both paints and applies the given style flags:
	 * 0 black fill, 1 miter join, 2 scaled miter limit, 3 butt cap,
	 * 4 transparent stroke.
	 */
	private static void applyStyleFlags(final Integer...flags)
	{
		// Reset clears colour, transfer mode, width and filter, so callers must reapply anything
		// they need after this call.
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
			// Flags apply in the given order and unknown values are ignored. Flag 2 uses the
			// current scale, so draw must set scale first.
			switch (setting)
			{
				case 0:
				{
					fillPaint.setColor(0xff000000);
					break;
				}
				case 1:
				{
					strokePaint.setStrokeJoin(Paint.Join.MITER);
					break;
				}
				case 2:
				{
					strokePaint.setStrokeMiter(4.000000f * scale);
					break;
				}
				case 3:
				{
					strokePaint.setStrokeCap(Paint.Cap.BUTT);
					break;
				}
				case 4:
				{
					strokePaint.setColor(0x00000000);
					break;
				}
			}
		}
	}

	public static void setColorTint(int color) {
		// SRC_IN takes the tint's colour but keeps the paint's alpha, so the black fill shows in
		// the tint colour and the transparent stroke stays invisible. The filter reaches the
		// paints only at the next applyStyleFlags call, which runs at the start of every draw.
		cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	/**
	 * The colour argument is not read; the call only removes the tint for later draws.
	 */
	public static void clearColorTint(int color) {
		cf = null;
	}

}
