/*
 * Draws a fixed three-part vector shape onto an Android Canvas, scaled uniformly to fit a w by h
 * box and centered in it. Both draw overloads and drawStroke end in the six-argument draw. That
 * method builds each part in the shared static path, maps it through the shared matrix, then
 * either fills it or, when the inherited isStroke flag is set, outlines it with colorStroke and
 * strokeSize. Before most parts, configurePaints resets both paints and reapplies any tint set by
 * setColorTint. In clear mode the inherited xferModeClear is put on both paints, so the shape is
 * drawn with that transfer mode.
 */
package com.lanredor.collage.svg2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.lanredor.collage.svg.Svg;

public class SvgHeartEvil extends Svg {

	/**
	 * Set at the start of every draw and read by configurePaints for the miter limit, so draw must
	 * assign it before the first configurePaints call; static, so every instance shares it.
	 */
	private static float scale;
	/**
	 * Maps design units to pixels at 11.28 times scale per unit, applied to each path after it is
	 * built.
	 */
	private final static Matrix matrix = new Matrix();
	private final static Paint fillPaint = new Paint();
	private final static Paint strokePaint = new Paint();
	private final static Path path = new Path();
	/**
	 * When non-null, configurePaints puts this filter on both paints at every reset; shared by all
	 * instances.
	 */
	protected static ColorFilter colorFilter;

	/**
	 * Whole-box draw with no offset and clear mode off.
	 */
	public void draw(Canvas c, int w, int h) {
		draw(c, w, h, 0f, 0f, false);
	}

	@Override
	public void drawStroke(Canvas c, float w, float h, float px, float py, boolean clearMode) {
		// The flag stays on only for this one call, switching every part from fill to outline.
		isStroke = true;
		draw(c, w, h, px, py, clearMode);
		isStroke = false;
	}

	/**
	 * SRC_IN keeps each pixel's coverage and swaps in this color, so the black fill shows in the
	 * tint; it applies from the next draw, when the paints are reset.
	 */
	public static void setColorTint(int color) {
		SvgHeartEvil.colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	public static void clearColorTint(int color) {
		// Takes effect at the next configurePaints call.
		SvgHeartEvil.colorFilter = null;
	}

	@Override
	public void draw(Canvas c, float w, float h, float px, float py, boolean clearMode) {

		// Example: w=1024, h=512 gives sx=2, sy=1, so scale=1; the shape fills 512 by 512 and the
		// translate on the next line shifts it right by (1024-512)/2=256.
		float sx = w / 512;
		float sy = h / 512;
		scale = sx < sy ? sx : sy;

		configurePaints();

		c.save();

		c.translate(px + (w - scale * 512) / 2, py + (h - scale * 512) / 2);
		matrix.reset();
		// The shape's design height is about 45.4 units, and 45.4 x 11.28 is about 512, so at
		// scale 1 it spans the 512-unit box.
		matrix.setScale(scale * 11.28f, scale * 11.28f);

		c.save();

		Paint p = strokePaint;
		// Fully transparent, so in the fill pass the second drawPath with this paint adds nothing
		// visible.
		p.setColor(Color.argb(0, 0, 0, 0));
		p.setStrokeCap(Paint.Cap.BUTT);
		p.setStrokeJoin(Paint.Join.MITER);
		p.setStrokeMiter(scale * 4);

		c.translate(0, scale * 0.01f);

		// These nested saves, with the ones before, are matched by the restores that follow, so
		// the canvas leaves draw in its entry state.
		c.save();
		c.save();

		c.save();

		p = fillPaint;
		p.setColor(Color.parseColor("#000000"));

		path.reset();
		path.moveTo(39.69f, 26.02f);
		path.cubicTo(39.55f, 25.74f, 39.26f, 25.56f, 38.94f, 25.55f);
		path.cubicTo(38.63f, 25.55f, 38.34f, 25.73f, 38.2f, 26.02f);
		path.cubicTo(36.39f, 29.74f, 33.1f, 31.36f, 30.76f, 32.05f);
		path.cubicTo(30.42f, 32.15f, 30.18f, 32.46f, 30.17f, 32.82f);
		path.cubicTo(30.17f, 33.18f, 30.39f, 33.51f, 30.73f, 33.62f);
		path.cubicTo(32.38f, 34.18f, 33.76f, 34.43f, 34.85f, 34.54f);
		path.cubicTo(34.47f, 35.15f, 33.91f, 35.88f, 33.08f, 36.7f);
		path.cubicTo(30.92f, 38.84f, 23.62f, 41.78f, 18.7f, 41.37f);
		path.cubicTo(17.63f, 41.28f, 16.23f, 40.98f, 15.58f, 40.08f);
		path.cubicTo(14.9f, 39.13f, 14.69f, 38.2f, 14.92f, 37.15f);
		path.cubicTo(15.37f, 35.07f, 17.4f, 32.97f, 19.33f, 31.41f);
		path.cubicTo(20.1f, 32.17f, 20.78f, 32.85f, 21.32f, 33.39f);
		path.cubicTo(22.06f, 34.13f, 23.26f, 34.13f, 24f, 33.39f);
		path.cubicTo(27.68f, 29.73f, 37.66f, 19.8f, 37.86f, 19.6f);
		path.cubicTo(40.13f, 17.32f, 41.17f, 14.28f, 40.98f, 11.3f);
		path.cubicTo(40.82f, 11.42f, 40.65f, 11.51f, 40.46f, 11.57f);
		path.cubicTo(39.76f, 11.8f, 39.07f, 11.92f, 38.4f, 11.92f);
		path.cubicTo(34.52f, 11.92f, 32.46f, 8.25f, 31.86f, 6.08f);
		path.cubicTo(31.56f, 5.02f, 32.18f, 3.92f, 33.24f, 3.62f);
		path.cubicTo(34.07f, 3.38f, 34.81f, 3f, 35.46f, 2.57f);
		path.cubicTo(31.38f, 0.3f, 26.14f, 0.89f, 22.66f, 4.34f);
		path.cubicTo(19.18f, 0.89f, 13.94f, 0.3f, 9.86f, 2.57f);
		path.cubicTo(10.52f, 3f, 11.25f, 3.38f, 12.09f, 3.62f);
		path.cubicTo(13.14f, 3.92f, 13.76f, 5.02f, 13.46f, 6.08f);
		path.cubicTo(12.86f, 8.25f, 10.8f, 11.92f, 6.93f, 11.92f);
		path.cubicTo(6.25f, 11.92f, 5.56f, 11.8f, 4.86f, 11.57f);
		path.cubicTo(4.67f, 11.51f, 4.5f, 11.42f, 4.34f, 11.3f);
		path.cubicTo(4.15f, 14.28f, 5.19f, 17.32f, 7.46f, 19.6f);
		path.cubicTo(7.6f, 19.74f, 12.33f, 24.44f, 16.48f, 28.57f);
		path.cubicTo(14.21f, 30.46f, 11.7f, 33.16f, 11.02f, 36.28f);
		path.cubicTo(10.54f, 38.43f, 11f, 40.55f, 12.33f, 42.41f);
		path.cubicTo(13.56f, 44.13f, 15.59f, 45.12f, 18.36f, 45.35f);
		path.cubicTo(18.77f, 45.39f, 19.2f, 45.4f, 19.63f, 45.4f);
		path.cubicTo(25.47f, 45.4f, 33.04f, 42.38f, 35.9f, 39.54f);
		path.cubicTo(37.13f, 38.32f, 37.96f, 37.19f, 38.52f, 36.19f);
		path.cubicTo(39.28f, 37.55f, 39.96f, 38.99f, 40.46f, 40.13f);
		path.cubicTo(40.6f, 40.46f, 40.95f, 40.66f, 41.3f, 40.62f);
		path.cubicTo(41.66f, 40.58f, 41.95f, 40.31f, 42.02f, 39.96f);
		path.cubicTo(43.13f, 34.27f, 40.97f, 28.68f, 39.69f, 26.02f);
		// The path is reset before each part, so the matrix is applied once per part.
		path.transform(matrix);

		// Applied after configurePaints, because its reset drops any transfer mode; each part sets
		// it again for the same reason.
		if (clearMode) {
			fillPaint.setXfermode(xferModeClear);
			strokePaint.setXfermode(xferModeClear);
		}

		if (isStroke) {
			strokePaint.setColor(colorStroke);
			strokePaint.setStrokeWidth(strokeSize);
			c.drawPath(path, strokePaint);
		} else {
			c.drawPath(path, fillPaint);
			c.drawPath(path, strokePaint);
		}

		c.restore();

		// Resets both paints before the next part, wiping the clear-mode transfer mode and colors
		// set above.
		configurePaints(4, 3, 1, 2);
		p = fillPaint;
		p.setColor(Color.parseColor("#000000"));
		c.save();

		path.reset();
		// Left small part; the part after it is its mirror about x=22.66, e.g. 45.32-5.48=39.84
		// and 45.32-6.93≈38.4.
		path.moveTo(5.48f, 9.67f);
		path.cubicTo(6f, 9.84f, 6.48f, 9.92f, 6.93f, 9.92f);
		path.cubicTo(10.32f, 9.92f, 11.54f, 5.54f, 11.54f, 5.54f);
		path.cubicTo(8.19f, 4.59f, 6.09f, 2.04f, 5.03f, 0.38f);
		path.cubicTo(4.88f, 0.14f, 4.61f, 0f, 4.33f, 0f);
		path.cubicTo(4.3f, 0f, 4.26f, 0f, 4.22f, 0.01f);
		path.cubicTo(3.9f, 0.05f, 3.63f, 0.28f, 3.54f, 0.59f);
		path.cubicTo(1.81f, 6.41f, 5.48f, 9.67f, 5.48f, 9.67f);
		path.transform(matrix);

		if (clearMode) {
			fillPaint.setXfermode(xferModeClear);
			strokePaint.setXfermode(xferModeClear);
		}

		if (isStroke) {
			strokePaint.setColor(colorStroke);
			strokePaint.setStrokeWidth(strokeSize);
			c.drawPath(path, strokePaint);
		} else {
			c.drawPath(path, fillPaint);
			c.drawPath(path, strokePaint);
		}

		c.restore();

		configurePaints(4, 3, 1, 2, 0);
		c.save();

		path.reset();
		// Mirror of the previous part about x=22.66, the x of the notch at the top of the main
		// outline.
		path.moveTo(38.4f, 9.92f);
		path.cubicTo(38.84f, 9.92f, 39.32f, 9.84f, 39.84f, 9.67f);
		path.cubicTo(39.84f, 9.67f, 43.52f, 6.41f, 41.78f, 0.59f);
		path.cubicTo(41.69f, 0.28f, 41.43f, 0.05f, 41.1f, 0.01f);
		path.cubicTo(41.06f, 0f, 41.03f, 0f, 40.99f, 0f);
		path.cubicTo(40.71f, 0f, 40.45f, 0.14f, 40.3f, 0.38f);
		path.cubicTo(39.24f, 2.04f, 37.14f, 4.59f, 33.79f, 5.54f);
		path.cubicTo(33.79f, 5.54f, 35.01f, 9.92f, 38.4f, 9.92f);
		path.transform(matrix);

		if (clearMode) {
			fillPaint.setXfermode(xferModeClear);
			strokePaint.setXfermode(xferModeClear);
		}

		if (isStroke) {
			strokePaint.setColor(colorStroke);
			strokePaint.setStrokeWidth(strokeSize);
			c.drawPath(path, strokePaint);
		} else {
			c.drawPath(path, fillPaint);
			c.drawPath(path, strokePaint);
		}

		c.restore();

		configurePaints(4, 3, 1, 2, 0);

		// Pops the save taken just before the first part.
		c.restore();

		configurePaints(4, 3, 1, 2);
		p = fillPaint;
		p.setColor(Color.parseColor("#000000"));
		c.restore();

		// From here the save/restore pairs enclose no drawing, so only the paint resets change any
		// state.
		configurePaints(4, 3, 1, 2);
		p = fillPaint;
		p.setColor(Color.parseColor("#000000"));

		c.save();

		c.restore();

		configurePaints(4, 3, 1, 2, 0);

		c.save();

		c.restore();

		configurePaints(4, 3, 1, 2, 0);

		c.save();

		c.restore();

		configurePaints(4, 3, 1, 2, 0);

		c.save();

		c.restore();

		configurePaints(4, 3, 1, 2, 0);

		c.save();

		c.restore();

		configurePaints(4, 3, 1, 2, 0);

		c.save();

		c.restore();

		configurePaints(4, 3, 1, 2, 0);

		c.save();

		c.restore();

		configurePaints(4, 3, 1, 2, 0);

		c.save();

		c.restore();

		configurePaints(4, 3, 1, 2, 0);

		c.save();

		c.restore();

		configurePaints(4, 3, 1, 2, 0);

		c.save();

		c.restore();

		configurePaints(4, 3, 1, 2, 0);

		c.save();

		c.restore();

		configurePaints(4, 3, 1, 2, 0);

		c.save();

		c.restore();

		configurePaints(4, 3, 1, 2, 0);

		c.save();

		c.restore();

		configurePaints(4, 3, 1, 2, 0);

		c.save();

		c.restore();

		configurePaints(4, 3, 1, 2, 0);

		c.save();

		c.restore();

		configurePaints(4, 3, 1, 2, 0);

		// Pops the save taken right after the centering translate.
		c.restore();

		// Leaves both paints reset, without the clear transfer mode, for the next draw.
		configurePaints();

		// Undoes the centering translate, returning the canvas to its state on entry.
		c.restore();
	} // END DRAW

	// Resets both paints, then applies the listed settings:
	// 0 fill color, 1 stroke join, 2 stroke miter, 3 stroke cap, 4 stroke color
	private static void configurePaints(Integer... args) {
		// Paint.reset clears color, style, filter and transfer mode, so everything needed is set
		// again below.
		Paint p = fillPaint;
		p.reset();
		p = strokePaint;
		p.reset();

		if (colorFilter != null) {
			fillPaint.setColorFilter(colorFilter);
			strokePaint.setColorFilter(colorFilter);
		}

		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);

		// Codes are applied in the given order; values other than 0 to 4 match no case and are
		// ignored.
		for (int i : args)
			switch (i) {

			case 1:
				strokePaint.setStrokeJoin(Paint.Join.MITER);
				break;

			case 2:
				// Follows the scale from the latest draw, e.g. 4 at scale 1 and 8 at scale 2.
				strokePaint.setStrokeMiter(4f * scale);
				break;

			case 3:
				strokePaint.setStrokeCap(Paint.Cap.BUTT);
				break;

			case 4:
				strokePaint.setColor(Color.argb(0, 0, 0, 0));
				break;

			case 0:
				fillPaint.setColor(Color.parseColor("#000000"));
				break;
			}

	}

}
