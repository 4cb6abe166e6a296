/*
 * Paints a single fixed closed path, fitted and centred in a tw by th box, either filled or,
 * through drawStroke, outlined in colorStroke. The static matrix, paints, path and scale are
 * shared by all instances and rebuilt on every draw. Tinting comes from cf, which this class reads
 * in setupPaints but never sets.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgStar extends Svg {
	private static final Matrix m = new Matrix();
	private static final Paint fillPaint = new Paint();
	private static final Paint strokePaint = new Paint();
	private static float sc;
	private static final Path p = new Path();

	public SvgStar() { super(); }

	@Override
	public void drawStroke(Canvas c, float tw, float th, float offsX, float offsY, boolean w) {
		// Lowered after the call so a later plain draw fills the shape again.
		isStroke = true;
		draw(c, tw, th, offsX, offsY, w);
		isStroke = false;
	}

	public void draw(Canvas c, int tw, int th) {
		draw(c, tw, th, 0f, 0f, false);
	}

	@Override
	public void draw(Canvas c, float tw, float th, float offsX, float offsY, boolean w) {
		// For tw 300 and th 600 the ratios are about 0.586 and 1.17, so the scale is 300 / 512,
		// about 0.586.
		final float ins = tw / 512f < th / 512f ? tw / 512f : th / 512f;
		sc = ins;
		setupPaints();
		c.save();
		// With those numbers the 300-pixel square is centred vertically: y shifts by (600 - 300) /
		// 2 = 150 and x by 0.
		c.translate((tw - sc * 512f) / 2 + offsX, (th - sc * 512f) / 2 + offsY);

		Matrix m1 = m;
		m1.reset();
		Matrix m = m1;
		// The path is about 37.4 design units wide, and 37.4 times 13.73 is about 513, so the
		// extra factor stretches the shape to fill the 512-unit square.
		m.setScale(sc * 13.73f, sc * 13.73f);
		c.save();
		Paint pp = strokePaint;
		pp.setColor(Color.argb(0, 0, 0, 0));
		pp.setStrokeCap(Paint.Cap.BUTT);
		pp.setStrokeJoin(Paint.Join.MITER);
		pp.setStrokeMiter(sc * 4);
		// Shifts the shape right by one hundredth of a design unit at the current scale.
		c.translate(sc*.01f, 0f);
		c.save();
		c.save();
		Paint paint = fillPaint;
		paint.setColor(Color.parseColor("#000000"));
		Path p = SvgStar.p;
		// The static path keeps the previous call's contours until it is reset.
		p.reset();
		p.moveTo(36.68f, 16.34f);
		p.lineTo(29.12f, 23.72f);
		p.lineTo(30.9f, 34.13f);
		p.cubicTo(31.03f, 34.88f, 30.72f, 35.64f, 30.11f, 36.09f);
		p.cubicTo(29.76f, 36.34f, 29.34f, 36.47f, 28.93f, 36.47f);
		p.cubicTo(28.61f, 36.47f, 28.29f, 36.4f, 28f, 36.24f);
		p.lineTo(18.64f, 31.32f);
		p.lineTo(9.29f, 36.24f);
		p.cubicTo(8.61f, 36.6f, 7.8f, 36.54f, 7.18f, 36.09f);
		p.cubicTo(6.57f, 35.64f, 6.26f, 34.89f, 6.39f, 34.13f);
		p.lineTo(8.17f, 23.72f);
		p.lineTo(0.6f, 16.34f);
		p.cubicTo(0.06f, 15.81f, -0.14f, 15.01f, 0.1f, 14.29f);
		p.cubicTo(0.33f, 13.57f, 0.96f, 13.04f, 1.71f, 12.93f);
		p.lineTo(12.17f, 11.41f);
		p.lineTo(16.85f, 1.93f);
		p.cubicTo(17.19f, 1.25f, 17.88f, 0.81f, 18.64f, 0.81f);
		p.cubicTo(19.41f, 0.81f, 20.1f, 1.25f, 20.44f, 1.93f);
		p.lineTo(25.12f, 11.41f);
		p.lineTo(35.58f, 12.93f);
		p.cubicTo(36.33f, 13.04f, 36.95f, 13.56f, 37.19f, 14.29f);
		p.cubicTo(37.42f, 15.01f, 37.23f, 15.81f, 36.68f, 16.34f);
		p.transform(m);
		// With w set, both paints use xferModeClear until setupPaints resets them.
		if (w) {
			paint.setXfermode(xferModeClear);
			pp.setXfermode(xferModeClear);
		}
		// Stroke mode draws only the outline; otherwise the path gets a black fill, and the stroke
		// paint, which is still transparent, adds nothing visible.
		if (isStroke) {
			pp.setColor(colorStroke);
			pp.setStrokeWidth(strokeSize);
			c.drawPath(p, pp);
		}
		else {
			c.drawPath(p, paint);
			c.drawPath(p, pp);
		}
		// Pops the second of the two saves taken just before the path was built.
		c.restore();

		setupPaints(4,3,1,2);
		paint.setColor(Color.parseColor("#000000"));
		// Pops the first of those two saves.
		c.restore();
		setupPaints(4, 3, 1, 2);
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
		// Pops the save taken before the small horizontal shift, undoing that shift.
		c.restore();
		setupPaints();
		// Pops the outermost save, removing the centring translation so the canvas is left as the
		// caller passed it.
		c.restore();
	}

	/**
	 * Each code adjusts one paint after the base reset: 0 sets an opaque black fill, 1 a miter
	 * join, 2 a miter limit of four times sc, 3 a butt cap and 4 a transparent stroke colour.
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
