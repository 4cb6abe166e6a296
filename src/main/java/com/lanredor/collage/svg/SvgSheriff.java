/*
 * Draws one fixed closed outline into a Canvas, scaled uniformly to fit a tw by th box, centred in
 * it and then shifted by the given offsets. draw computes the scale, rebuilds the shared paints
 * through setupPaints, builds the path in design units, maps it with the scale matrix and paints
 * it. drawStroke runs the same routine with isStroke raised, so only the outline is painted. The
 * matrix, paints, path, scale and tint filter are static, so every instance shares them, and each
 * draw call resets them before use.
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

public class SvgSheriff extends Svg {
	protected static ColorFilter cf;
	private static final Matrix m = new Matrix();
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();
	private static float sc;
	private static final Path p = new Path();

	public SvgSheriff() { super(); }

	@Override
	public void drawStroke(Canvas c, float tw, float th, float offsX, float offsY, boolean w) {
		// draw reads this flag, and it is lowered again afterwards so a later plain draw fills the
		// shape.
		isStroke = true;
		draw(c, tw, th, offsX, offsY, w);
		isStroke = false;
	}

	public static void setColorTint(int color) {
		// SRC_IN keeps the shape's coverage and replaces its colours with the tint; it takes
		// effect only when setupPaints next copies cf onto the paints, that is, at the next draw.
		cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	public static void clearColorTint(int color) {
		cf = null;
	}

	public void draw(Canvas c, int tw, int th) {
		draw(c, tw, th, 0f, 0f, false);
	}

	@Override
	public void draw(Canvas c, float tw, float th, float offsX, float offsY, boolean w) {
		// The smaller axis ratio keeps the 512-unit design square inside the box; for tw 1024 and
		// th 512 the ratios are 2 and 1, so the scale is 1.
		final float ins = tw / 512f < th / 512f ? tw / 512f : th / 512f;
		sc = ins;
		setupPaints();
		c.save();
		// With those numbers x shifts by (1024 - 512) / 2 = 256 and y by 0, before the offsets are
		// added.
		c.translate((tw - sc * 512f) / 2 + offsX, (th - sc * 512f) / 2 + offsY);

		Matrix m1 = m;
		m1.reset();
		Matrix m = m1;
		m.setScale(sc, sc);
		c.save();
		Paint pp = strokePaint;
		pp.setColor(Color.argb(0, 0, 0, 0));
		pp.setStrokeCap(Paint.Cap.BUTT);
		pp.setStrokeJoin(Paint.Join.MITER);
		pp.setStrokeMiter(sc * 4);
		// The path spans about 296 design units, and 296 times 1.72 is about 509, so the shape
		// nearly fills the 512-unit square.
		c.scale(1.72f, 1.72f);
		c.save();
		Paint paint = fillPaint;
		paint.setColor(Color.parseColor("#000000"));
		Path p = SvgSheriff.p;
		p.reset();
		p.moveTo(275.43f, 100.78f);
		p.cubicTo(269.88f, 100.78f, 264.84f, 103.04f, 261.18f,
				106.7f);
		p.lineTo(196.62f, 93.63f);
		p.lineTo(162.95f, 33.67f);
		p.cubicTo(165.97f, 30.1f, 167.81f, 25.48f, 167.81f,
				20.44f);
		p.cubicTo(167.81f, 9.17f, 158.71f, 0f, 147.54f, 0f);
		p.cubicTo(136.36f, 0f, 127.27f, 9.17f, 127.27f, 20.44f);
		p.cubicTo(127.27f, 25.48f, 129.1f, 30.1f, 132.12f, 33.67f);
		p.lineTo(98.46f, 93.63f);
		p.lineTo(33.46f, 106.79f);
		p.cubicTo(30.12f, 104.34f, 26.02f, 102.87f, 21.57f, 102.87f);
		p.cubicTo(10.4f, 102.87f, 1.3f, 112.04f, 1.3f, 123.3f);
		p.cubicTo(1.3f, 134.57f, 10.4f, 143.74f, 21.57f,
				143.74f);
		p.cubicTo(23.63f, 143.74f, 25.61f, 143.43f, 27.49f,
				142.85f);
		p.lineTo(68.15f, 187.25f);
		p.lineTo(60.17f, 256.52f);
		p.cubicTo(50.86f, 258.36f, 43.81f, 266.64f, 43.81f,
				276.56f);
		p.cubicTo(43.81f, 287.83f, 52.9f, 297f, 64.08f,
				297f);
		p.cubicTo(75.25f, 297f, 84.34f, 287.83f, 84.34f, 276.56f);
		p.cubicTo(84.34f, 275.78f, 84.28f, 275f, 84.2f,
				274.24f);
		p.lineTo(147.54f, 245.14f);
		p.lineTo(210.88f, 274.24f);
		p.cubicTo(210.8f, 275.01f, 210.74f, 275.78f, 210.74f,
				276.56f);
		p.cubicTo(210.74f, 287.83f, 219.83f, 297f, 231.01f,
				297f);
		p.cubicTo(242.19f, 297f, 251.28f, 287.83f, 251.28f,
				276.56f);
		p.cubicTo(251.28f, 266.64f, 244.22f, 258.36f, 234.91f,
				256.52f);
		p.lineTo(226.93f, 187.25f);
		p.lineTo(269.51f, 140.75f);
		p.cubicTo(271.39f, 141.33f, 273.37f, 141.65f, 275.43f,
				141.65f);
		p.cubicTo(286.6f, 141.65f, 295.7f, 132.48f, 295.7f,
				121.21f);
		p.cubicTo(295.69f, 109.94f, 286.6f, 100.78f, 275.43f,
				100.78f);
		p.transform(m);
		// Both paints switch to xferModeClear here; the reset in the next setupPaints call removes
		// it again.
		if (w) {
			paint.setXfermode(xferModeClear);
			pp.setXfermode(xferModeClear);
		}
		// Stroke mode paints only the outline in colorStroke at strokeSize; otherwise the path is
		// filled in opaque black and then drawn with the stroke paint, whose colour is fully
		// transparent.
		if (isStroke) {
			pp.setColor(colorStroke);
			pp.setStrokeWidth(strokeSize);
			c.drawPath(p, pp);
		}
		else {
			c.drawPath(p, paint);
			c.drawPath(p, pp);
		}
		c.restore();

		setupPaints(4,3,1,2);
		paint.setColor(Color.parseColor("#000000"));
		c.save();
		c.restore();
		setupPaints(4, 3, 1, 2, 0);
		c.save();
		c.restore();
		setupPaints(4, 3, 1, 2, 0);
		c.save();
		c.restore();
		setupPaints(4, 3, 1, 2, 0);
		c.save();
		c.restore();
		setupPaints(4, 3, 1, 2, 0);
		c.save();
		c.restore();
		setupPaints(4, 3, 1, 2, 0);
		c.save();
		c.restore();
		setupPaints(4, 3, 1, 2, 0);
		c.save();
		c.restore();
		setupPaints(4, 3, 1, 2, 0);
		c.save();
		c.restore();
		setupPaints(4, 3, 1, 2, 0);
		c.save();
		c.restore();
		setupPaints(4, 3, 1, 2, 0);
		c.save();
		c.restore();
		setupPaints(4, 3, 1, 2, 0);
		c.save();
		c.restore();
		setupPaints(4, 3, 1, 2, 0);
		c.save();
		c.restore();
		setupPaints(4, 3, 1, 2, 0);
		c.save();
		c.restore();
		setupPaints(4, 3, 1, 2, 0);
		c.save();
		c.restore();
		setupPaints(4, 3, 1, 2, 0);
		c.save();
		c.restore();
		setupPaints(4, 3, 1, 2, 0);
		// Pops the save taken before the 1.72 scale.
		c.restore();
		setupPaints();
		// Pops the first save, which removes the centring translation and leaves the caller's
		// canvas state as it was passed in.
		c.restore();
	}

	/**
	 * Resets both shared paints, then reapplies any tint, anti-aliasing and the fill and stroke
	 * styles. After that it applies each listed code in order; codes outside 0 to 4 are skipped,
	 * and an empty list leaves only this base setup.
	 */
	private static void setupPaints(Integer... types) {
		Paint f = fillPaint;
		f.reset();
		Paint s = strokePaint;
		s.reset();
		if (cf != null) {
			f.setColorFilter(cf);
			s.setColorFilter(cf);
		}
		f.setAntiAlias(true);
		s.setAntiAlias(true);
		f.setStyle(Paint.Style.FILL);
		s.setStyle(Paint.Style.STROKE);
		for (int type : types) {
			switch (type) {
				case 0: {
					fillPaint.setColor(Color.parseColor("#000000"));
					break;
				}
				case 1: {
					strokePaint.setStrokeJoin(Paint.Join.MITER);
					break;
				}
				case 2: {
					// Uses the scale from the current draw, so draw must set sc before calling
					// this.
					strokePaint.setStrokeMiter(sc * 4);
					break;
				}
				case 3: {
					strokePaint.setStrokeCap(Paint.Cap.BUTT);
					break;
				}
				case 4: {
					strokePaint.setColor(Color.argb(0, 0, 0, 0));
					break;
				}
			}
		}
	}

}
