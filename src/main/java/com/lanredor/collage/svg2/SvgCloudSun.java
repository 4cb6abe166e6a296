/*
 * Draws one fixed vector picture, a rounded disc with small ray shapes around it and a larger
 * outline overlapping it, onto an Android Canvas. The picture is fit into the view and centred.
 * Twelve hard-coded paths are built one after another in a single shared Path, scaled by a shared
 * Matrix and painted with two shared Paints. Before each path, applyPaintFlags resets those paints
 * to a known base state. The same draw routine either fills the shapes or outlines them, depending
 * on the inherited isStroke flag that drawStroke sets around the call. A class-wide colour filter
 * set by setColorTint recolours everything drawn after the next paint reset.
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

/**
 * The fields isStroke, colorStroke, strokeSize and xferModeClear used below come from the Svg base
 * class; only how this class reads and writes them is visible here.
 */
public class SvgCloudSun extends Svg {

	/**
	 * This is a class-wide tint shared by every instance and any subclass. It is only read inside
	 * applyPaintFlags, so a change takes effect at the next paint reset, which is at the latest
	 * the start of the next draw.
	 */
	protected static ColorFilter cf;

	/**
	 * Outline mode reuses the full draw routine rather than duplicating the path data; the flag
	 * decides, per path, whether the stroke paint gets colorStroke and strokeSize.
	 */
	@Override
	public void drawStroke(Canvas canvas, float originalViewWidth, float originalViewHeight, float scaleHeight, float scaleWidth, boolean containerMode) {
		// The flag is raised only for this one call and lowered right after, so plain draw calls
		// that follow fill again.
		isStroke=true;
		draw(canvas, originalViewWidth, originalViewHeight, scaleHeight, scaleWidth, containerMode);
		isStroke=false;
	}

	/**
	 * Holds the fit factor computed by the latest draw; applyPaintFlags reads it for the miter
	 * limit, so it must be set before the paints are reset in draw.
	 */
	private static float scale;
	/**
	 * The next three fields are static, so every instance and every call reuses the same Matrix,
	 * Paints and Path, and each draw overwrites whatever the previous one left in them.
	 */
	private static final Matrix matrix = new Matrix();
	private static final Paint fillPaint = new Paint(), strokePaint = new Paint();
	private static final Path path = new Path();

	/**
	 * SRC_IN keeps each drawn pixel's alpha but replaces its colour with the tint. Shapes
	 * therefore keep their outline and anti-aliased edges and take on a single colour.
	 */
	public static void setColorTint(int color)
	{
		cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	/**
	 * Dropping the filter makes later applyPaintFlags calls leave both paints unfiltered; the
	 * colour passed in is not read.
	 */
	public static void clearColorTint(int color)
	{
		cf = null;
	}

	/**
	 * This integer overload draws with zero extra offset and container mode off. Whether it fills
	 * or outlines still depends on the current isStroke value.
	 */
	public void draw(Canvas canvas, int originalViewWidth, int originalViewHeight)
	{
		draw(canvas, originalViewWidth, originalViewHeight, 0, 0, false);
	}

	/**
	 * The picture is defined on a 512 by 512 design square. The method first fits that square into
	 * the view, then draws twelve paths. Each path is built in the shared Path, transformed, drawn
	 * and followed by a paint reset. Every canvas.save has a matching restore, so the canvas ends
	 * in the state it was passed in.
	 */
	@Override
	public void draw(Canvas canvas, float originalViewWidth, float originalViewHeight, float scaleHeight, float scaleWidth, boolean containerMode) {


		//sets the scale
		float newScaleHeight = originalViewHeight/512.000000f;
		float newScaleWidth = originalViewWidth/512.000000f;
		// Taking the smaller ratio keeps the whole square visible without distortion. For a 1024
		// by 768 view the ratios are 2 and 1.5, so scale is 1.5 and the drawing occupies 768 by
		// 768.
		scale = newScaleWidth<newScaleHeight? newScaleWidth:newScaleHeight;
		// With no flags, this call only resets both paints, re-applies the tint and sets
		// anti-aliasing and styles. The stroke settings for the first path are applied by hand a
		// few lines below.
		applyPaintFlags();

		/////////////////////////////////////////////// MAIN CODE
		//center the drawing in the view
		canvas.save();
		// This centres the scaled square, then adds the two extra offsets: the value passed as
		// scaleHeight shifts horizontally and scaleWidth vertically. In the 1024 by 768 example
		// with zero offsets, the shift is (1024-768)/2 = 128 across and 0 down.
		canvas.translate((originalViewWidth-scale*512.000000f)/2+scaleHeight, (originalViewHeight-scale*512.000000f)/2+scaleWidth);

/////////////////////////////////////////////// INIT PATH
matrix.reset();
// The path coordinates run from 0 to about 45.74 on each axis. Since 45.74 × 11.19 ≈ 511.8,
// multiplying by 11.19 maps them onto the 512 design square, and the extra scale factor fits that
// square to the view. The matrix is applied to each path, not to the canvas, so the translate
// above stays in view pixels.
matrix.setScale(scale*11.190000f, scale*11.190000f);
// This and the next three saves open nested levels that are closed in reverse order after the last
// path. The first path is drawn at the innermost of them and closed by the restore just after it.
canvas.save();
// In fill mode the stroke paint is drawn over every shape, but with alpha 0 it leaves no visible
// colour unless outline mode replaces the colour.
strokePaint.setColor(Color.argb(0,0,0,0));
strokePaint.setStrokeCap(Paint.Cap.BUTT);
strokePaint.setStrokeJoin(Paint.Join.MITER);
// The miter limit is multiplied by the fit factor, so it grows and shrinks with the drawing size.
strokePaint.setStrokeMiter(scale * 4.000000f);

canvas.save();

canvas.save();

canvas.save();

fillPaint.setColor(Color.parseColor("#000000"));

/////////////////////////////////////////////// PATH

path.reset();

// The first shape spans x 27.12 to 31.41 and y 0.89 to 5.37 in path units, a small piece above the
// disc drawn later.
path.moveTo(31.410000f, 5.370000f);
path.lineTo(31.410000f, 4.340000f);
path.cubicTo(31.410000f, 3.950000f, 31.300000f, 3.580000f, 31.110000f, 3.250000f);
path.lineTo(29.910000f, 1.250000f);
path.cubicTo(29.770000f, 1.020000f, 29.520000f, 0.890000f, 29.260000f, 0.890000f);
path.cubicTo(28.990000f, 0.890000f, 28.740000f, 1.030000f, 28.610000f, 1.250000f);
path.lineTo(27.420000f, 3.250000f);
path.cubicTo(27.220000f, 3.580000f, 27.120000f, 3.960000f, 27.120000f, 4.340000f);
path.lineTo(27.120000f, 5.370000f);
path.cubicTo(27.790000f, 5.250000f, 28.530000f, 5.180000f, 29.270000f, 5.180000f);
path.cubicTo(30.000000f, 5.180000f, 30.700000f, 5.250000f, 31.410000f, 5.370000f);


/////////////////////////////////////////////// -------END PATH

path.transform(matrix);

// This has to be repeated for every path because each applyPaintFlags call resets the paints and
// so removes the transfer mode again.
if (containerMode) {
	fillPaint.setXfermode(xferModeClear);
	strokePaint.setXfermode(xferModeClear);
}

// In outline mode only the stroke is drawn, with the inherited colour and width; the fill paint is
// not used at all for this path.
if (isStroke) {
	strokePaint.setColor(colorStroke);
	strokePaint.setStrokeWidth(strokeSize);
	canvas.drawPath(path, strokePaint);
}else{
	// Fill first, then the stroke paint, so any visible stroke lies on top of the fill edge.
	canvas.drawPath(path, fillPaint);
	canvas.drawPath(path, strokePaint);
}

// This restore closes the innermost save opened before the first path, leaving three nested levels
// open above the initial one.
canvas.restore();
// This reset omits flag 0, so the fill paint goes back to its default colour until the next line
// sets black again. Flags 4, 3, 1 and 2 restore the transparent, butt-capped, miter-joined stroke
// used by every path.
applyPaintFlags(4,3,1,2);

fillPaint.setColor(Color.parseColor("#000000"));

/////////////////////////////////////////////// INIT PATH
canvas.save();
/////////////////////////////////////////////// PATH

path.reset();

path.moveTo(39.260000f, 10.410000f);
path.lineTo(40.000000f, 9.680000f);
path.cubicTo(40.270000f, 9.410000f, 40.460000f, 9.070000f, 40.550000f, 8.690000f);
path.lineTo(41.120000f, 6.440000f);
path.cubicTo(41.180000f, 6.180000f, 41.110000f, 5.900000f, 40.920000f, 5.710000f);
path.cubicTo(40.730000f, 5.530000f, 40.450000f, 5.450000f, 40.190000f, 5.510000f);
path.lineTo(37.940000f, 6.080000f);
path.cubicTo(37.560000f, 6.170000f, 37.230000f, 6.370000f, 36.950000f, 6.640000f);
path.lineTo(36.220000f, 7.370000f);
path.cubicTo(37.400000f, 8.200000f, 38.430000f, 9.230000f, 39.260000f, 10.410000f);

/////////////////////////////////////////////// -------END PATH

path.transform(matrix);

if (containerMode) {
	fillPaint.setXfermode(xferModeClear);
	strokePaint.setXfermode(xferModeClear);
}

if (isStroke) {
	strokePaint.setColor(colorStroke);
	strokePaint.setStrokeWidth(strokeSize);
	canvas.drawPath(path, strokePaint);
}else{
	canvas.drawPath(path, fillPaint);
	canvas.drawPath(path, strokePaint);
}

canvas.restore();
// From here on each reset includes flag 0, so every later path starts with a black fill without a
// separate setColor call.
applyPaintFlags(4,3,1,2,0);
/////////////////////////////////////////////// INIT PATH
canvas.save();
/////////////////////////////////////////////// PATH

path.reset();

// This shape lies to the right of the disc, between x 41.26 and 45.74, centred near y 17.38, the
// same height as the disc's centre.
path.moveTo(45.380000f, 16.720000f);
path.lineTo(43.380000f, 15.520000f);
path.cubicTo(43.050000f, 15.320000f, 42.670000f, 15.220000f, 42.290000f, 15.220000f);
path.lineTo(41.260000f, 15.220000f);
path.cubicTo(41.380000f, 15.920000f, 41.450000f, 16.650000f, 41.450000f, 17.380000f);
path.cubicTo(41.450000f, 18.120000f, 41.380000f, 18.840000f, 41.260000f, 19.550000f);
path.lineTo(42.290000f, 19.550000f);
path.cubicTo(42.670000f, 19.550000f, 43.050000f, 19.430000f, 43.380000f, 19.230000f);
path.lineTo(45.380000f, 18.030000f);
path.cubicTo(45.600000f, 17.890000f, 45.740000f, 17.640000f, 45.740000f, 17.380000f);
path.cubicTo(45.740000f, 17.110000f, 45.600000f, 16.860000f, 45.380000f, 16.720000f);

/////////////////////////////////////////////// -------END PATH

path.transform(matrix);

if (containerMode) {
	fillPaint.setXfermode(xferModeClear);
	strokePaint.setXfermode(xferModeClear);
}

if (isStroke) {
	strokePaint.setColor(colorStroke);
	strokePaint.setStrokeWidth(strokeSize);
	canvas.drawPath(path, strokePaint);
}else{
	canvas.drawPath(path, fillPaint);
	canvas.drawPath(path, strokePaint);
}

canvas.restore();
applyPaintFlags(4,3,1,2,0);
/////////////////////////////////////////////// INIT PATH
canvas.save();
/////////////////////////////////////////////// PATH

path.reset();

path.moveTo(17.960000f, 8.700000f);
path.cubicTo(18.050000f, 9.070000f, 18.250000f, 9.410000f, 18.520000f, 9.680000f);
path.lineTo(19.250000f, 10.410000f);
path.cubicTo(20.080000f, 9.230000f, 21.110000f, 8.200000f, 22.290000f, 7.370000f);
path.lineTo(21.560000f, 6.640000f);
path.cubicTo(21.290000f, 6.370000f, 20.950000f, 6.170000f, 20.580000f, 6.080000f);
path.lineTo(18.320000f, 5.520000f);
path.cubicTo(18.060000f, 5.450000f, 17.780000f, 5.530000f, 17.600000f, 5.720000f);
path.cubicTo(17.410000f, 5.900000f, 17.330000f, 6.180000f, 17.400000f, 6.440000f);
path.lineTo(17.960000f, 8.700000f);

/////////////////////////////////////////////// -------END PATH

path.transform(matrix);

if (containerMode) {
	fillPaint.setXfermode(xferModeClear);
	strokePaint.setXfermode(xferModeClear);
}

if (isStroke) {
	strokePaint.setColor(colorStroke);
	strokePaint.setStrokeWidth(strokeSize);
	canvas.drawPath(path, strokePaint);
}else{
	canvas.drawPath(path, fillPaint);
	canvas.drawPath(path, strokePaint);
}

canvas.restore();
applyPaintFlags(4,3,1,2,0);
/////////////////////////////////////////////// INIT PATH
canvas.save();
/////////////////////////////////////////////// PATH

path.reset();

path.moveTo(40.720000f, 26.730000f);
path.lineTo(40.550000f, 26.050000f);
path.cubicTo(40.460000f, 25.680000f, 40.270000f, 25.340000f, 39.990000f, 25.070000f);
path.lineTo(39.260000f, 24.340000f);
path.cubicTo(38.990000f, 24.720000f, 38.710000f, 25.080000f, 38.400000f, 25.430000f);
path.cubicTo(39.230000f, 25.770000f, 40.010000f, 26.210000f, 40.720000f, 26.730000f);

/////////////////////////////////////////////// -------END PATH

path.transform(matrix);

if (containerMode) {
	fillPaint.setXfermode(xferModeClear);
	strokePaint.setXfermode(xferModeClear);
}

if (isStroke) {
	strokePaint.setColor(colorStroke);
	strokePaint.setStrokeWidth(strokeSize);
	canvas.drawPath(path, strokePaint);
}else{
	canvas.drawPath(path, fillPaint);
	canvas.drawPath(path, strokePaint);
}

canvas.restore();
applyPaintFlags(4,3,1,2,0);
/////////////////////////////////////////////// INIT PATH
canvas.save();
/////////////////////////////////////////////// PATH

path.reset();

path.moveTo(36.260000f, 6.170000f);
path.cubicTo(36.410000f, 5.810000f, 36.460000f, 5.430000f, 36.400000f, 5.050000f);
path.lineTo(36.060000f, 2.750000f);
path.cubicTo(36.030000f, 2.480000f, 35.850000f, 2.260000f, 35.600000f, 2.150000f);
path.cubicTo(35.360000f, 2.050000f, 35.080000f, 2.080000f, 34.860000f, 2.240000f);
path.lineTo(32.990000f, 3.620000f);
path.cubicTo(32.680000f, 3.850000f, 32.440000f, 4.160000f, 32.290000f, 4.510000f);
path.lineTo(31.890000f, 5.470000f);
path.cubicTo(33.330000f, 5.790000f, 34.670000f, 6.360000f, 35.860000f, 7.130000f);
path.lineTo(36.260000f, 6.170000f);

/////////////////////////////////////////////// -------END PATH

path.transform(matrix);

if (containerMode) {
	fillPaint.setXfermode(xferModeClear);
	strokePaint.setXfermode(xferModeClear);
}

if (isStroke) {
	strokePaint.setColor(colorStroke);
	strokePaint.setStrokeWidth(strokeSize);
	canvas.drawPath(path, strokePaint);
}else{
	canvas.drawPath(path, fillPaint);
	canvas.drawPath(path, strokePaint);
}

canvas.restore();
applyPaintFlags(4,3,1,2,0);
/////////////////////////////////////////////// INIT PATH
canvas.save();
/////////////////////////////////////////////// PATH

path.reset();

path.moveTo(39.530000f, 10.820000f);
path.cubicTo(40.300000f, 12.020000f, 40.860000f, 13.360000f, 41.170000f, 14.800000f);
path.lineTo(42.130000f, 14.400000f);
path.cubicTo(42.480000f, 14.260000f, 42.790000f, 14.020000f, 43.020000f, 13.710000f);
path.lineTo(44.410000f, 11.840000f);
path.cubicTo(44.570000f, 11.630000f, 44.610000f, 11.350000f, 44.510000f, 11.100000f);
path.cubicTo(44.400000f, 10.850000f, 44.180000f, 10.680000f, 43.910000f, 10.640000f);
path.lineTo(41.620000f, 10.290000f);
path.cubicTo(41.240000f, 10.230000f, 40.850000f, 10.280000f, 40.490000f, 10.430000f);
path.lineTo(39.530000f, 10.820000f);

/////////////////////////////////////////////// -------END PATH

path.transform(matrix);

if (containerMode) {
	fillPaint.setXfermode(xferModeClear);
	strokePaint.setXfermode(xferModeClear);
}

if (isStroke) {
	strokePaint.setColor(colorStroke);
	strokePaint.setStrokeWidth(strokeSize);
	canvas.drawPath(path, strokePaint);
}else{
	canvas.drawPath(path, fillPaint);
	canvas.drawPath(path, strokePaint);
}

canvas.restore();
applyPaintFlags(4,3,1,2,0);
/////////////////////////////////////////////// INIT PATH
canvas.save();
/////////////////////////////////////////////// PATH

path.reset();

path.moveTo(14.430000f, 12.180000f);
path.cubicTo(14.580000f, 12.180000f, 14.730000f, 12.170000f, 14.880000f, 12.170000f);
path.cubicTo(15.970000f, 12.170000f, 17.030000f, 12.310000f, 18.060000f, 12.560000f);
path.cubicTo(18.330000f, 11.930000f, 18.650000f, 11.340000f, 19.010000f, 10.770000f);
path.lineTo(18.050000f, 10.370000f);
path.cubicTo(17.700000f, 10.230000f, 17.310000f, 10.180000f, 16.930000f, 10.230000f);
path.lineTo(14.630000f, 10.570000f);
path.cubicTo(14.360000f, 10.610000f, 14.140000f, 10.780000f, 14.040000f, 11.030000f);
path.cubicTo(13.930000f, 11.280000f, 13.970000f, 11.560000f, 14.130000f, 11.770000f);
path.lineTo(14.430000f, 12.180000f);

/////////////////////////////////////////////// -------END PATH

path.transform(matrix);

if (containerMode) {
	fillPaint.setXfermode(xferModeClear);
	strokePaint.setXfermode(xferModeClear);
}

if (isStroke) {
	strokePaint.setColor(colorStroke);
	strokePaint.setStrokeWidth(strokeSize);
	canvas.drawPath(path, strokePaint);
}else{
	canvas.drawPath(path, fillPaint);
	canvas.drawPath(path, strokePaint);
}

canvas.restore();
applyPaintFlags(4,3,1,2,0);
/////////////////////////////////////////////// INIT PATH
canvas.save();
/////////////////////////////////////////////// PATH

path.reset();

path.moveTo(43.010000f, 21.100000f);
path.cubicTo(42.780000f, 20.790000f, 42.470000f, 20.550000f, 42.120000f, 20.410000f);
path.lineTo(41.160000f, 20.010000f);
path.cubicTo(40.840000f, 21.440000f, 40.270000f, 22.780000f, 39.500000f, 23.980000f);
path.lineTo(40.460000f, 24.380000f);
path.cubicTo(40.810000f, 24.520000f, 41.200000f, 24.570000f, 41.580000f, 24.520000f);
path.lineTo(43.880000f, 24.180000f);
path.cubicTo(44.150000f, 24.140000f, 44.380000f, 23.970000f, 44.480000f, 23.720000f);
path.cubicTo(44.580000f, 23.470000f, 44.550000f, 23.190000f, 44.390000f, 22.980000f);
path.lineTo(43.010000f, 21.100000f);

/////////////////////////////////////////////// -------END PATH

path.transform(matrix);

if (containerMode) {
	fillPaint.setXfermode(xferModeClear);
	strokePaint.setXfermode(xferModeClear);
}

if (isStroke) {
	strokePaint.setColor(colorStroke);
	strokePaint.setStrokeWidth(strokeSize);
	canvas.drawPath(path, strokePaint);
}else{
	canvas.drawPath(path, fillPaint);
	canvas.drawPath(path, strokePaint);
}

canvas.restore();
applyPaintFlags(4,3,1,2,0);
/////////////////////////////////////////////// INIT PATH
canvas.save();
/////////////////////////////////////////////// PATH

path.reset();

path.moveTo(22.700000f, 7.100000f);
path.cubicTo(23.900000f, 6.330000f, 25.240000f, 5.770000f, 26.680000f, 5.460000f);
path.lineTo(26.280000f, 4.500000f);
path.cubicTo(26.140000f, 4.150000f, 25.900000f, 3.840000f, 25.590000f, 3.610000f);
path.lineTo(23.730000f, 2.220000f);
path.cubicTo(23.510000f, 2.060000f, 23.230000f, 2.030000f, 22.980000f, 2.130000f);
path.cubicTo(22.730000f, 2.230000f, 22.560000f, 2.450000f, 22.520000f, 2.720000f);
path.lineTo(22.170000f, 5.020000f);
path.cubicTo(22.110000f, 5.390000f, 22.160000f, 5.780000f, 22.310000f, 6.140000f);
path.lineTo(22.700000f, 7.100000f);

/////////////////////////////////////////////// -------END PATH

path.transform(matrix);

if (containerMode) {
	fillPaint.setXfermode(xferModeClear);
	strokePaint.setXfermode(xferModeClear);
}

if (isStroke) {
	strokePaint.setColor(colorStroke);
	strokePaint.setStrokeWidth(strokeSize);
	canvas.drawPath(path, strokePaint);
}else{
	canvas.drawPath(path, fillPaint);
	canvas.drawPath(path, strokePaint);
}

canvas.restore();
applyPaintFlags(4,3,1,2,0);
/////////////////////////////////////////////// INIT PATH
canvas.save();
/////////////////////////////////////////////// PATH

path.reset();

path.moveTo(29.250000f, 7.170000f);
// The disc is centred near (29.25, 17.37) with a radius of about 10 units. Its lower left is cut
// by curves through (19.96, 13.17) and (26.37, 18.70), so it does not overlap the large outline
// drawn next.
path.cubicTo(25.120000f, 7.170000f, 21.560000f, 9.630000f, 19.960000f, 13.170000f);
path.cubicTo(22.620000f, 14.260000f, 24.880000f, 16.190000f, 26.370000f, 18.700000f);
path.cubicTo(26.820000f, 18.640000f, 27.280000f, 18.610000f, 27.730000f, 18.610000f);
path.cubicTo(31.670000f, 18.610000f, 35.140000f, 20.850000f, 36.820000f, 24.220000f);
path.cubicTo(38.460000f, 22.410000f, 39.460000f, 20.010000f, 39.460000f, 17.370000f);
path.cubicTo(39.460000f, 11.740000f, 34.890000f, 7.170000f, 29.250000f, 7.170000f);

/////////////////////////////////////////////// -------END PATH

path.transform(matrix);

if (containerMode) {
	fillPaint.setXfermode(xferModeClear);
	strokePaint.setXfermode(xferModeClear);
}

if (isStroke) {
	strokePaint.setColor(colorStroke);
	strokePaint.setStrokeWidth(strokeSize);
	canvas.drawPath(path, strokePaint);
}else{
	canvas.drawPath(path, fillPaint);
	canvas.drawPath(path, strokePaint);
}

canvas.restore();
applyPaintFlags(4,3,1,2,0);
/////////////////////////////////////////////// INIT PATH
canvas.save();
/////////////////////////////////////////////// PATH

path.reset();

// The last and largest shape spans x 0 to 42.32 and y 15.16 to 44.86. Because it is drawn after
// the disc, it covers any overlap between them.
path.moveTo(34.810000f, 27.590000f);
path.cubicTo(34.240000f, 24.190000f, 31.300000f, 21.590000f, 27.740000f, 21.590000f);
path.cubicTo(26.660000f, 21.590000f, 25.660000f, 21.830000f, 24.740000f, 22.250000f);
path.cubicTo(23.350000f, 18.130000f, 19.470000f, 15.160000f, 14.880000f, 15.160000f);
path.cubicTo(9.120000f, 15.160000f, 4.460000f, 19.820000f, 4.460000f, 25.580000f);
path.cubicTo(4.460000f, 26.550000f, 4.520000f, 27.490000f, 4.770000f, 28.380000f);
path.cubicTo(2.000000f, 29.710000f, 0.000000f, 32.540000f, 0.000000f, 35.820000f);
path.lineTo(0.000000f, 36.170000f);
path.cubicTo(0.000000f, 40.730000f, 3.880000f, 44.860000f, 8.440000f, 44.860000f);
path.lineTo(34.120000f, 44.860000f);
path.cubicTo(38.680000f, 44.860000f, 42.320000f, 40.740000f, 42.320000f, 36.170000f);
path.lineTo(42.320000f, 35.820000f);
path.cubicTo(42.320000f, 31.500000f, 39.040000f, 27.960000f, 34.810000f, 27.590000f);

/////////////////////////////////////////////// -------END PATH

path.transform(matrix);

if (containerMode) {
	fillPaint.setXfermode(xferModeClear);
	strokePaint.setXfermode(xferModeClear);
}

if (isStroke) {
	strokePaint.setColor(colorStroke);
	strokePaint.setStrokeWidth(strokeSize);
	canvas.drawPath(path, strokePaint);
}else{
	canvas.drawPath(path, fillPaint);
	canvas.drawPath(path, strokePaint);
}

// The save/restore pair around each path since the second keeps the canvas state the same between
// paths, so only the matrix positions them.
canvas.restore();
applyPaintFlags(4,3,1,2,0);
//group
canvas.restore();
applyPaintFlags(4,3,1,2);

//group
fillPaint.setColor(Color.parseColor("#000000"));

//group
canvas.restore();
applyPaintFlags(4,3,1,2);

//group
fillPaint.setColor(Color.parseColor("#000000"));

//rect
canvas.save();
// Each of the following fifteen save/restore pairs draws nothing and leaves the canvas unchanged;
// each pair only triggers another paint reset.
canvas.restore();
applyPaintFlags(4,3,1,2,0);

//rect
canvas.save();
canvas.restore();
applyPaintFlags(4,3,1,2,0);

//rect
canvas.save();
canvas.restore();
applyPaintFlags(4,3,1,2,0);

//rect
canvas.save();
canvas.restore();
applyPaintFlags(4,3,1,2,0);

//rect
canvas.save();
canvas.restore();
applyPaintFlags(4,3,1,2,0);

//rect
canvas.save();
canvas.restore();
applyPaintFlags(4,3,1,2,0);

//rect
canvas.save();
canvas.restore();
applyPaintFlags(4,3,1,2,0);

//rect
canvas.save();
canvas.restore();
applyPaintFlags(4,3,1,2,0);

//rect
canvas.save();
canvas.restore();
applyPaintFlags(4,3,1,2,0);

//rect
canvas.save();
canvas.restore();
applyPaintFlags(4,3,1,2,0);

//rect
canvas.save();
canvas.restore();
applyPaintFlags(4,3,1,2,0);

//rect
canvas.save();
canvas.restore();
applyPaintFlags(4,3,1,2,0);

//rect
canvas.save();
canvas.restore();
applyPaintFlags(4,3,1,2,0);

//rect
canvas.save();
canvas.restore();
applyPaintFlags(4,3,1,2,0);

//rect
canvas.save();
canvas.restore();
applyPaintFlags(4,3,1,2,0);

//group
canvas.restore();
// Both paints are left reset, with the tint and default settings, when the method returns; the
// final restore below then undoes the centring translate.
applyPaintFlags();

/////////////////////////////////////////////// -------------END CODE
		canvas.restore();
	}

	/**
	 * Every path draw starts from a predictable paint state because this method resets both shared
	 * paints, re-applies the class tint and sets anti-aliasing, fill and stroke styles. It then
	 * applies each requested setting code in order.
	 */
	private static void applyPaintFlags(Integer ...paintFlags){
		// Reset also clears any transfer mode, stroke width and stroke colour set for the previous
		// path. That is why draw sets container mode and outline settings again for each path.
		fillPaint.reset();
		strokePaint.reset();
		// With no tint set, both paints keep their own colours. With a tint, the filter recolours
		// whatever colour the paints get afterwards.
		if (cf!=null) {
			fillPaint.setColorFilter(cf);
			strokePaint.setColorFilter(cf);
		}
		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setStyle(Paint.Style.STROKE);
		// The codes are independent and may come in any order. Values outside 0 to 4 match no case
		// and are ignored. A null element would throw when unboxed, since the loop variable is a
		// primitive int.
		for(int paintFlag : paintFlags){
			switch (paintFlag){
				case 0:
					fillPaint.setColor(Color.parseColor("#000000"));
					break;
				case 1:
					strokePaint.setStrokeJoin(Paint.Join.MITER);
					break;
				case 2:
					// This reads the static scale, so the result reflects the fit factor of the
					// draw in progress, or of the last draw if called from elsewhere.
					strokePaint.setStrokeMiter(scale* 4.000000f);
					break;
				case 3:
					strokePaint.setStrokeCap(Paint.Cap.BUTT);
					break;
				case 4:
					strokePaint.setColor(Color.argb(0,0,0,0));
					break;
			}
		}

	}

}
