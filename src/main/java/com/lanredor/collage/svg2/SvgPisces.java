/*
 * Draws a fixed figure of four filled shapes onto an Android Canvas. The figure is defined in a
 * 32-unit square, scaled uniformly to fit a w-by-h box, centred in it and moved by an offset. All
 * paints, the path, the matrix, the scale and the tint are static, so every instance shares them.
 * For each shape, draw rebuilds the path and scales it by the matrix. It then paints it either
 * filled plus a transparent stroke, or, when drawStroke has set the inherited isStroke flag, as a
 * stroke only in colorStroke at strokeSize. setupPaints resets both paints between shapes, so
 * settings never leak from one shape to the next.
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

public class SvgPisces extends Svg {

	private static final Matrix pathMatrix = new Matrix();
	
	private static final Paint fillPaint = new Paint();
	
	private static final Paint strokePaint = new Paint();
	
	private static final Path path = new Path();
	
	/**
	 * Written by draw before setupPaints runs, because setupPaints mode 2 reads it to scale the
	 * miter limit.
	 */
	private static float scale;
	
	
	/**
	 * SRC_IN keeps each shape's coverage but replaces its colour with the tint. setupPaints
	 * applies it to both paints on every draw until clearColorTint sets it back to null.
	 */
	protected static ColorFilter colorTint;

	/**
	 * Sets isStroke only while draw runs, so a later plain draw fills again.
	 */
	@Override
	public void drawStroke(Canvas c, float w, float h, float xOffset, float yOffset, boolean clearPaint) {
		isStroke = true;
		draw(c, w, h, xOffset, yOffset, clearPaint);
		isStroke = false;
	}
	
	public static void setColorTint(int color) {
		colorTint = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN); 
	}

	public static void clearColorTint(int color) {
		colorTint = null;
	}
	
	/**
	 * Integer-size overload with no offset and no clearing.
	 */
	public void draw(Canvas c, int w, int h) {
		draw(c, w, h, 0.0f, 0.0f, false);
	}
	
	@Override
	public void draw(Canvas c, float w, float h, float xOffset, float yOffset, boolean clearPaint) {
		float sx = w / 512.0f;
		float sy = h / 512.0f;
		scale = sx < sy ? sx : sy;
		
		setupPaints();

		
		c.save();
		c.translate((w - 512.0f * scale)/2+xOffset, (h - 512.0f * scale)/2+yOffset);
		
  
		
		pathMatrix.reset();
		// Path coordinates span about 0 to 32, and 32 times 16 is 512, so this maps the path onto
		// the 512-unit box that scale then fits.
		pathMatrix.setScale(scale*16, scale*16);
		
		c.save();
		
		// A fully transparent stroke, so in fill mode the second drawPath of each shape adds
		// nothing visible.
		strokePaint.setColor(Color.argb(0, 0, 0, 0));
		
		strokePaint.setStrokeCap(Paint.Cap.BUTT);
		
		strokePaint.setStrokeJoin(Paint.Join.MITER);
		
		strokePaint.setStrokeMiter(4*scale);
		

		c.save();
		
		c.save();
		
		c.save();
		
		fillPaint.setColor(Color.parseColor("#000000"));
		
		path.reset();
		// First shape: an outline plus a second contour at the next moveTo, a small closed loop of
		// four cubics around (20.6, 9.85).
		path.moveTo(15.15f,14.71f);
		path.cubicTo(15.15f,14.71f,15.31f,15.03f,15.45f,15.06f);
		path.cubicTo(16.5f,15.31f,21.19f,16.38f,22.54f,15.53f);
		path.cubicTo(23.26f,15.06f,20.62f,12.8f,20.62f,12.8f);
		path.cubicTo(20.62f,12.8f,23.74f,14.24f,24.27f,13.71f);
		path.cubicTo(26.19f,10.61f,21.23f,5.5f,19.96f,4.3f);
		path.cubicTo(19.65f,3.94f,19.41f,4.21f,19.41f,4.21f);
		path.lineTo(13.52f,8.29f);
		path.lineTo(15.15f,14.71f);
		path.moveTo(20.6f,8.92f);
		path.cubicTo(21.11f,8.92f,21.53f,9.34f,21.53f,9.85f);
		path.cubicTo(21.53f,10.37f,21.11f,10.79f,20.6f,10.79f);
		path.cubicTo(20.08f,10.79f,19.66f,10.37f,19.66f,9.85f);
		path.cubicTo(19.66f,9.34f,20.08f,8.92f,20.6f,8.92f);
		
		// Transforms the path in place, which is why each shape resets and rebuilds the path
		// before transforming it.
		path.transform(pathMatrix);
		
		// Repeated for every shape because setupPaints resets the paints, which drops any transfer
		// mode set earlier.
		if (clearPaint) {
			fillPaint.setXfermode(xferModeClear);
			strokePaint.setXfermode(xferModeClear);
		}
		
		// Stroke mode draws the outline only. The colour and width are set here, after the reset,
		// so they override the transparent stroke.
		if (isStroke) {
			strokePaint.setColor(colorStroke);
			strokePaint.setStrokeWidth(strokeSize);
			c.drawPath(path, strokePaint);
		} else {
			c.drawPath(path, fillPaint);
			c.drawPath(path, strokePaint);
		}
		
		c.restore();
		// Restores the default state: transparent stroke, butt cap, miter join, scaled miter
		// limit. The fill colour is set back to black on the next line.
		setupPaints(4, 3, 1, 2);
		fillPaint.setColor(Color.parseColor("#000000"));
		
		c.save();
		
		path.reset();
		path.moveTo(13.64f,14.44f);
		path.cubicTo(14.29f,14.48f,14.1f,13.76f,14.1f,13.76f);
		path.lineTo(12.61f,7.86f);
		path.lineTo(18.92f,3.74f);
		path.cubicTo(18.92f,3.74f,19.34f,3.46f,18.94f,3.21f);
		path.cubicTo(17.94f,2.35f,15f,-0.08f,14.01f,0);
		path.cubicTo(12.81f,0.1f,13.1f,3.26f,12.23f,3.07f);
		path.cubicTo(3.22f,3.5f,0.02f,19.05f,0.44f,19.56f);
		path.cubicTo(0.86f,20.07f,1.2f,20.43f,1.97f,19.85f);
		path.cubicTo(2.76f,21.56f,0.94f,25.43f,0.33f,27.02f);
		path.cubicTo(0.17f,27.49f,0.57f,27.37f,0.85f,27.13f);
		path.cubicTo(2.24f,25.74f,3.23f,25.25f,3.79f,25.3f);
		path.cubicTo(4.34f,25.36f,5.63f,25.84f,6.38f,26.26f);
		path.cubicTo(6.74f,26.52f,7.15f,26.45f,6.77f,25.91f);
		path.cubicTo(0.95f,13.65f,10.9f,14.16f,13.64f,14.44f);
		
		path.transform(pathMatrix);
		
		if (clearPaint) {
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
		setupPaints(4, 3, 1, 2, 0);
		
		c.save();
		
		path.reset();
		path.moveTo(16.85f,17.28f);
		path.cubicTo(16.85f,17.28f,16.69f,16.97f,16.55f,16.93f);
		path.cubicTo(15.5f,16.68f,10.81f,15.62f,9.46f,16.46f);
		path.cubicTo(8.74f,16.94f,11.38f,19.19f,11.38f,19.19f);
		path.cubicTo(11.38f,19.19f,8.26f,17.76f,7.74f,18.28f);
		path.cubicTo(5.81f,21.39f,10.78f,26.49f,12.04f,27.7f);
		path.cubicTo(12.36f,28.05f,12.59f,27.79f,12.59f,27.79f);
		path.lineTo(18.48f,23.7f);
		path.lineTo(16.85f,17.28f);
		path.moveTo(11.4f,23.08f);
		path.cubicTo(10.89f,23.08f,10.47f,22.66f,10.47f,22.14f);
		path.cubicTo(10.47f,21.63f,10.89f,21.21f,11.4f,21.21f);
		path.cubicTo(11.92f,21.21f,12.34f,21.63f,12.34f,22.14f);
		path.cubicTo(12.34f,22.66f,11.92f,23.08f,11.4f,23.08f);
		
		path.transform(pathMatrix);
		
		if (clearPaint) {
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
		setupPaints(4, 3, 1, 2, 0);
		
		c.save();
		
		path.reset();
		path.moveTo(31.15f,4.87f);
		path.cubicTo(29.76f,6.26f,28.77f,6.75f,28.21f,6.7f);
		path.cubicTo(27.65f,6.64f,26.37f,6.15f,25.62f,5.74f);
		path.cubicTo(25.26f,5.47f,24.85f,5.55f,25.23f,6.09f);
		path.cubicTo(31.05f,18.35f,21.1f,17.84f,18.36f,17.56f);
		path.cubicTo(17.71f,17.52f,17.9f,18.24f,17.9f,18.24f);
		path.lineTo(19.38f,24.14f);
		path.lineTo(13.08f,28.26f);
		path.cubicTo(13.08f,28.26f,12.66f,28.54f,13.06f,28.79f);
		path.cubicTo(14.06f,29.64f,17.0f,32.08f,17.99f,32.0f);
		path.cubicTo(19.19f,31.9f,18.9f,28.73f,19.77f,28.93f);
		path.cubicTo(28.78f,28.5f,31.98f,12.95f,31.56f,12.44f);
		path.cubicTo(31.14f,11.93f,30.8f,11.57f,30.02f,12.15f);
		path.cubicTo(29.24f,10.44f,31.06f,6.57f,31.67f,4.98f);
		path.cubicTo(31.83f,4.5f,31.43f,4.63f,31.15f,4.87f);
		
		path.transform(pathMatrix);
		
		if (clearPaint) {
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
		setupPaints(4, 3, 1, 2, 0);
		
		c.restore();
		setupPaints(4, 3, 1, 2);
		fillPaint.setColor(Color.parseColor("#000000"));
		
		c.restore();
		setupPaints(4, 3, 1, 2);
		fillPaint.setColor(Color.parseColor("#000000"));
		
		// These empty save/restore pairs leave the canvas as it was. Only each setupPaints call
		// after them changes state.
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
		
		c.restore();
		setupPaints();
		
		c.restore();
	}

	/**
	 * Applies each code in the order given. Codes other than 0 to 4 are ignored, and an empty list
	 * leaves only the reset, the tint, anti-aliasing and the fill and stroke styles.
	 */
	private static void setupPaints(Integer... drawModes) {
		fillPaint.reset();
		strokePaint.reset();
	
		if (colorTint != null) {
			fillPaint.setColorFilter(colorTint);
			strokePaint.setColorFilter(colorTint);
		}
	
		
   		fillPaint.setAntiAlias(true);
   		strokePaint.setAntiAlias(true);
   		
    	fillPaint.setStyle(Paint.Style.FILL);
    	strokePaint.setStyle(Paint.Style.STROKE);
		
		// 0 sets the fill to black, 1 sets a miter join, 2 sets a miter limit of 4 times scale, 3
		// sets a butt cap and 4 sets a transparent stroke.
		for (int todraw: drawModes) {
			switch (todraw) {
			case 0:
				fillPaint.setColor(Color.parseColor("#000000"));
				break;
			case 1:
				strokePaint.setStrokeJoin(Paint.Join.MITER);
				break;
			case 2:
				strokePaint.setStrokeMiter(4*scale);
				break;
			case 3:
				strokePaint.setStrokeCap(Paint.Cap.BUTT);
				break;
			case 4:
				strokePaint.setColor(Color.argb(0, 0, 0, 0));
				break;
			}
		}
	}
}
