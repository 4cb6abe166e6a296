/*
 * Draws a fixed vector figure, defined as five paths in a 512-unit design space, onto an Android
 * Canvas. The figure is scaled evenly to fit a width-by-height box and centered in it. draw works
 * out one scale factor and translates the canvas. It then rebuilds the shared static Path for each
 * shape in design coordinates, maps it through the scale matrix and paints it. Paints, path,
 * matrix, scale and the optional tint are static fields shared by every instance, so a tint set
 * once applies to all later draws. drawStroke runs the same drawing in outline-only mode.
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

public class SvgLoveYou extends Svg {
	
	/**
	 * Tint applied by resetPaints each time it rebuilds the paints; null means shapes keep their
	 * own colors.
	 */
	protected static ColorFilter colorFilter = null;
	/**
	 * Set at the start of each draw and also read by resetPaints code 2, so the miter limit
	 * follows the current size.
	 */
	private static float scale;
	/**
	 * Path, paints and matrix are reused by every draw rather than allocated per call; each shape
	 * resets them before use.
	 */
	private final static Matrix matrix = new Matrix();
	private final static Paint fillPaint = new Paint();
	private final static Paint strokePaint = new Paint();
	private final static Path path = new Path();

    /**
     * Sets the inherited isStroke flag for the length of one draw, so each path is drawn only with
     * strokePaint in colorStroke and strokeSize, and never filled.
     */
    @Override
    public void drawStroke(Canvas canvas, float width, float height, float dx, float dy, boolean clearPaint) {
        isStroke = true;
        draw(canvas, width, height, dx, dy, clearPaint);
        isStroke = false;
    }
	
	/**
	 * SRC_IN keeps the coverage of each drawn pixel but replaces its color with targetColor, so
	 * the fills and strokes all come out in one color.
	 */
	public static void setColorTint(int targetColor) {
		colorFilter = new PorterDuffColorFilter(targetColor, PorterDuff.Mode.SRC_IN);
	}

	/**
	 * The argument is ignored; paints built by later resetPaints calls get no filter.
	 */
	public static void clearColorTint(int targetColor) {
		colorFilter = null;
	}
	
	/**
	 * Integer-size variant with no shift and normal painting instead of clearing.
	 */
	public void draw(Canvas canvas, int xLocationDip, int yLocationDip) {
		draw(canvas, xLocationDip, yLocationDip, 0f, 0f, false);
	}

    @Override
    public void draw(Canvas canvas, float xLocationDip, float yLocationDip, float xShift, float yShift, boolean clearPaint) {
        // Takes the smaller axis ratio so the whole 512-unit square fits; a 256 by 512 box gives
        // 0.5 against 1.0, so scale is 0.5.
        if(xLocationDip/512f<yLocationDip/512f) {    //to keep aspect ratio from svg image, get the smallest scale to use in each direction
            scale = xLocationDip/512f;
        } else {
            scale = yLocationDip/512f;
        }
        resetPaints();
        canvas.save();
        // Centers the scaled square inside the box; with 256 by 512 and scale 0.5 the square is
        // 256 wide, so the offsets are 0 and (512-256)/2 = 128, plus the shifts.
        canvas.translate(xShift+(xLocationDip-(512f*scale))/2f, yShift+(yLocationDip-(512f*scale))/2f);
        matrix.reset();
        // The extra 1.13 factor maps the largest coordinate used, y 454.1, to about 513 design
        // units, so the figure fills the centered square nearly to its edge.
        matrix.setScale(1.13f*scale, 1.13f*scale);
        canvas.save();
        // Fully transparent stroke, so in fill mode the second drawPath of each shape adds nothing
        // visible.
        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        // The miter limit grows with the drawing size.
        strokePaint.setStrokeMiter(scale*4f);
	// Together with the saves at 51 and 55, these nest the canvas states; each shape adds its own
	// save and restore, and the final restore below undoes the translation.
	canvas.save();
	canvas.save();
	fillPaint.setColor(Color.parseColor("#000000"));
	path.reset();
	path.moveTo(44.15f,227.68f);
	path.cubicTo(46.46f,232.32f,49.44f,233.64f,52.75f,234.97f);
	path.cubicTo(56.06f,236.29f,61.02f,236.96f,67.31f,236.96f);
	path.cubicTo(90.14f,236.96f,108.67f,225.04f,108.67f,217.77f);
	path.cubicTo(108.67f,217.11f,108.67f,216.77f,108.34f,216.11f);
	path.cubicTo(99.41f,200.89f,98.08f,148.6f,98.08f,111.54f);
	path.cubicTo(98.08f,78.12f,102.06f,18.22f,103.38f,11.92f);
	path.cubicTo(103.38f,11.92f,103.71f,10.6f,103.71f,9.94f);
	path.cubicTo(103.71f,0.0f,82.19f,0.0f,82.19f,0.0f);
	path.cubicTo(61.35f,0.0f,48.77f,7.29f,45.79f,10.26f);
	path.cubicTo(44.14f,11.91f,43.8f,13.23f,43.8f,14.56f);
	path.cubicTo(43.8f,16.22f,44.14f,17.55f,44.14f,17.55f);
	path.cubicTo(46.13f,29.46f,47.12f,47.0f,47.12f,67.19f);
	path.cubicTo(47.12f,106.23f,42.48f,182.02f,42.48f,215.44f);
	path.cubicTo(42.49f,220.07f,42.82f,224.38f,44.15f,227.68f);
	// Coordinates above are in design units; transform rescales the path in place, which is why
	// each shape starts with path.reset().
	path.transform(matrix);
    // resetPaints drops any transfer mode, so clear mode is set again for every shape; with it the
    // path erases pixels instead of painting them.
    if (clearPaint) {
        fillPaint.setXfermode(xferModeClear);
        strokePaint.setXfermode(xferModeClear);
    }
    if (isStroke) {
        strokePaint.setColor(colorStroke);
        strokePaint.setStrokeWidth(strokeSize);
        canvas.drawPath(path, strokePaint);
    } else {
        // Fill first, then the transparent stroke.
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
    }
	canvas.restore();
	// Codes 4,3,1,2 restore the transparent stroke, butt cap, miter join and miter limit; the fill
	// color is set on the next line because code 0 is not passed.
	resetPaints(4,3,1,2);
    	fillPaint.setColor(Color.parseColor("#000000"));
	canvas.save();
	path.reset();
	path.moveTo(82.19f,383.93f);
	path.cubicTo(83.36f,391.18f,83.82f,398.9f,83.82f,406.16f);
	path.cubicTo(83.82f,419.72f,81.72f,433.29f,81.72f,447.33f);
	path.cubicTo(81.72f,448.73f,82.65f,452.7f,94.11f,452.7f);
	path.cubicTo(106.04f,452.7f,125.92f,444.98f,125.92f,435.63f);
	path.cubicTo(125.92f,427.68f,125.45f,419.72f,125.45f,408.96f);
	path.cubicTo(125.45f,399.14f,125.68f,389.31f,126.62f,385.1f);
	path.cubicTo(134.34f,352.59f,165.22f,300.2f,176.67f,284.76f);
	path.cubicTo(177.61f,283.6f,178.08f,282.42f,178.08f,281.49f);
	path.cubicTo(178.08f,277.05f,168.26f,276.58f,164.52f,276.58f);
	path.cubicTo(149.31f,276.58f,135.98f,281.02f,134.34f,287.57f);
	path.cubicTo(130.6f,301.6f,115.4f,341.83f,109.31f,341.83f);
	path.cubicTo(103.47f,341.83f,85.69f,285.46f,85.69f,285.46f);
	path.cubicTo(84.06f,280.32f,81.25f,278.91f,73.06f,278.91f);
	path.cubicTo(59.26f,278.91f,38.45f,289.2f,38.45f,299.03f);
	path.cubicTo(38.45f,300.67f,38.91f,302.3f,40.08f,303.71f);
	path.cubicTo(53.88f,321.95f,77.98f,366.16f,82.19f,383.93f);
	path.transform(matrix);
    if (clearPaint) {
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
	// Here code 0 sets the black fill inside the reset itself.
	resetPaints(4,3,1,2,0);
	canvas.save();
	path.reset();
	path.moveTo(194.19f,310.73f);
	path.cubicTo(181.56f,322.18f,167.76f,341.36f,167.76f,377.38f);
	path.cubicTo(167.76f,419.72f,187.17f,454.1f,225.07f,454.1f);
	path.cubicTo(268.81f,454.1f,293.13f,418.32f,293.13f,360.78f);
	path.cubicTo(293.13f,300.9f,261.32f,277.98f,229.75f,277.98f);
	path.cubicTo(199.81f,277.98f,182.04f,294.35f,182.04f,299.04f);
	path.cubicTo(182.04f,303.49f,193.49f,308.63f,193.49f,308.63f);
	path.cubicTo(195.83f,309.56f,194.19f,310.73f,194.19f,310.73f);
	// A second moveTo starts another closed contour inside the first; both are drawn by the same
	// drawPath call.
	path.moveTo(230.68f,314.23f);
	path.cubicTo(237.7f,314.23f,260.38f,324.76f,260.38f,369.9f);
	path.cubicTo(260.38f,390.95f,253.6f,421.59f,230.91f,421.59f);
	path.cubicTo(220.85f,421.59f,204.72f,410.13f,204.72f,365.93f);
	path.cubicTo(204.72f,337.85f,217.58f,314.23f,230.68f,314.23f);
	path.transform(matrix);
    if (clearPaint) {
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
	resetPaints(4,3,1,2,0);
	canvas.save();
	path.reset();
	path.moveTo(377.06f,290.38f);
	path.cubicTo(376.13f,291.31f,375.89f,293.18f,375.89f,295.99f);
	path.cubicTo(375.89f,306.05f,379.87f,328.73f,379.87f,370.13f);
	path.cubicTo(379.87f,377.38f,379.64f,384.86f,379.4f,393.52f);
	path.cubicTo(379.4f,393.52f,379.63f,420.18f,361.62f,420.18f);
	path.cubicTo(348.75f,420.18f,344.08f,411.29f,344.08f,372.46f);
	path.cubicTo(344.08f,339.48f,348.06f,288.02f,348.06f,288.02f);
	path.cubicTo(348.06f,283.81f,340.11f,281.94f,335.43f,281.94f);
	path.cubicTo(318.59f,281.94f,306.89f,288.02f,304.55f,290.36f);
	path.cubicTo(303.61f,291.29f,302.92f,292.23f,302.92f,293.87f);
	path.cubicTo(302.92f,299.95f,303.85f,305.8f,303.85f,334.32f);
	path.cubicTo(303.85f,360.76f,302.69f,389.52f,302.69f,404.02f);
	path.cubicTo(302.69f,416.89f,306.2f,452.91f,356.49f,452.91f);
	path.cubicTo(393.44f,452.91f,412.62f,426.71f,412.62f,407.52f);
	path.cubicTo(412.62f,402.38f,411.21f,397.7f,411.21f,372.67f);
	path.cubicTo(411.21f,331.5f,415.66f,285.42f,415.66f,284.26f);
	path.cubicTo(415.66f,280.05f,408.17f,279.58f,408.17f,279.58f);
	path.cubicTo(397.65f,279.62f,384.08f,283.36f,377.06f,290.38f);
	path.transform(matrix);
    if (clearPaint) {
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
	resetPaints(4,3,1,2,0);
	canvas.save();
	path.reset();
	path.moveTo(272.89f,34.65f);
	path.lineTo(272.43f,34.65f);
	// The control point at y -30.35 lies above the design square; only the control point goes
	// there, while the curve passes through the endpoints at y 34.65 and 20.01.
	path.cubicTo(272.43f,34.65f,209.47f,-30.35f,154.53f,20.01f);
	path.cubicTo(99.58f,70.38f,147.66f,188.41f,272.43f,238.78f);
	path.lineTo(274.43f,239.31f);
	path.cubicTo(399.21f,188.94f,445.74f,70.38f,390.8f,20.01f);
	path.cubicTo(335.85f,-30.35f,272.89f,34.65f,272.89f,34.65f);
	path.transform(matrix);
    if (clearPaint) {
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
	resetPaints(4,3,1,2,0);
	// Matches the save made before the first shape's own save, leaving only the saves at 51 and
	// 55.
	canvas.restore();
	resetPaints(4,3,1,2);
    	fillPaint.setColor(Color.parseColor("#000000"));
    canvas.restore();
	resetPaints(4,3,1,2);
    	fillPaint.setColor(Color.parseColor("#000000"));
	// Each of the following save/restore pairs encloses no drawing, so only the resetPaints calls
	// change any state.
	canvas.save();
	canvas.restore();
	resetPaints(4,3,1,2,0);
	canvas.save();
	canvas.restore();
	resetPaints(4,3,1,2,0);
	canvas.save();
	canvas.restore();
	resetPaints(4,3,1,2,0);
	canvas.save();
	canvas.restore();
	resetPaints(4,3,1,2,0);
	canvas.save();
	canvas.restore();
	resetPaints(4,3,1,2,0);
	canvas.save();
	canvas.restore();
	resetPaints(4,3,1,2,0);
	canvas.save();
	canvas.restore();
	resetPaints(4,3,1,2,0);
	canvas.save();
	canvas.restore();
	resetPaints(4,3,1,2,0);
	canvas.save();
	canvas.restore();
	resetPaints(4,3,1,2,0);
	canvas.save();
	canvas.restore();
	resetPaints(4,3,1,2,0);
	canvas.save();
	canvas.restore();
	resetPaints(4,3,1,2,0);
	canvas.save();
	canvas.restore();
	resetPaints(4,3,1,2,0);
	canvas.save();
	canvas.restore();
	resetPaints(4,3,1,2,0);
	canvas.save();
	canvas.restore();
	resetPaints(4,3,1,2,0);
	canvas.save();
	canvas.restore();
	resetPaints(4,3,1,2,0);
	// Matches the save at 51 and removes the centering translation before the method returns.
	canvas.restore();
	resetPaints();
    }


	
	/**
	 * Codes map as 0 black fill, 1 miter join, 2 miter limit from scale, 3 butt cap, 4 transparent
	 * stroke; any other code is ignored. With no codes, only the reset defaults, anti-aliasing,
	 * styles and any tint apply. Because Paint.reset clears any transfer mode, a clearing pass
	 * does not carry over to the next shape or draw.
	 */
	private static void resetPaints(Integer ... paintNum) {        //resets the svg paints, then applies each listed paint setting
		fillPaint.reset();
		strokePaint.reset();
		if(colorFilter!=null) {
			fillPaint.setColorFilter(colorFilter);
			strokePaint.setColorFilter(colorFilter);
		}
		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);
		for(int i:paintNum){
			switch (i) {
			case 0:
				fillPaint.setColor(Color.parseColor("#000000"));
				break;
			case 1:
				strokePaint.setStrokeJoin(Paint.Join.MITER);
				break;
			case 2:
				strokePaint.setStrokeMiter(scale*4f);
				break;
			case 3:
				strokePaint.setStrokeCap(Paint.Cap.BUTT);
				break;
			case 4:
				strokePaint.setColor(Color.argb(0,0,0,0));
				break;
			default:
				break;
			}
		}
	}
}
