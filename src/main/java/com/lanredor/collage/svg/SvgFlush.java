/*
 * Draws one fixed vector icon onto a Canvas, fitted into a box of the requested size and centred
 * in it, either as filled shapes or as outlines only. draw computes one uniform scale, shifts the
 * canvas to centre the 512-unit design square, then builds each shape in a single shared Path,
 * scales it through a shared Matrix and paints it. The paints, path, matrix, scale and tint are
 * static, so every instance of this class writes to the same objects, and resetPaints reads the
 * scale that the latest draw set. drawStroke switches the inherited isStroke flag around an
 * ordinary draw to select outline mode.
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

public class SvgFlush extends Svg {

	/**
	 * Fit factor from the latest draw call; resetPaints reads it for the miter limit, so it must
	 * be assigned before any reset that passes flag 2.
	 */
	private static float scale;

	private static final Matrix matrix = new Matrix();

	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();

	private static final Path path = new Path();

	/**
	 * Tint shared by all instances; resetPaints attaches it to both paints again after every
	 * reset, because Paint.reset drops the colour filter.
	 */
	protected static ColorFilter cf = null;

	/**
	 * Outline mode: while the inherited isStroke flag is set, each shape is drawn once with the
	 * stroke paint only, and the flag is cleared afterwards so later draw calls fill again.
	 */
	@Override
	public void drawStroke(Canvas canvas, float newWidth, float newHeight, float padX, float padY, boolean clear) {
		isStroke = true;
		draw(canvas, newWidth, newHeight, padX, padY, clear);
		isStroke = false;
	}


	/**
	 * SRC_IN keeps each pixel's alpha and replaces its colour, so the opaque black fill comes out
	 * in the tint colour; it takes effect at the next draw of any instance.
	 */
	public static void setColorTint(int color) {
		cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	/**
	 * Drops the shared filter, so the next draw of any instance paints the shapes in their own
	 * colours.
	 */
	public static void clearColorTint(int color) {
		cf = null;
	}

	/**
	 * Shorthand with no padding and no clearing; the int sizes widen to float.
	 */
	public void draw(Canvas canvas, int newWidth, int newHeight) {
		draw(canvas, newWidth, newHeight, 0, 0, false);
	}

	@Override
	public void draw(Canvas canvas, float newWidth, float newHeight, float padX, float padY, boolean clear) {

		float sX = newWidth / 512f;
		float sY = newHeight / 512f;
		// Takes the smaller axis ratio so the 512-unit design keeps its aspect ratio. Example:
		// 1024 by 512 gives sX 2 and sY 1, so scale is 1, and the translate below adds (1024 -
		// 512) / 2 = 256 on x and 0 on y, centring the square horizontally.
		scale = sX < sY ? sX : sY;
		// Resetting first puts the tint and anti-aliasing in place and discards paint state left
		// by an earlier draw of any instance.
		resetPaints();
		// This outer save is matched by the final restore, so the canvas goes back to its caller's
		// matrix and clip.
		canvas.save();
		canvas.translate(padX + (newWidth - (512f * scale)) / 2, padY + (newHeight - (512f * scale)) / 2);
		// The matrix scales path coordinates rather than the canvas, so the fit factor does not
		// widen strokes; the canvas scale below does.
		matrix.reset();
		matrix.setScale(scale, scale);
		canvas.save();
		strokePaint.setColor(Color.argb(0, 0, 0, 0));
		strokePaint.setStrokeCap(Paint.Cap.BUTT);
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		strokePaint.setStrokeMiter(4f * scale);
		// Every shape is shrunk further to 0.56 of its matrix-scaled size, stroke widths included;
		// with scale 1 the point x 795.95 lands at about 445.7 before the centring offset.
		canvas.scale(0.56f, 0.56f);
		canvas.save();
		canvas.save();
		canvas.save();
		fillPaint.setColor(Color.parseColor("#000000"));
		// All shapes reuse the one static path, so it is emptied before new segments are added.
		path.reset();
		path.moveTo(39.45f, 803.1f);
		path.cubicTo(39.45f, 803f, 39.45f, 803f, 39.45f, 803.1f);
		path.cubicTo(39.45f, 803f, 39.45f, 803f, 39.45f, 803.1f);
		path.lineTo(39.45f, 803.1f);
		// Transform rewrites the path's points in place, so the coordinates above are in design
		// units only until this call.
		path.transform(matrix);
		// The clear transfer mode is set again for each shape because the resetPaints call between
		// shapes wipes it.
		if (clear) {
			fillPaint.setXfermode(xferModeClear);
			strokePaint.setXfermode(xferModeClear);
		}
		// Outline mode uses only the stroke paint, with the inherited colour and width; otherwise
		// the fill is painted, then the stroke paint, whose colour was set fully transparent.
		if (isStroke) {
			strokePaint.setColor(colorStroke);
			strokePaint.setStrokeWidth(strokeSize);
			canvas.drawPath(path, strokePaint);
		} else {
			canvas.drawPath(path, fillPaint);
			canvas.drawPath(path, strokePaint);
		}
		canvas.restore();
		// Flags 4, 3, 1 and 2 restore the stroke colour, cap, join and miter; the fill colour is
		// set on the next line rather than through flag 0.
		resetPaints(4, 3, 1, 2);
		fillPaint.setColor(Color.parseColor("#000000"));
		canvas.save();
		path.reset();
		path.moveTo(795.95f, 690.6f);
		path.cubicTo(795.95f, 690.5f, 795.95f, 690.5f, 795.95f, 690.6f);
		path.cubicTo(795.95f, 690.5f, 795.95f, 690.5f, 795.95f, 690.6f);
		path.cubicTo(805.85f, 673.3f, 811.45f, 653.4f, 811.45f, 632.1f);
		path.cubicTo(811.45f, 567.8f, 759.75f, 515.7f, 695.65f, 515.1f);
		path.lineTo(695.65f, 515.1f);
		path.cubicTo(706.45f, 488.8f, 706.45f, 464.8f, 706.45f, 464.8f);
		path.cubicTo(706.45f, 304f, 597.25f, 273.6f, 547.55f, 268.1f);
		path.cubicTo(539.45f, 267.2f, 533.75f, 275.8f, 537.75f, 282.9f);
		path.cubicTo(542.45f, 291.2f, 545.45f, 302.7f, 541.45f, 317.2f);
		path.cubicTo(531.45f, 353f, 492.75f, 348f, 474.05f, 348f);
		path.lineTo(335.05f, 348f);
		path.cubicTo(270.65f, 348f, 218.45f, 400.2f, 218.45f, 464.6f);
		path.lineTo(218.45f, 464.9f);
		path.cubicTo(218.45f, 482.8f, 222.45f, 500f, 229.65f, 515f);
		path.lineTo(225.85f, 515f);
		path.cubicTo(161.25f, 515f, 108.45f, 567.4f, 108.45f, 632f);
		path.lineTo(108.45f, 632f);
		path.cubicTo(108.45f, 653.3f, 114.35f, 673.3f, 124.35f, 690.5f);
		path.cubicTo(124.35f, 690.5f, 124.35f, 690.5f, 124.55f, 690.5f);
		path.cubicTo(124.35f, 690.5f, 124.35f, 690.5f, 124.35f, 690.5f);
		path.cubicTo(75.45f, 704.5f, 39.45f, 749.6f, 39.45f, 803f);
		path.cubicTo(39.45f, 867.6f, 92.15f, 920f, 156.85f, 920f);
		path.lineTo(763.75f, 920f);
		path.cubicTo(828.35f, 920f, 880.55f, 867.7f, 880.55f, 803f);
		path.cubicTo(880.45f, 749.6f, 844.85f, 704.6f, 795.95f, 690.6f);
		path.transform(matrix);
		if (clear) {
			fillPaint.setXfermode(xferModeClear);
			strokePaint.setXfermode(xferModeClear);
		}
		if (isStroke) {
			strokePaint.setColor(colorStroke);
			strokePaint.setStrokeWidth(strokeSize);
			canvas.drawPath(path, strokePaint);
		} else {
			canvas.drawPath(path, fillPaint);
			canvas.drawPath(path, strokePaint);
		}
		canvas.restore();
		// Flag 0 is passed here, so the fill is black again without a separate call.
		resetPaints(4, 3, 1, 2, 0);
		canvas.save();
		path.reset();
		path.moveTo(335.65f, 304.3f);
		path.cubicTo(346.05f, 301.8f, 356.85f, 295.7f, 364.85f, 289.4f);
		path.cubicTo(401.55f, 260.8f, 412.25f, 209.3f, 397.65f, 166.4f);
		path.cubicTo(385.55f, 131f, 361.25f, 101.6f, 346.05f, 67.8f);
		path.cubicTo(343.35f, 61.8f, 340.95f, 55.8f, 339.25f, 49.8f);
		path.cubicTo(334.75f, 34.9f, 334.85f, 18.8f, 336.15f, 3.4f);
		path.lineTo(336.15f, 3.3f);
		path.cubicTo(336.35f, 1.1f, 334.15f, -0.6f, 332.05f, 0.2f);
		path.lineTo(332.05f, 0.2f);
		path.cubicTo(298.85f, 11.7f, 280.05f, 45.7f, 277.75f, 79.3f);
		path.cubicTo(275.55f, 111.1f, 286.35f, 141.9f, 301.05f, 169.6f);
		path.cubicTo(315.45f, 196.8f, 331.35f, 220.8f, 334.55f, 252.5f);
		path.cubicTo(336.05f, 267.1f, 333.25f, 291.3f, 331.95f, 300.9f);
		path.cubicTo(331.75f, 303f, 333.65f, 304.7f, 335.65f, 304.3f);
		path.transform(matrix);
		if (clear) {
			fillPaint.setXfermode(xferModeClear);
			strokePaint.setXfermode(xferModeClear);
		}
		if (isStroke) {
			strokePaint.setColor(colorStroke);
			strokePaint.setStrokeWidth(strokeSize);
			canvas.drawPath(path, strokePaint);
		} else {
			canvas.drawPath(path, fillPaint);
			canvas.drawPath(path, strokePaint);
		}
		canvas.restore();
		resetPaints(4, 3, 1, 2, 0);
		canvas.save();
		path.reset();
		path.moveTo(137.75f, 420.9f);
		path.cubicTo(148.15f, 418.4f, 158.95f, 412.3f, 166.95f, 406f);
		path.cubicTo(203.65f, 377.4f, 214.35f, 325.9f, 199.75f, 283f);
		path.cubicTo(187.65f, 247.6f, 163.35f, 218.2f, 148.15f, 184.4f);
		path.cubicTo(145.45f, 178.4f, 143.05f, 172.4f, 141.35f, 166.4f);
		path.cubicTo(136.85f, 151.5f, 136.95f, 135.4f, 138.25f, 120f);
		path.lineTo(138.25f, 119.9f);
		path.cubicTo(138.45f, 117.7f, 136.25f, 116f, 134.15f, 116.8f);
		path.lineTo(134.15f, 116.8f);
		path.cubicTo(100.95f, 128.3f, 82.15f, 162.3f, 79.85f, 195.9f);
		path.cubicTo(77.65f, 227.7f, 88.45f, 258.5f, 103.15f, 286.2f);
		path.cubicTo(117.55f, 313.4f, 133.45f, 337.4f, 136.65f, 369.1f);
		path.cubicTo(138.15f, 383.7f, 135.35f, 407.9f, 134.05f, 417.5f);
		path.cubicTo(133.85f, 419.7f, 135.75f, 421.4f, 137.75f, 420.9f);
		path.transform(matrix);
		if (clear) {
			fillPaint.setXfermode(xferModeClear);
			strokePaint.setXfermode(xferModeClear);
		}
		if (isStroke) {
			strokePaint.setColor(colorStroke);
			strokePaint.setStrokeWidth(strokeSize);
			canvas.drawPath(path, strokePaint);
		} else {
			canvas.drawPath(path, fillPaint);
			canvas.drawPath(path, strokePaint);
		}
		canvas.restore();
		resetPaints(4, 3, 1, 2, 0);
		// These restores pop the nested saves taken after the 0.56 scale, keeping each save paired
		// with a restore.
		canvas.restore();
		resetPaints(4, 3, 1, 2);
		fillPaint.setColor(Color.parseColor("#000000"));
		canvas.restore();
		resetPaints(4, 3, 1, 2);
		fillPaint.setColor(Color.parseColor("#000000"));
		canvas.save();
		canvas.restore();
		resetPaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		resetPaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		resetPaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		resetPaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		resetPaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		resetPaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		resetPaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		resetPaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		resetPaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		resetPaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		resetPaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		resetPaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		resetPaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		resetPaints(4, 3, 1, 2, 0);
		canvas.save();
		canvas.restore();
		resetPaints(4, 3, 1, 2, 0);
		// Undoes the 0.56 scale, leaving only the centring translate.
		canvas.restore();
		resetPaints();
		// Undoes the translate, so the save depth matches the caller's on return.
		canvas.restore();
	}

	// Flags: 0 fill color, 1 stroke join, 2 stroke miter, 3 stroke cap, 4 stroke color
	private static void resetPaints(Integer... flags) {
		// Paint.reset returns both paints to defaults, including colour filter and transfer mode,
		// so a clear mode from the previous shape does not carry over.
		fillPaint.reset();
		strokePaint.reset();
		if (cf != null) {
			fillPaint.setColorFilter(cf);
			strokePaint.setColorFilter(cf);
		}
		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);
		// Flags are applied in the order given; values other than 0 to 4 match no case and are
		// ignored, and an empty call leaves the Paint defaults for colour, cap, join and miter.
		for (int flag : flags) {
			switch (flag) {
				case 0:
					fillPaint.setColor(Color.parseColor("#000000"));
					break;
				case 4:
					strokePaint.setColor(Color.argb(0, 0, 0, 0));
					break;
				case 3:
					strokePaint.setStrokeCap(Paint.Cap.BUTT);
					break;
				case 1:
					strokePaint.setStrokeJoin(Paint.Join.MITER);
					break;
				case 2:
					// The miter limit follows the fit factor: scale 1 gives 4, scale 0.5 gives 2.
					strokePaint.setStrokeMiter(4 * scale);
					break;
			}

		}
	}
}
