/*
 * Builds a fixed catalogue of thirty-seven layouts for a five-picture collage, each a list of five
 * polygons whose vertices are computed from the width and height passed in. All the work happens
 * in the constructor. It replaces collageLayoutList with a fresh list, then for each layout fills
 * a List of PointF arrays, wraps it in a CollageLayout, sometimes sets useLine, checkForConcavite,
 * mask pairs or a clear index on that object, and appends it. Coordinate variables are computed
 * once and reused by later layouts. The order of the appends fixes each layout's position in the
 * list.
 */
package com.lanredor.collage.pointlist;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own beyond the inherited collageLayoutList, which the constructor fills;
 * the shapes are fixed at construction and scaled to one width and height.
 */
public class Collage5 extends Collage {
    /**
     * Every layout built below has exactly five polygons, matching this value. It is a mutable
     * static, so a write to it is seen by every caller that reads Collage5.shapeCount.
     */
    public static int shapeCount = 5;

    /**
     * Builds all layouts in pixel space for the given size, so a new instance is needed if the
     * canvas size changes. With width 0 every x coordinate is 0 and each polygon collapses onto a
     * vertical line; height 0 does the same to y.
     */
    public Collage5(int width, int height) {
        // The implicit super() runs before this line, so any list the superclass constructor may
        // have set is replaced here rather than appended to.
        collageLayoutList = new ArrayList<>();
        // Each shapesN list becomes one layout. Each PointF[] in it is one closed polygon, given
        // as its vertices in drawing order, and its index in the list is the polygon's index
        // within that layout.
        List<PointF[]> shapes0 = new ArrayList<>();
        // Reference coordinates are fractions of the collage width and height.
        float w = width;
        // The int sizes are widened to float once, so every product below is a float
        // multiplication. For example, width 1080 gives w = 1080.0.
        float h = height;
        // With y at 0 for top and h for bottom, every polygon here lies inside the rectangle from
        // (0, 0) to (w, h).
        float left = w * 0.0f;
        float bottom = h * 1.0f;
        // 0.7083333 is 17/24 and 0.29166666 below is 7/24. With h = 1920 this gives about 1360,
        // and x17of24 for w = 1080 gives about 765.
        float y17of24 = h * 0.7083333f;
        float x17of24 = 0.7083333f * w;
        // Layout 0 is a pinwheel: four rectangles 17/24 by 7/24 wind around a centered 10/24
        // square. The areas add up exactly, 4 × 17 × 7 + 10 × 10 = 576 = 24 × 24, so the five
        // pieces tile the canvas with no gap or overlap.
        shapes0.add(new PointF[]{new PointF(left, bottom), new PointF(left, y17of24), new PointF(x17of24, y17of24), new PointF(x17of24, bottom)});
        float top = h * 0.0f;
        float x7of24 = w * 0.29166666f;
        // The left column spans from the top edge down to 17/24. It meets the bottom-left
        // rectangle added just above along the line y17of24.
        shapes0.add(new PointF[]{new PointF(left, top), new PointF(x7of24, top), new PointF(x7of24, y17of24), new PointF(left, y17of24)});
        float right = w * 1.0f;
        float y7of24 = h * 0.29166666f;
        // The top strip runs from x7of24 to the right edge and down to y7of24, completing the turn
        // of the pinwheel.
        shapes0.add(new PointF[]{new PointF(right, top), new PointF(right, y7of24), new PointF(x7of24, y7of24), new PointF(x7of24, top)});
        // The right column fills the rest between x17of24 and the right edge, from y7of24 down to
        // the bottom. It meets the first rectangle along x17of24.
        shapes0.add(new PointF[]{new PointF(x17of24, bottom), new PointF(right, bottom), new PointF(right, y7of24), new PointF(x17of24, y7of24)});
        // The center square uses only the inner coordinates 7/24 and 17/24. On a 1080 by 1920
        // canvas it spans roughly x 315 to 765 and y 560 to 1360.
        shapes0.add(new PointF[]{new PointF(x7of24, y17of24), new PointF(x7of24, y7of24), new PointF(x17of24, y7of24), new PointF(x17of24, y17of24)});
        // This plain layout sets no flags, so every CollageLayout field keeps the value its
        // constructor gives it.
        this.collageLayoutList.add(new CollageLayout(shapes0));
        // Layout 1 places an eight-point star in the middle, with four six-vertex pieces filling
        // the quadrants around it.
        List<PointF[]> shapes1 = new ArrayList<>();
        float xHalf = w * 0.5f;
        float yFifth = h * 0.2f;
        // innerX and innerY (about 0.389) are the star's inner corners nearest the top-left. The
        // outer star tips sit at xFifth/yFifth (0.2) and the half lines.
        float innerX = w * 0.38889167f;
        float innerY = h * 0.38889167f;
        float xFifth = w * 0.2f;
        float yHalf = h * 0.5f;
        // The top-left piece runs from the top midpoint down to the star's top tip, in to the
        // inner corner, out to the left tip, and then along the left edge. Checked corner by
        // corner, it turns the same way at every vertex, so it is convex.
        shapes1.add(new PointF[]{new PointF(xHalf, top), new PointF(xHalf, yFifth), new PointF(innerX, innerY), new PointF(xFifth, yHalf), new PointF(left, yHalf), new PointF(left, top)});
        float x4Fifths = w * 0.8f;
        float innerRightX = w * 0.61111087f;
        // innerRightX (about 0.611) mirrors innerX about the vertical center line. The top-right
        // piece shares the edge from (xHalf, yFifth) to the inner corner with the star.
        shapes1.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, yHalf), new PointF(x4Fifths, yHalf), new PointF(innerRightX, innerY), new PointF(xHalf, yFifth)});
        float innerLowY = h * 0.6110833f;
        float y4Fifths = h * 0.8f;
        // innerLowY (about 0.611) mirrors innerY about the horizontal center line, giving the
        // star's lower-left inner corner.
        shapes1.add(new PointF[]{new PointF(left, bottom), new PointF(left, yHalf), new PointF(xFifth, yHalf), new PointF(innerX, innerLowY), new PointF(xHalf, y4Fifths), new PointF(xHalf, bottom)});
        float innerRightLowX = w * 0.61110836f;
        float innerRightLowY = h * 0.61110836f;
        // innerRightLowX and innerRightLowY are very close to, but not exactly equal to,
        // innerRightX and innerLowY. The lower-right inner corner therefore sits a fraction of a
        // pixel from where symmetry would place it.
        shapes1.add(new PointF[]{new PointF(xHalf, bottom), new PointF(xHalf, y4Fifths), new PointF(innerRightLowX, innerRightLowY), new PointF(x4Fifths, yHalf), new PointF(right, yHalf), new PointF(right, bottom)});
        // The star has eight vertices, alternating between a tip at 0.2 or 0.8 and an inner corner
        // at about 0.389 or 0.611. Its turn direction flips at each inner corner, so unlike the
        // outer pieces this polygon is concave.
        shapes1.add(new PointF[]{new PointF(xHalf, y4Fifths), new PointF(innerX, innerLowY), new PointF(xFifth, yHalf), new PointF(innerX, innerY), new PointF(xHalf, yFifth), new PointF(innerRightX, innerY), new PointF(x4Fifths, yHalf), new PointF(innerRightLowX, innerRightLowY)});
        CollageLayout collageLayout1 = new CollageLayout(shapes1);
        // These flags are set on the layout object after its polygons are fixed and before it is
        // appended. Later code that reads the list sees them already in place.
        collageLayout1.useLine = false;
        // This is set on a layout whose center polygon is concave. The same flag is set below on
        // the layouts whose pieces are L shapes.
        collageLayout1.checkForConcavite = true;
        this.collageLayoutList.add(collageLayout1);
        // Layout 2 covers the canvas with four equal quadrants and lays a fifth rectangle, from
        // 0.2 to 0.8 on both axes, over their shared center. The fifth polygon therefore overlaps
        // all four quadrants instead of tiling with them.
        List<PointF[]> shapes2 = new ArrayList<>();
        // This is the top-left quadrant. The same four quadrant arrays, in the same order,
        // reappear in layouts 5 through 8, so a change to one copy does not reach the others.
        shapes2.add(new PointF[]{new PointF(left, yHalf), new PointF(xHalf, yHalf), new PointF(xHalf, top), new PointF(left, top)});
        shapes2.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, yHalf), new PointF(left, yHalf)});
        shapes2.add(new PointF[]{new PointF(xHalf, yHalf), new PointF(right, yHalf), new PointF(right, top), new PointF(xHalf, top)});
        shapes2.add(new PointF[]{new PointF(xHalf, bottom), new PointF(xHalf, yHalf), new PointF(right, yHalf), new PointF(right, bottom)});
        // On a 1080 by 1920 canvas this overlapping rectangle spans x 216 to 864 and y 384 to
        // 1536.
        shapes2.add(new PointF[]{new PointF(xFifth, yFifth), new PointF(xFifth, y4Fifths), new PointF(x4Fifths, y4Fifths), new PointF(x4Fifths, yFifth)});
        CollageLayout collageLayout2 = new CollageLayout(shapes2);
        collageLayout2.useLine = false;
        // The first argument of each MaskPairSvg in this file is always between 0 and 4, the same
        // range as a polygon's index within its layout. The pair here uses index 4, the
        // overlapping center rectangle.
        collageLayout2.maskPairListSvg.add(new MaskPairSvg(4, 0));
        // Here 4 is the index of the center rectangle that overlaps the quadrants. Every layout in
        // this file that calls setClearIndex passes 4, and in each of them index 4 is that
        // overlapping center piece.
        collageLayout2.setClearIndex(4);
        this.collageLayoutList.add(collageLayout2);
        // Layout 3 uses four rectangles slightly larger than quadrants, so neighbors overlap in a
        // band along each center line, plus a centered rectangle from 0.181 to 0.819.
        List<PointF[]> shapes3 = new ArrayList<>();
        // The near and far values 0.4648 and 0.5352 straddle the center by 0.0352 each way. With w
        // = 1000, overlapFarX is 535.2 and overlapNearX is 464.8, so the overlap strip is 70.4
        // pixels wide.
        float overlapFarY = h * 0.5352f;
        float overlapFarX = 0.5352f * w;
        // The top-left block reaches past the center to overlapFarX and overlapFarY, into the
        // space of its right and lower neighbors.
        shapes3.add(new PointF[]{new PointF(left, overlapFarY), new PointF(overlapFarX, overlapFarY), new PointF(overlapFarX, top), new PointF(left, top)});
        float overlapNearY = h * 0.4648f;
        // The bottom-left block starts at overlapNearY, above the center, so it overlaps the
        // top-left block in the band between the two y values.
        shapes3.add(new PointF[]{new PointF(left, bottom), new PointF(overlapFarX, bottom), new PointF(overlapFarX, overlapNearY), new PointF(left, overlapNearY)});
        float overlapNearX = w * 0.4648f;
        shapes3.add(new PointF[]{new PointF(overlapNearX, overlapFarY), new PointF(right, overlapFarY), new PointF(right, top), new PointF(overlapNearX, top)});
        // The bottom-right block starts at overlapNearX and overlapNearY. Near the center, all
        // four blocks share the small square between the near and far values.
        shapes3.add(new PointF[]{new PointF(overlapNearX, bottom), new PointF(overlapNearX, overlapNearY), new PointF(right, overlapNearY), new PointF(right, bottom)});
        // insetX and insetY (0.181) and the far insets (0.819) place the fifth rectangle
        // symmetrically. It covers 0.638 of each dimension and overlaps all four blocks.
        float insetX = w * 0.181f;
        float insetY = 0.181f * h;
        float insetFarY = h * 0.819f;
        float insetFarX = w * 0.819f;
        shapes3.add(new PointF[]{new PointF(insetX, insetY), new PointF(insetX, insetFarY), new PointF(insetFarX, insetFarY), new PointF(insetFarX, insetY)});
        CollageLayout collageLayout3 = new CollageLayout(shapes3);
        collageLayout3.useLine = false;
        // Each of the five polygons gets one pair, and the first arguments run 0 to 4 in polygon
        // order. The second arguments are left exactly as given.
        collageLayout3.maskPairListSvg.add(new MaskPairSvg(0, 97));
        collageLayout3.maskPairListSvg.add(new MaskPairSvg(1, 94));
        collageLayout3.maskPairListSvg.add(new MaskPairSvg(2, 96));
        collageLayout3.maskPairListSvg.add(new MaskPairSvg(3, 95));
        collageLayout3.maskPairListSvg.add(new MaskPairSvg(4, 98));
        // The clear index is set after the mask pairs are added, the same order used in layouts 2
        // and 5 to 7.
        collageLayout3.setClearIndex(4);
        this.collageLayoutList.add(collageLayout3);
        // Layout 4 is five diamonds, each with half-canvas diagonals: one at the center and one
        // centered in each quadrant. The triangles along the canvas edges and corners fall outside
        // every polygon.
        List<PointF[]> shapes4 = new ArrayList<>();
        float yQuarter = h * 0.25f;
        float xQuarter = 0.25f * w;
        float y3Quarters = h * 0.75f;
        float x3Quarters = w * 0.75f;
        // The center diamond touches the quarter points (xHalf, yQuarter), (xQuarter, yHalf),
        // (xHalf, y3Quarters) and (x3Quarters, yHalf). Each corner diamond shares one edge with
        // it.
        shapes4.add(new PointF[]{new PointF(xHalf, yQuarter), new PointF(xQuarter, yHalf), new PointF(xHalf, y3Quarters), new PointF(x3Quarters, yHalf)});
        // The top-left diamond is centered at (xQuarter, yQuarter). Its vertices lie on the top
        // and left edges, and it reaches the center diamond's upper-left edge.
        shapes4.add(new PointF[]{new PointF(xQuarter, top), new PointF(left, yQuarter), new PointF(xQuarter, yHalf), new PointF(xHalf, yQuarter)});
        shapes4.add(new PointF[]{new PointF(x3Quarters, top), new PointF(xHalf, yQuarter), new PointF(x3Quarters, yHalf), new PointF(right, yQuarter)});
        shapes4.add(new PointF[]{new PointF(xQuarter, yHalf), new PointF(left, y3Quarters), new PointF(xQuarter, bottom), new PointF(xHalf, y3Quarters)});
        shapes4.add(new PointF[]{new PointF(x3Quarters, yHalf), new PointF(xHalf, y3Quarters), new PointF(x3Quarters, bottom), new PointF(right, y3Quarters)});
        // Only useLine is changed. The diamonds get no mask pairs and no clear index.
        CollageLayout collageLayout4 = new CollageLayout(shapes4);
        collageLayout4.useLine = false;
        this.collageLayoutList.add(collageLayout4);
        // Layout 5 repeats the four quadrants and places a diamond over their shared center. Its
        // vertices sit 0.252 and 0.748 across, just inside the quarter points.
        List<PointF[]> shapes5 = new ArrayList<>();
        shapes5.add(new PointF[]{new PointF(left, yHalf), new PointF(xHalf, yHalf), new PointF(xHalf, top), new PointF(left, top)});
        shapes5.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, yHalf), new PointF(left, yHalf)});
        shapes5.add(new PointF[]{new PointF(xHalf, yHalf), new PointF(right, yHalf), new PointF(right, top), new PointF(xHalf, top)});
        shapes5.add(new PointF[]{new PointF(xHalf, bottom), new PointF(xHalf, yHalf), new PointF(right, yHalf), new PointF(right, bottom)});
        // These four products are computed inline and kept in no variable, so they exist only in
        // this array. With w = 1000 the diamond's left and right vertices fall at 252 and 748.
        shapes5.add(new PointF[]{new PointF(xHalf, 0.252f * h), new PointF(w * 0.252f, yHalf), new PointF(xHalf, h * 0.748f), new PointF(w * 0.748f, yHalf)});
        CollageLayout collageLayout5 = new CollageLayout(shapes5);
        collageLayout5.useLine = false;
        // Only the four quadrants get pairs here. The diamond at index 4 has no pair of its own
        // and is named instead by setClearIndex.
        collageLayout5.maskPairListSvg.add(new MaskPairSvg(0, 78));
        collageLayout5.maskPairListSvg.add(new MaskPairSvg(1, 79));
        collageLayout5.maskPairListSvg.add(new MaskPairSvg(2, 80));
        collageLayout5.maskPairListSvg.add(new MaskPairSvg(3, 81));
        collageLayout5.setClearIndex(4);
        this.collageLayoutList.add(collageLayout5);
        // Layout 6 is four quadrants overlaid by a centered rectangle running from the quarter
        // lines to the three-quarter lines, half the canvas in each dimension.
        List<PointF[]> shapes6 = new ArrayList<>();
        shapes6.add(new PointF[]{new PointF(left, yHalf), new PointF(xHalf, yHalf), new PointF(xHalf, top), new PointF(left, top)});
        shapes6.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, yHalf), new PointF(left, yHalf)});
        shapes6.add(new PointF[]{new PointF(xHalf, yHalf), new PointF(right, yHalf), new PointF(right, top), new PointF(xHalf, top)});
        shapes6.add(new PointF[]{new PointF(xHalf, bottom), new PointF(xHalf, yHalf), new PointF(right, yHalf), new PointF(right, bottom)});
        // This overlap rectangle is built from xQuarter/yQuarter and x3Quarters/y3Quarters, so it
        // is smaller than the 0.2 to 0.8 rectangle of layouts 2 and 7.
        shapes6.add(new PointF[]{new PointF(xQuarter, yQuarter), new PointF(xQuarter, y3Quarters), new PointF(x3Quarters, y3Quarters), new PointF(x3Quarters, yQuarter)});
        CollageLayout collageLayout6 = new CollageLayout(shapes6);
        collageLayout6.useLine = false;
        // This is the one pair in this layout, and it belongs to the overlapping center polygon at
        // index 4.
        collageLayout6.maskPairListSvg.add(new MaskPairSvg(4, 1));
        collageLayout6.setClearIndex(4);
        this.collageLayoutList.add(collageLayout6);
        // Layout 7 has the same geometry as layout 2, the quadrants plus the 0.2 to 0.8 rectangle.
        // It differs only in its mask pairs.
        List<PointF[]> shapes7 = new ArrayList<>();
        shapes7.add(new PointF[]{new PointF(left, yHalf), new PointF(xHalf, yHalf), new PointF(xHalf, top), new PointF(left, top)});
        shapes7.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, yHalf), new PointF(left, yHalf)});
        shapes7.add(new PointF[]{new PointF(xHalf, yHalf), new PointF(right, yHalf), new PointF(right, top), new PointF(xHalf, top)});
        shapes7.add(new PointF[]{new PointF(xHalf, bottom), new PointF(xHalf, yHalf), new PointF(right, yHalf), new PointF(right, bottom)});
        shapes7.add(new PointF[]{new PointF(xFifth, yFifth), new PointF(xFifth, y4Fifths), new PointF(x4Fifths, y4Fifths), new PointF(x4Fifths, yFifth)});
        CollageLayout collageLayout7 = new CollageLayout(shapes7);
        collageLayout7.useLine = false;
        // All five polygons, indices 0 to 4, are paired with the same second argument.
        collageLayout7.maskPairListSvg.add(new MaskPairSvg(0, 0));
        collageLayout7.maskPairListSvg.add(new MaskPairSvg(1, 0));
        collageLayout7.maskPairListSvg.add(new MaskPairSvg(2, 0));
        collageLayout7.maskPairListSvg.add(new MaskPairSvg(3, 0));
        collageLayout7.maskPairListSvg.add(new MaskPairSvg(4, 0));
        collageLayout7.setClearIndex(4);
        this.collageLayoutList.add(collageLayout7);
        // Layout 8 has the same geometry as layout 6 but adds no mask pairs. Only useLine and the
        // clear index are set.
        List<PointF[]> shapes8 = new ArrayList<>();
        shapes8.add(new PointF[]{new PointF(left, yHalf), new PointF(xHalf, yHalf), new PointF(xHalf, top), new PointF(left, top)});
        shapes8.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, yHalf), new PointF(left, yHalf)});
        shapes8.add(new PointF[]{new PointF(xHalf, yHalf), new PointF(right, yHalf), new PointF(right, top), new PointF(xHalf, top)});
        shapes8.add(new PointF[]{new PointF(xHalf, bottom), new PointF(xHalf, yHalf), new PointF(right, yHalf), new PointF(right, bottom)});
        shapes8.add(new PointF[]{new PointF(xQuarter, yQuarter), new PointF(xQuarter, y3Quarters), new PointF(x3Quarters, y3Quarters), new PointF(x3Quarters, yQuarter)});
        CollageLayout collageLayout8 = new CollageLayout(shapes8);
        collageLayout8.useLine = false;
        collageLayout8.setClearIndex(4);
        this.collageLayoutList.add(collageLayout8);
        // Layout 9 is a frame of four trapezoids around a centered square whose sides are one
        // third of the canvas. Each trapezoid joins two canvas corners to two corners of the
        // square.
        List<PointF[]> shapes9 = new ArrayList<>();
        // These are third lines: with w = 1080 and h = 1920, xThird and x2Thirds are about 360 and
        // 720, and yThird and y2Thirds about 640 and 1280. They are reused by most of the layouts
        // that follow.
        float x2Thirds = 0.6666667f * w;
        float yThird = h * 0.33333334f;
        float xThird = w * 0.33333334f;
        // The top trapezoid runs the full top edge and narrows to the square's top side. Its
        // slanted sides run from the canvas corners to the square's corners.
        shapes9.add(new PointF[]{new PointF(left, top), new PointF(right, top), new PointF(x2Thirds, yThird), new PointF(xThird, yThird)});
        float y2Thirds = h * 0.6666667f;
        shapes9.add(new PointF[]{new PointF(right, top), new PointF(right, bottom), new PointF(x2Thirds, y2Thirds), new PointF(x2Thirds, yThird)});
        shapes9.add(new PointF[]{new PointF(x2Thirds, y2Thirds), new PointF(right, bottom), new PointF(left, bottom), new PointF(xThird, y2Thirds)});
        shapes9.add(new PointF[]{new PointF(left, top), new PointF(xThird, yThird), new PointF(xThird, y2Thirds), new PointF(left, bottom)});
        // The center square shares one side with each trapezoid, so the five pieces tile the
        // canvas.
        shapes9.add(new PointF[]{new PointF(xThird, yThird), new PointF(x2Thirds, yThird), new PointF(x2Thirds, y2Thirds), new PointF(xThird, y2Thirds)});
        CollageLayout collageLayout9 = new CollageLayout(shapes9);
        collageLayout9.useLine = false;
        this.collageLayoutList.add(collageLayout9);
        // Layout 10 cuts a three-by-three grid into two L-shaped hexagons and three single
        // squares. The squares sit on the diagonal from top-right to bottom-left.
        List<PointF[]> shapes10 = new ArrayList<>();
        // The top-left L covers the top-left, top-middle and middle-left cells. Its corner at
        // (xThird, yThird) is a reflex angle, so the polygon is concave.
        shapes10.add(new PointF[]{new PointF(left, top), new PointF(x2Thirds, top), new PointF(x2Thirds, yThird), new PointF(xThird, yThird), new PointF(xThird, y2Thirds), new PointF(left, y2Thirds)});
        // The bottom-right L covers the remaining four off-diagonal cells. It is concave at
        // (x2Thirds, y2Thirds).
        shapes10.add(new PointF[]{new PointF(x2Thirds, yThird), new PointF(right, yThird), new PointF(right, bottom), new PointF(xThird, bottom), new PointF(xThird, y2Thirds), new PointF(x2Thirds, y2Thirds)});
        shapes10.add(new PointF[]{new PointF(x2Thirds, top), new PointF(right, top), new PointF(right, yThird), new PointF(x2Thirds, yThird)});
        shapes10.add(new PointF[]{new PointF(xThird, yThird), new PointF(x2Thirds, yThird), new PointF(x2Thirds, y2Thirds), new PointF(xThird, y2Thirds)});
        shapes10.add(new PointF[]{new PointF(left, y2Thirds), new PointF(xThird, y2Thirds), new PointF(xThird, bottom), new PointF(left, bottom)});
        CollageLayout collageLayout10 = new CollageLayout(shapes10);
        // Unlike its neighbors, this layout leaves useLine unset and sets only the concavity flag,
        // which matches its concave L pieces.
        collageLayout10.checkForConcavite = true;
        this.collageLayoutList.add(collageLayout10);
        // Layout 11 is the mirror image of layout 10. Its L shapes cover the other off-diagonal
        // cells, and its single squares run from top-left to bottom-right.
        List<PointF[]> shapes11 = new ArrayList<>();
        // The lower L covers the middle-left and bottom-left cells, the bottom-middle cell, and
        // the center-to-bottom link through (x2Thirds, y2Thirds), which leaves it concave at
        // (xThird, yThird).
        shapes11.add(new PointF[]{new PointF(left, yThird), new PointF(xThird, yThird), new PointF(xThird, y2Thirds), new PointF(x2Thirds, y2Thirds), new PointF(x2Thirds, bottom), new PointF(left, bottom)});
        shapes11.add(new PointF[]{new PointF(xThird, yThird), new PointF(xThird, top), new PointF(right, top), new PointF(right, y2Thirds), new PointF(x2Thirds, y2Thirds), new PointF(x2Thirds, yThird)});
        shapes11.add(new PointF[]{new PointF(left, yThird), new PointF(left, top), new PointF(xThird, top), new PointF(xThird, yThird)});
        shapes11.add(new PointF[]{new PointF(xThird, yThird), new PointF(x2Thirds, yThird), new PointF(x2Thirds, y2Thirds), new PointF(xThird, y2Thirds)});
        shapes11.add(new PointF[]{new PointF(x2Thirds, y2Thirds), new PointF(right, y2Thirds), new PointF(right, bottom), new PointF(x2Thirds, bottom)});
        CollageLayout collageLayout11 = new CollageLayout(shapes11);
        collageLayout11.checkForConcavite = true;
        this.collageLayoutList.add(collageLayout11);
        // Layout 12 is four right triangles cut from the corners plus a central diamond whose
        // vertices are the edge midpoints. Together they tile the canvas.
        List<PointF[]> shapes12 = new ArrayList<>();
        // These arrays have three points each. They are the only non-quadrilateral shapes in this
        // layout, and code that indexes vertices must not assume four.
        shapes12.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, yHalf)});
        shapes12.add(new PointF[]{new PointF(right, yHalf), new PointF(right, bottom), new PointF(xHalf, bottom)});
        shapes12.add(new PointF[]{new PointF(xHalf, bottom), new PointF(left, bottom), new PointF(left, yHalf)});
        shapes12.add(new PointF[]{new PointF(left, yHalf), new PointF(left, top), new PointF(xHalf, top)});
        // The diamond's vertices are the four edge midpoints, so it covers exactly half the canvas
        // area.
        shapes12.add(new PointF[]{new PointF(left, yHalf), new PointF(xHalf, top), new PointF(right, yHalf), new PointF(xHalf, bottom)});
        CollageLayout collageLayout12 = new CollageLayout(shapes12);
        collageLayout12.useLine = false;
        this.collageLayoutList.add(collageLayout12);
        // Layout 13 surrounds a diamond at the quarter points with four pentagons. Each pentagon
        // holds one canvas corner and reaches the diamond through the midpoint lines.
        List<PointF[]> shapes13 = new ArrayList<>();
        // The top-left pentagon runs along the top to the midpoint, down to the diamond's top
        // vertex, along its upper-left edge, and then back to the left edge at yHalf.
        shapes13.add(new PointF[]{new PointF(left, top), new PointF(xHalf, top), new PointF(xHalf, yQuarter), new PointF(xQuarter, yHalf), new PointF(left, yHalf)});
        shapes13.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, yHalf), new PointF(x3Quarters, yHalf), new PointF(xHalf, yQuarter)});
        shapes13.add(new PointF[]{new PointF(right, yHalf), new PointF(right, bottom), new PointF(xHalf, bottom), new PointF(xHalf, y3Quarters), new PointF(x3Quarters, yHalf)});
        shapes13.add(new PointF[]{new PointF(left, yHalf), new PointF(xQuarter, yHalf), new PointF(xHalf, y3Quarters), new PointF(xHalf, bottom), new PointF(left, bottom)});
        // The diamond here has quarter-point vertices, the same as the center diamond of layout 4.
        shapes13.add(new PointF[]{new PointF(xHalf, yQuarter), new PointF(x3Quarters, yHalf), new PointF(xHalf, y3Quarters), new PointF(xQuarter, yHalf)});
        CollageLayout collageLayout13 = new CollageLayout(shapes13);
        collageLayout13.useLine = false;
        this.collageLayoutList.add(collageLayout13);
        // Layout 14 is a frame of four quadrilaterals around the center third square. Two of its
        // joins are diagonal, at the top-right and bottom-left corners.
        List<PointF[]> shapes14 = new ArrayList<>();
        // The top piece spans the whole top edge. Its slanted side runs from the top-right corner
        // to (x2Thirds, yThird).
        shapes14.add(new PointF[]{new PointF(left, yThird), new PointF(left, top), new PointF(right, top), new PointF(x2Thirds, yThird)});
        shapes14.add(new PointF[]{new PointF(x2Thirds, yThird), new PointF(right, top), new PointF(right, bottom), new PointF(x2Thirds, bottom)});
        shapes14.add(new PointF[]{new PointF(left, yThird), new PointF(xThird, yThird), new PointF(xThird, y2Thirds), new PointF(left, bottom)});
        shapes14.add(new PointF[]{new PointF(xThird, y2Thirds), new PointF(x2Thirds, y2Thirds), new PointF(x2Thirds, bottom), new PointF(left, bottom)});
        shapes14.add(new PointF[]{new PointF(xThird, y2Thirds), new PointF(xThird, yThird), new PointF(x2Thirds, yThird), new PointF(x2Thirds, y2Thirds)});
        CollageLayout collageLayout14 = new CollageLayout(shapes14);
        collageLayout14.useLine = false;
        this.collageLayoutList.add(collageLayout14);
        // Layout 15 wraps four skewed quadrilaterals around a quarter-point diamond. Each outer
        // piece has one vertex at a three-quarter or one-quarter point on an edge, which gives a
        // rotating look.
        List<PointF[]> shapes15 = new ArrayList<>();
        // The top-left piece runs from the corner across to x3Quarters on the top edge, down to
        // the diamond's left vertex, and back to yQuarter on the left edge.
        shapes15.add(new PointF[]{new PointF(left, top), new PointF(x3Quarters, top), new PointF(xQuarter, yHalf), new PointF(left, yQuarter)});
        shapes15.add(new PointF[]{new PointF(x3Quarters, top), new PointF(right, top), new PointF(right, y3Quarters), new PointF(xHalf, yQuarter)});
        shapes15.add(new PointF[]{new PointF(right, y3Quarters), new PointF(right, bottom), new PointF(xQuarter, bottom), new PointF(x3Quarters, yHalf)});
        shapes15.add(new PointF[]{new PointF(left, yQuarter), new PointF(xHalf, y3Quarters), new PointF(xQuarter, bottom), new PointF(left, bottom)});
        // This diamond is the same quarter-point diamond used in layouts 4 and 13.
        shapes15.add(new PointF[]{new PointF(xHalf, yQuarter), new PointF(x3Quarters, yHalf), new PointF(xHalf, y3Quarters), new PointF(xQuarter, yHalf)});
        CollageLayout collageLayout15 = new CollageLayout(shapes15);
        collageLayout15.useLine = false;
        this.collageLayoutList.add(collageLayout15);
        // Layout 16 places a tall diamond spanning the full height in the middle and splits each
        // side into two quadrilaterals at yHalf.
        List<PointF[]> shapes16 = new ArrayList<>();
        shapes16.add(new PointF[]{new PointF(left, top), new PointF(xHalf, top), new PointF(xQuarter, yHalf), new PointF(left, yHalf)});
        shapes16.add(new PointF[]{new PointF(left, yHalf), new PointF(xQuarter, yHalf), new PointF(xHalf, bottom), new PointF(left, bottom)});
        shapes16.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, yHalf), new PointF(x3Quarters, yHalf)});
        shapes16.add(new PointF[]{new PointF(x3Quarters, yHalf), new PointF(right, yHalf), new PointF(right, bottom), new PointF(xHalf, bottom)});
        // The diamond runs from the top midpoint to the bottom midpoint and from xQuarter to
        // x3Quarters, so it is twice as tall as it is wide.
        shapes16.add(new PointF[]{new PointF(xHalf, top), new PointF(x3Quarters, yHalf), new PointF(xHalf, bottom), new PointF(xQuarter, yHalf)});
        CollageLayout collageLayout16 = new CollageLayout(shapes16);
        collageLayout16.useLine = false;
        this.collageLayoutList.add(collageLayout16);
        // From here on every piece is an axis-aligned rectangle or a slanted quadrilateral, and no
        // flags are set. The left half is split at yHalf and the right half at the third lines.
        List<PointF[]> shapes17 = new ArrayList<>();
        shapes17.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, yHalf), new PointF(left, yHalf)});
        shapes17.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(xHalf, yHalf), new PointF(xHalf, top)});
        shapes17.add(new PointF[]{new PointF(xHalf, bottom), new PointF(right, bottom), new PointF(right, y2Thirds), new PointF(xHalf, y2Thirds)});
        shapes17.add(new PointF[]{new PointF(right, top), new PointF(xHalf, top), new PointF(xHalf, yThird), new PointF(right, yThird)});
        shapes17.add(new PointF[]{new PointF(right, y2Thirds), new PointF(right, yThird), new PointF(xHalf, yThird), new PointF(xHalf, y2Thirds)});
        // The CollageLayout is created and appended in one expression, because nothing is set on
        // it afterwards.
        this.collageLayoutList.add(new CollageLayout(shapes17));
        // The bottom row is split at xHalf into two rectangles, and the top row is split into
        // thirds. Both rows meet at yHalf.
        List<PointF[]> shapes18 = new ArrayList<>();
        shapes18.add(new PointF[]{new PointF(left, bottom), new PointF(left, yHalf), new PointF(xHalf, yHalf), new PointF(xHalf, bottom)});
        shapes18.add(new PointF[]{new PointF(right, bottom), new PointF(right, yHalf), new PointF(xHalf, yHalf), new PointF(xHalf, bottom)});
        shapes18.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(xThird, yHalf), new PointF(xThird, top)});
        shapes18.add(new PointF[]{new PointF(x2Thirds, top), new PointF(xThird, top), new PointF(xThird, yHalf), new PointF(x2Thirds, yHalf)});
        shapes18.add(new PointF[]{new PointF(right, top), new PointF(x2Thirds, top), new PointF(x2Thirds, yHalf), new PointF(right, yHalf)});
        this.collageLayoutList.add(new CollageLayout(shapes18));
        // Three rows: the bottom row is split at xThird, the middle third is one full-width band,
        // and the top row is split at x2Thirds.
        List<PointF[]> shapes19 = new ArrayList<>();
        shapes19.add(new PointF[]{new PointF(left, bottom), new PointF(left, y2Thirds), new PointF(xThird, y2Thirds), new PointF(xThird, bottom)});
        shapes19.add(new PointF[]{new PointF(right, bottom), new PointF(right, y2Thirds), new PointF(xThird, y2Thirds), new PointF(xThird, bottom)});
        shapes19.add(new PointF[]{new PointF(left, yThird), new PointF(right, yThird), new PointF(right, y2Thirds), new PointF(left, y2Thirds)});
        shapes19.add(new PointF[]{new PointF(left, yThird), new PointF(left, top), new PointF(x2Thirds, top), new PointF(x2Thirds, yThird)});
        shapes19.add(new PointF[]{new PointF(x2Thirds, top), new PointF(right, top), new PointF(right, yThird), new PointF(x2Thirds, yThird)});
        this.collageLayoutList.add(new CollageLayout(shapes19));
        // This layout is the mirror of layout 19: the bottom row is split at x2Thirds and the top
        // row at xThird.
        List<PointF[]> shapes20 = new ArrayList<>();
        shapes20.add(new PointF[]{new PointF(left, bottom), new PointF(left, y2Thirds), new PointF(x2Thirds, y2Thirds), new PointF(x2Thirds, bottom)});
        shapes20.add(new PointF[]{new PointF(right, bottom), new PointF(right, y2Thirds), new PointF(x2Thirds, y2Thirds), new PointF(x2Thirds, bottom)});
        shapes20.add(new PointF[]{new PointF(left, yThird), new PointF(right, yThird), new PointF(right, y2Thirds), new PointF(left, y2Thirds)});
        shapes20.add(new PointF[]{new PointF(left, yThird), new PointF(left, top), new PointF(xThird, top), new PointF(xThird, yThird)});
        shapes20.add(new PointF[]{new PointF(xThird, top), new PointF(right, top), new PointF(right, yThird), new PointF(xThird, yThird)});
        this.collageLayoutList.add(new CollageLayout(shapes20));
        // The left third column is split at yHalf. The right two thirds form a block down to
        // y2Thirds, and below it two cells meet at x2Thirds.
        List<PointF[]> shapes21 = new ArrayList<>();
        shapes21.add(new PointF[]{new PointF(left, bottom), new PointF(xThird, bottom), new PointF(xThird, yHalf), new PointF(left, yHalf)});
        shapes21.add(new PointF[]{new PointF(left, top), new PointF(left, yHalf), new PointF(xThird, yHalf), new PointF(xThird, top)});
        shapes21.add(new PointF[]{new PointF(right, y2Thirds), new PointF(right, top), new PointF(xThird, top), new PointF(xThird, y2Thirds)});
        shapes21.add(new PointF[]{new PointF(xThird, bottom), new PointF(xThird, y2Thirds), new PointF(x2Thirds, y2Thirds), new PointF(x2Thirds, bottom)});
        shapes21.add(new PointF[]{new PointF(right, bottom), new PointF(right, y2Thirds), new PointF(x2Thirds, y2Thirds), new PointF(x2Thirds, bottom)});
        this.collageLayoutList.add(new CollageLayout(shapes21));
        // This matches layout 21 except that the left column is split at yThird instead of yHalf.
        // The bottom-left rectangle spans two thirds of the height.
        List<PointF[]> shapes22 = new ArrayList<>();
        shapes22.add(new PointF[]{new PointF(left, bottom), new PointF(xThird, bottom), new PointF(xThird, yThird), new PointF(left, yThird)});
        shapes22.add(new PointF[]{new PointF(left, top), new PointF(left, yThird), new PointF(xThird, yThird), new PointF(xThird, top)});
        shapes22.add(new PointF[]{new PointF(right, y2Thirds), new PointF(right, top), new PointF(xThird, top), new PointF(xThird, y2Thirds)});
        shapes22.add(new PointF[]{new PointF(xThird, bottom), new PointF(xThird, y2Thirds), new PointF(x2Thirds, y2Thirds), new PointF(x2Thirds, bottom)});
        shapes22.add(new PointF[]{new PointF(right, bottom), new PointF(right, y2Thirds), new PointF(x2Thirds, y2Thirds), new PointF(x2Thirds, bottom)});
        this.collageLayoutList.add(new CollageLayout(shapes22));
        // Layout 23 uses twelfths. The lower-left block is 7/12 wide, and the top row is split at
        // 5/12.
        List<PointF[]> shapes23 = new ArrayList<>();
        // With w = 1080, x7of12 is about 630 and x5of12 below is about 450.
        float x7of12 = w * 0.5833333f;
        shapes23.add(new PointF[]{new PointF(left, bottom), new PointF(x7of12, bottom), new PointF(x7of12, yThird), new PointF(left, yThird)});
        shapes23.add(new PointF[]{new PointF(x7of12, bottom), new PointF(right, bottom), new PointF(right, y2Thirds), new PointF(x7of12, y2Thirds)});
        shapes23.add(new PointF[]{new PointF(right, yThird), new PointF(x7of12, yThird), new PointF(x7of12, y2Thirds), new PointF(right, y2Thirds)});
        float x5of12 = w * 0.41666666f;
        // The top-right rectangle runs from x5of12 to the right edge, wider than the top-left one.
        // Both rest on yThird.
        shapes23.add(new PointF[]{new PointF(right, top), new PointF(x5of12, top), new PointF(x5of12, yThird), new PointF(right, yThird)});
        shapes23.add(new PointF[]{new PointF(left, top), new PointF(x5of12, top), new PointF(x5of12, yThird), new PointF(left, yThird)});
        this.collageLayoutList.add(new CollageLayout(shapes23));
        // The left third is a full-height column. The right two thirds form a two-by-two grid
        // split at x2Thirds and yHalf.
        List<PointF[]> shapes24 = new ArrayList<>();
        shapes24.add(new PointF[]{new PointF(left, bottom), new PointF(xThird, bottom), new PointF(xThird, top), new PointF(left, top)});
        shapes24.add(new PointF[]{new PointF(x2Thirds, top), new PointF(xThird, top), new PointF(xThird, yHalf), new PointF(x2Thirds, yHalf)});
        shapes24.add(new PointF[]{new PointF(right, top), new PointF(x2Thirds, top), new PointF(x2Thirds, yHalf), new PointF(right, yHalf)});
        shapes24.add(new PointF[]{new PointF(x2Thirds, bottom), new PointF(x2Thirds, yHalf), new PointF(xThird, yHalf), new PointF(xThird, bottom)});
        shapes24.add(new PointF[]{new PointF(right, bottom), new PointF(right, yHalf), new PointF(x2Thirds, yHalf), new PointF(x2Thirds, bottom)});
        this.collageLayoutList.add(new CollageLayout(shapes24));
        // The top row, down to 5/12 of the height, is split into thirds. The bottom is split at
        // x2Thirds.
        List<PointF[]> shapes25 = new ArrayList<>();
        // With h = 1920, y5of12 is about 800. It is reused by the slanted layouts 33 and 34.
        float y5of12 = h * 0.41666666f;
        shapes25.add(new PointF[]{new PointF(left, top), new PointF(left, y5of12), new PointF(xThird, y5of12), new PointF(xThird, top)});
        shapes25.add(new PointF[]{new PointF(x2Thirds, top), new PointF(x2Thirds, y5of12), new PointF(xThird, y5of12), new PointF(xThird, top)});
        shapes25.add(new PointF[]{new PointF(right, top), new PointF(x2Thirds, top), new PointF(x2Thirds, y5of12), new PointF(right, y5of12)});
        shapes25.add(new PointF[]{new PointF(left, bottom), new PointF(x2Thirds, bottom), new PointF(x2Thirds, y5of12), new PointF(left, y5of12)});
        shapes25.add(new PointF[]{new PointF(right, bottom), new PointF(right, y5of12), new PointF(x2Thirds, y5of12), new PointF(x2Thirds, bottom)});
        this.collageLayoutList.add(new CollageLayout(shapes25));
        // A wide column 7/12 of the width on the left, and a right column stacked into four equal
        // quarter-height cells.
        List<PointF[]> shapes26 = new ArrayList<>();
        shapes26.add(new PointF[]{new PointF(left, bottom), new PointF(left, top), new PointF(x7of12, top), new PointF(x7of12, bottom)});
        shapes26.add(new PointF[]{new PointF(right, top), new PointF(x7of12, top), new PointF(x7of12, yQuarter), new PointF(right, yQuarter)});
        shapes26.add(new PointF[]{new PointF(x7of12, yQuarter), new PointF(x7of12, yHalf), new PointF(right, yHalf), new PointF(right, yQuarter)});
        shapes26.add(new PointF[]{new PointF(x7of12, yHalf), new PointF(x7of12, y3Quarters), new PointF(right, y3Quarters), new PointF(right, yHalf)});
        shapes26.add(new PointF[]{new PointF(right, bottom), new PointF(right, y3Quarters), new PointF(x7of12, y3Quarters), new PointF(x7of12, bottom)});
        this.collageLayoutList.add(new CollageLayout(shapes26));
        // A full-width top band down to yThird, with the two rows beneath each split at xHalf.
        List<PointF[]> shapes27 = new ArrayList<>();
        shapes27.add(new PointF[]{new PointF(left, yThird), new PointF(left, top), new PointF(right, top), new PointF(right, yThird)});
        shapes27.add(new PointF[]{new PointF(left, yThird), new PointF(left, y2Thirds), new PointF(xHalf, y2Thirds), new PointF(xHalf, yThird)});
        shapes27.add(new PointF[]{new PointF(xHalf, y2Thirds), new PointF(right, y2Thirds), new PointF(right, yThird), new PointF(xHalf, yThird)});
        shapes27.add(new PointF[]{new PointF(left, bottom), new PointF(xHalf, bottom), new PointF(xHalf, y2Thirds), new PointF(left, y2Thirds)});
        shapes27.add(new PointF[]{new PointF(xHalf, bottom), new PointF(right, bottom), new PointF(right, y2Thirds), new PointF(xHalf, y2Thirds)});
        this.collageLayoutList.add(new CollageLayout(shapes27));
        // The reverse of layout 27: the two upper rows are split at xHalf, and the bottom third is
        // one full-width band.
        List<PointF[]> shapes28 = new ArrayList<>();
        shapes28.add(new PointF[]{new PointF(left, top), new PointF(left, yThird), new PointF(xHalf, yThird), new PointF(xHalf, top)});
        shapes28.add(new PointF[]{new PointF(xHalf, yThird), new PointF(right, yThird), new PointF(right, top), new PointF(xHalf, top)});
        shapes28.add(new PointF[]{new PointF(left, y2Thirds), new PointF(xHalf, y2Thirds), new PointF(xHalf, yThird), new PointF(left, yThird)});
        shapes28.add(new PointF[]{new PointF(xHalf, y2Thirds), new PointF(right, y2Thirds), new PointF(right, yThird), new PointF(xHalf, yThird)});
        shapes28.add(new PointF[]{new PointF(left, bottom), new PointF(left, y2Thirds), new PointF(right, y2Thirds), new PointF(right, bottom)});
        this.collageLayoutList.add(new CollageLayout(shapes28));
        // Three rows: the middle row is split at x5of12, the bottom third is a full band, and the
        // top row is split at x7of12, so the two vertical joins are offset.
        List<PointF[]> shapes29 = new ArrayList<>();
        shapes29.add(new PointF[]{new PointF(left, y2Thirds), new PointF(x5of12, y2Thirds), new PointF(x5of12, yThird), new PointF(left, yThird)});
        shapes29.add(new PointF[]{new PointF(x5of12, y2Thirds), new PointF(right, y2Thirds), new PointF(right, yThird), new PointF(x5of12, yThird)});
        shapes29.add(new PointF[]{new PointF(left, bottom), new PointF(left, y2Thirds), new PointF(right, y2Thirds), new PointF(right, bottom)});
        shapes29.add(new PointF[]{new PointF(left, yThird), new PointF(left, top), new PointF(x7of12, top), new PointF(x7of12, yThird)});
        shapes29.add(new PointF[]{new PointF(right, yThird), new PointF(right, top), new PointF(x7of12, top), new PointF(x7of12, yThird)});
        this.collageLayoutList.add(new CollageLayout(shapes29));
        // The top row is split at x7of12, the bottom row at x5of12, and the middle third is a
        // full-width band.
        List<PointF[]> shapes30 = new ArrayList<>();
        shapes30.add(new PointF[]{new PointF(left, yThird), new PointF(left, top), new PointF(x7of12, top), new PointF(x7of12, yThird)});
        shapes30.add(new PointF[]{new PointF(right, yThird), new PointF(right, top), new PointF(x7of12, top), new PointF(x7of12, yThird)});
        shapes30.add(new PointF[]{new PointF(left, bottom), new PointF(left, y2Thirds), new PointF(x5of12, y2Thirds), new PointF(x5of12, bottom)});
        shapes30.add(new PointF[]{new PointF(x5of12, y2Thirds), new PointF(right, y2Thirds), new PointF(right, bottom), new PointF(x5of12, bottom)});
        shapes30.add(new PointF[]{new PointF(left, y2Thirds), new PointF(left, yThird), new PointF(right, yThird), new PointF(right, y2Thirds)});
        this.collageLayoutList.add(new CollageLayout(shapes30));
        // The bottom row and top row are each split at xHalf around a full-width middle band.
        List<PointF[]> shapes31 = new ArrayList<>();
        shapes31.add(new PointF[]{new PointF(left, bottom), new PointF(left, y2Thirds), new PointF(xHalf, y2Thirds), new PointF(xHalf, bottom)});
        shapes31.add(new PointF[]{new PointF(right, bottom), new PointF(right, y2Thirds), new PointF(xHalf, y2Thirds), new PointF(xHalf, bottom)});
        shapes31.add(new PointF[]{new PointF(left, yThird), new PointF(right, yThird), new PointF(right, y2Thirds), new PointF(left, y2Thirds)});
        shapes31.add(new PointF[]{new PointF(left, yThird), new PointF(left, top), new PointF(xHalf, top), new PointF(xHalf, yThird)});
        shapes31.add(new PointF[]{new PointF(xHalf, top), new PointF(right, top), new PointF(right, yThird), new PointF(xHalf, yThird)});
        this.collageLayoutList.add(new CollageLayout(shapes31));
        // Two pieces on top and three below, with slanted joins. The top split runs from x7of12 on
        // the top edge to the center point, and the bottom joins fan out from the quarter points
        // to the third points.
        List<PointF[]> shapes32 = new ArrayList<>();
        // The top-left piece ends at (xHalf, yHalf), so the top join leans left. With w = 1080 it
        // goes from about x 630 at the top to 540 at the middle.
        shapes32.add(new PointF[]{new PointF(left, top), new PointF(x7of12, top), new PointF(xHalf, yHalf), new PointF(left, yHalf)});
        shapes32.add(new PointF[]{new PointF(x7of12, top), new PointF(right, top), new PointF(right, yHalf), new PointF(xHalf, yHalf)});
        // The bottom-right piece meets the bottom edge at x2Thirds but the midline at x3Quarters,
        // so its left side leans inward.
        shapes32.add(new PointF[]{new PointF(x3Quarters, yHalf), new PointF(right, yHalf), new PointF(right, bottom), new PointF(x2Thirds, bottom)});
        shapes32.add(new PointF[]{new PointF(left, yHalf), new PointF(xQuarter, yHalf), new PointF(xThird, bottom), new PointF(left, bottom)});
        // The middle bottom piece is a trapezoid that is 0.5 wide at yHalf and one third wide at
        // the bottom edge.
        shapes32.add(new PointF[]{new PointF(xQuarter, yHalf), new PointF(x3Quarters, yHalf), new PointF(x2Thirds, bottom), new PointF(xThird, bottom)});
        this.collageLayoutList.add(new CollageLayout(shapes32));
        // Layout 33 tilts the layout: slanted top and bottom bands with three quadrilaterals
        // between them, and the joins step across in sixths and twelfths.
        List<PointF[]> shapes33 = new ArrayList<>();
        // y5of6 and y7of12 fix the bottom band's slant. With h = 1920 its top edge drops from
        // about 1600 at the left to 1120 at the right.
        float y5of6 = 0.8333333f * h;
        float y7of12 = 0.5833333f * h;
        shapes33.add(new PointF[]{new PointF(left, bottom), new PointF(left, y5of6), new PointF(right, y7of12), new PointF(right, bottom)});
        float ySixth = 0.16666667f * h;
        // ySixth (about 320 for h = 1920) and y5of12 fix the top band's slant, which falls from
        // left to right.
        shapes33.add(new PointF[]{new PointF(left, ySixth), new PointF(left, top), new PointF(right, top), new PointF(right, y5of12)});
        shapes33.add(new PointF[]{new PointF(left, y5of6), new PointF(left, ySixth), new PointF(xThird, yQuarter), new PointF(xThird, y3Quarters)});
        // The middle piece runs from the left piece's edge at xThird, between yQuarter and
        // y3Quarters, to the right piece's edge at x2Thirds, between yThird and y2Thirds.
        shapes33.add(new PointF[]{new PointF(xThird, yQuarter), new PointF(x2Thirds, yThird), new PointF(x2Thirds, y2Thirds), new PointF(xThird, y3Quarters)});
        shapes33.add(new PointF[]{new PointF(x2Thirds, yThird), new PointF(right, y5of12), new PointF(right, y7of12), new PointF(x2Thirds, y2Thirds)});
        this.collageLayoutList.add(new CollageLayout(shapes33));
        // Layout 34 tilts the opposite way from layout 33. The top band rises to the right, and
        // the middle pieces widen toward the right.
        List<PointF[]> shapes34 = new ArrayList<>();
        shapes34.add(new PointF[]{new PointF(left, y5of12), new PointF(left, top), new PointF(right, top), new PointF(right, ySixth)});
        shapes34.add(new PointF[]{new PointF(left, y7of12), new PointF(right, y5of6), new PointF(right, bottom), new PointF(left, bottom)});
        shapes34.add(new PointF[]{new PointF(left, y7of12), new PointF(left, y5of12), new PointF(xThird, yThird), new PointF(xThird, y2Thirds)});
        // This middle piece spans yThird to y2Thirds at xThird and yQuarter to y3Quarters at
        // x2Thirds, growing taller from left to right.
        shapes34.add(new PointF[]{new PointF(xThird, yThird), new PointF(x2Thirds, yQuarter), new PointF(x2Thirds, y3Quarters), new PointF(xThird, y2Thirds)});
        shapes34.add(new PointF[]{new PointF(x2Thirds, yQuarter), new PointF(right, ySixth), new PointF(right, y5of6), new PointF(x2Thirds, y3Quarters)});
        this.collageLayoutList.add(new CollageLayout(shapes34));
        // The top and bottom rows are each split by a slanted line, with a full-width band between
        // them from yThird to y2Thirds.
        List<PointF[]> shapes35 = new ArrayList<>();
        // The top split runs from xThird on the top edge to x5of12 at yThird, so the join leans
        // right by one twelfth of the width.
        shapes35.add(new PointF[]{new PointF(left, top), new PointF(xThird, top), new PointF(x5of12, yThird), new PointF(left, yThird)});
        shapes35.add(new PointF[]{new PointF(xThird, top), new PointF(right, top), new PointF(right, yThird), new PointF(x5of12, yThird)});
        shapes35.add(new PointF[]{new PointF(left, yThird), new PointF(right, yThird), new PointF(right, y2Thirds), new PointF(left, y2Thirds)});
        // The bottom split runs from x7of12 at y2Thirds to x2Thirds at the bottom edge, parallel
        // to the top join.
        shapes35.add(new PointF[]{new PointF(left, y2Thirds), new PointF(x7of12, y2Thirds), new PointF(x2Thirds, bottom), new PointF(left, bottom)});
        shapes35.add(new PointF[]{new PointF(x7of12, y2Thirds), new PointF(right, y2Thirds), new PointF(right, bottom), new PointF(x2Thirds, bottom)});
        this.collageLayoutList.add(new CollageLayout(shapes35));
        // The last layout: full-width top and bottom thirds, with the middle band split into three
        // equal cells.
        List<PointF[]> shapes36 = new ArrayList<>();
        shapes36.add(new PointF[]{new PointF(left, top), new PointF(right, top), new PointF(right, yThird), new PointF(left, yThird)});
        shapes36.add(new PointF[]{new PointF(left, y2Thirds), new PointF(right, y2Thirds), new PointF(right, bottom), new PointF(left, bottom)});
        shapes36.add(new PointF[]{new PointF(left, yThird), new PointF(xThird, yThird), new PointF(xThird, y2Thirds), new PointF(left, y2Thirds)});
        shapes36.add(new PointF[]{new PointF(xThird, yThird), new PointF(x2Thirds, yThird), new PointF(x2Thirds, y2Thirds), new PointF(xThird, y2Thirds)});
        shapes36.add(new PointF[]{new PointF(x2Thirds, yThird), new PointF(right, yThird), new PointF(right, y2Thirds), new PointF(x2Thirds, y2Thirds)});
        // The list holds thirty-seven layouts, indexed 0 to 36 in the order appended. Inserting or
        // removing one shifts the position of every later layout for any code that selects a
        // layout by index.
        this.collageLayoutList.add(new CollageLayout(shapes36));
    }
}
