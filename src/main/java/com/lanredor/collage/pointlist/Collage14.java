/*
 * Builds, for one canvas size, a fixed catalogue of thirteen collage layouts. Each layout splits
 * the whole canvas into fourteen axis-aligned rectangular cells with no gaps or overlaps. The
 * constructor first turns every cut position into a pixel coordinate by multiplying a fraction by
 * the width or height. It then assembles each layout as a list of four-corner PointF arrays and
 * appends it to the inherited collageLayoutList. All the work happens once, in the constructor, so
 * a different canvas size needs a new instance, and a layout's index is simply the order in which
 * it is appended below.
 */
package com.lanredor.collage.pointlist;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Only a constructor is declared here; the data it produces lives in collageLayoutList, a field
 * this class inherits through Collage.
 */
public class Collage14 extends Collage {
    /**
     * Equals the number of cells every layout below holds. It is public, static and not final, so
     * any code can reassign it for all instances. The constructor never reads it, so changing it
     * does not change how many cells are built.
     */
    public static int shapeCount = 14;

    // Each layout is a list of 14 quads, given as corner points scaled to the canvas size.
    public Collage14(int width, int height) {
        // A fresh list replaces whatever collageLayoutList held before, so each instance holds
        // only the thirteen layouts appended below. It is a raw ArrayList, so element types are
        // not checked at compile time; every element added here is a CollageLayout.
        this.collageLayoutList = new ArrayList();
        new ArrayList();
        // Converting once to float keeps every later product in float arithmetic, and every
        // coordinate below is a fraction of w or h, so the layouts scale with the canvas. With a
        // width or height of 0, every cell collapses to zero size along that axis and no error is
        // raised.
        float w = (float) width;
        float h = (float) height;

        // The four canvas edges. Multiplying by 0 and 1 gives exactly 0 and the full size, so
        // outer cells end precisely on the canvas border. On a 1080 by 1920 canvas, right is 1080
        // and bottom is 1920.
        float left = w * 0.0f;
        float right = w * 1.0f;
        float top = 0.0f * h;
        float bottom = h * 1.0f;

        // Cut positions in hundredths of the width, named by percentage; for example, x40 on a
        // 1080-wide canvas is 1080 * 0.4 = 432. Neighbouring cells read the same variable for
        // their shared edge, so both meet at the identical float value and rounding cannot open a
        // gap or overlap between them.
        float x16 = w * 0.16f;
        float x20 = w * 0.2f;
        float x24 = w * 0.24f;
        float x28 = w * 0.28f;
        float x30 = 0.3f * w;
        float x36 = 0.36f * w;
        float x40 = w * 0.4f;
        float x44 = w * 0.44f;
        float x45 = 0.45f * w;
        float x48 = w * 0.48f;
        float x55 = 0.55f * w;
        float x56 = w * 0.56f;
        float x60 = w * 0.6f;
        float x64 = w * 0.64f;
        float x68 = w * 0.68f;
        float x70 = w * 0.7f;
        float x76 = w * 0.76f;
        float x80 = w * 0.8f;

        // Cut positions in hundredths of the height, named the same way. On a 1920-high canvas,
        // y28 is 1920 * 0.28 = 537.6; nothing here rounds to whole pixels, so cell edges may fall
        // between pixels.
        float y20 = h * 0.2f;
        float y24 = h * 0.24f;
        float y28 = h * 0.28f;
        float y32 = h * 0.32f;
        float y36 = 0.36f * h;
        float y40 = h * 0.4f;
        float y44 = h * 0.44f;
        float y45 = 0.45f * h;
        float y48 = h * 0.48f;
        float y52 = 0.52f * h;
        float y55 = h * 0.55f;
        float y56 = h * 0.56f;
        float y60 = h * 0.6f;
        float y64 = h * 0.64f;
        float y68 = h * 0.68f;
        float y72 = h * 0.72f;
        float y76 = h * 0.76f;
        float y80 = h * 0.8f;
        float y88 = h * 0.88f;

        // Fourteenth-based cuts for the two framed layouts, the fifth and sixth appended.
        // 0.21428572 is 3/14 as a float, so on a 1080-wide canvas x3of14 is about 231.43 and
        // x11of14 about 848.57. The two side strips of the frame are therefore equally wide, each
        // 3/14 of the canvas.
        float x3of14 = w * 0.21428572f;
        float xHalf = w * 0.5f;
        float x11of14 = w * 0.78571427f;
        float y3of14 = h * 0.21428572f;
        float y5of14 = h * 0.35714287f;
        float yHalf = h * 0.5f;
        float y9of14 = h * 0.64285713f;
        float y11of14 = h * 0.78571427f;

        // Sixteenth-based cuts used only by the seventh layout, plus quarter and half marks, some
        // of which the fifth, sixth and eighth layouts also use. For example, x5of16 on a
        // 1080-wide canvas is 0.3125 * 1080 = 337.5.
        float xQuarter = 0.25f * w;
        float x5of16 = 0.3125f * w;
        float x9of16 = 0.5625f * w;
        float x11of16 = 0.6875f * w;
        float xThreeQuarters = 0.75f * w;
        float x13of16 = 0.8125f * w;
        float y3of16 = 0.1875f * h;
        float yQuarter = 0.25f * h;
        float y7of16 = 0.4375f * h;
        float yThreeQuarters = 0.75f * h;

        // Seventeenth-based cuts used only by the tenth layout. 0.23529412 is 4/17, so on a
        // 1080-wide canvas x4of17 is about 254.12 and x13of17 about 825.88, leaving equal 4/17
        // margins on the left and right.
        float x4of17 = 0.23529412f * w;
        float x7of17 = w * 0.4117647f;
        float x8of17 = 0.47058824f * w;
        float x9of17 = 0.5294118f * w;
        float x11of17 = w * 0.64705884f;
        float x13of17 = 0.7647059f * w;
        float y4of17 = 0.23529412f * h;
        float y8of17 = h * 0.47058824f;
        float y9of17 = 0.5294118f * h;
        float y13of17 = h * 0.7647059f;

        // First layout: the left 0.4 of the width has one wide cell across the top, above two
        // columns of three cells split at 0.2. Next comes a column of four cells up to 0.68, then
        // a right column of three. Every corner is a new PointF, so no two cells or layouts share
        // a corner object, and moving one cell's corner never moves its neighbour.
        List list = new ArrayList();
        // Corners run top-left, top-right, bottom-right, bottom-left, which is clockwise on screen
        // because y grows downward on Android. Most cells below use this order, but a few start
        // from another corner while still going clockwise.
        list.add(new PointF[]{new PointF(left, top), new PointF(x40, top), new PointF(x40, y28), new PointF(left, y28)});
        list.add(new PointF[]{new PointF(left, y28), new PointF(x20, y28), new PointF(x20, y56), new PointF(left, y56)});
        list.add(new PointF[]{new PointF(left, y56), new PointF(x20, y56), new PointF(x20, y80), new PointF(left, y80)});
        list.add(new PointF[]{new PointF(left, y80), new PointF(x20, y80), new PointF(x20, bottom), new PointF(left, bottom)});
        list.add(new PointF[]{new PointF(x20, y28), new PointF(x40, y28), new PointF(x40, y52), new PointF(x20, y52)});
        list.add(new PointF[]{new PointF(x20, y52), new PointF(x40, y52), new PointF(x40, y76), new PointF(x20, y76)});
        // This cell starts at its top-right corner, so index 0 of its array is not the top-left
        // corner. The winding is still clockwise, and the rectangle is the same as if it were
        // listed in the usual order.
        list.add(new PointF[]{new PointF(x40, y76), new PointF(x40, bottom), new PointF(x20, bottom), new PointF(x20, y76)});
        // The column from x40 to x68 has four cells with seams at 0.32, 0.48 and 0.72 of the
        // height, none of which match the neighbouring columns. On a 1920-high canvas these seams
        // are at 614.4, 921.6 and 1382.4.
        list.add(new PointF[]{new PointF(x40, top), new PointF(x68, top), new PointF(x68, y32), new PointF(x40, y32)});
        list.add(new PointF[]{new PointF(x40, y32), new PointF(x68, y32), new PointF(x68, y48), new PointF(x40, y48)});
        list.add(new PointF[]{new PointF(x40, y48), new PointF(x68, y48), new PointF(x68, y72), new PointF(x40, y72)});
        list.add(new PointF[]{new PointF(x40, y72), new PointF(x68, y72), new PointF(x68, bottom), new PointF(x40, bottom)});
        list.add(new PointF[]{new PointF(x68, top), new PointF(right, top), new PointF(right, y28), new PointF(x68, y28)});
        list.add(new PointF[]{new PointF(x68, y28), new PointF(right, y28), new PointF(right, y64), new PointF(x68, y64)});
        list.add(new PointF[]{new PointF(x68, y64), new PointF(right, y64), new PointF(right, bottom), new PointF(x68, bottom)});
        // CollageLayout receives this list directly, and the constructor does not touch it again.
        // Each layout is built in its own list variable, so appends for a later layout cannot land
        // in an earlier one.
        this.collageLayoutList.add(new CollageLayout(list));
        // Second layout: a left column of four cells up to 0.28, and a top strip split at 0.6.
        // Below that strip, a central block from 0.28 to 0.8 has a full-width row, a row split at
        // 0.56, then two more full-width rows. To its right, under the top strip, is a column of
        // three cells.
        List list1 = new ArrayList();
        list1.add(new PointF[]{new PointF(left, top), new PointF(x28, top), new PointF(x28, y32), new PointF(left, y32)});
        list1.add(new PointF[]{new PointF(left, y32), new PointF(x28, y32), new PointF(x28, y52), new PointF(left, y52)});
        list1.add(new PointF[]{new PointF(left, y52), new PointF(x28, y52), new PointF(x28, y76), new PointF(left, y76)});
        list1.add(new PointF[]{new PointF(left, y76), new PointF(x28, y76), new PointF(x28, bottom), new PointF(left, bottom)});
        list1.add(new PointF[]{new PointF(x28, top), new PointF(x60, top), new PointF(x60, y24), new PointF(x28, y24)});
        list1.add(new PointF[]{new PointF(x60, top), new PointF(right, top), new PointF(right, y24), new PointF(x60, y24)});
        list1.add(new PointF[]{new PointF(x28, y24), new PointF(x80, y24), new PointF(x80, y44), new PointF(x28, y44)});
        list1.add(new PointF[]{new PointF(x28, y44), new PointF(x56, y44), new PointF(x56, y64), new PointF(x28, y64)});
        list1.add(new PointF[]{new PointF(x56, y44), new PointF(x80, y44), new PointF(x80, y64), new PointF(x56, y64)});
        list1.add(new PointF[]{new PointF(x28, y64), new PointF(x80, y64), new PointF(x80, y80), new PointF(x28, y80)});
        list1.add(new PointF[]{new PointF(x28, y80), new PointF(x80, y80), new PointF(x80, bottom), new PointF(x28, bottom)});
        list1.add(new PointF[]{new PointF(x80, y24), new PointF(right, y24), new PointF(right, y52), new PointF(x80, y52)});
        list1.add(new PointF[]{new PointF(x80, y52), new PointF(right, y52), new PointF(right, y76), new PointF(x80, y76)});
        list1.add(new PointF[]{new PointF(x80, y76), new PointF(right, y76), new PointF(right, bottom), new PointF(x80, bottom)});
        this.collageLayoutList.add(new CollageLayout(list1));
        // Third layout: columns break at 0.28 and 0.76, but the top row ignores the 0.28 break and
        // splits at 0.48 instead. The left column has a middle row split at 0.16. The right
        // column's first cell reaches down to 0.28 rather than 0.2, so horizontal seams do not
        // line up across columns.
        List list2 = new ArrayList();
        list2.add(new PointF[]{new PointF(left, top), new PointF(x48, top), new PointF(x48, y20), new PointF(left, y20)});
        list2.add(new PointF[]{new PointF(x48, top), new PointF(x76, top), new PointF(x76, y20), new PointF(x48, y20)});
        list2.add(new PointF[]{new PointF(x76, top), new PointF(right, top), new PointF(right, y28), new PointF(x76, y28)});
        list2.add(new PointF[]{new PointF(left, y20), new PointF(x28, y20), new PointF(x28, y48), new PointF(left, y48)});
        list2.add(new PointF[]{new PointF(left, y48), new PointF(x16, y48), new PointF(x16, y76), new PointF(left, y76)});
        list2.add(new PointF[]{new PointF(x16, y48), new PointF(x28, y48), new PointF(x28, y76), new PointF(x16, y76)});
        list2.add(new PointF[]{new PointF(left, y76), new PointF(x28, y76), new PointF(x28, bottom), new PointF(left, bottom)});
        list2.add(new PointF[]{new PointF(x28, y20), new PointF(x76, y20), new PointF(x76, y40), new PointF(x28, y40)});
        list2.add(new PointF[]{new PointF(x28, y40), new PointF(x76, y40), new PointF(x76, y60), new PointF(x28, y60)});
        list2.add(new PointF[]{new PointF(x28, y60), new PointF(x76, y60), new PointF(x76, y80), new PointF(x28, y80)});
        list2.add(new PointF[]{new PointF(x28, y80), new PointF(x76, y80), new PointF(x76, bottom), new PointF(x28, bottom)});
        list2.add(new PointF[]{new PointF(x76, y28), new PointF(right, y28), new PointF(right, y52), new PointF(x76, y52)});
        list2.add(new PointF[]{new PointF(x76, y52), new PointF(right, y52), new PointF(right, y80), new PointF(x76, y80)});
        list2.add(new PointF[]{new PointF(x76, y80), new PointF(right, y80), new PointF(right, bottom), new PointF(x76, bottom)});
        this.collageLayoutList.add(new CollageLayout(list2));
        // Fourth layout: three columns split at 0.4 and 0.64. The left column alternates
        // full-width cells with pairs split at 0.2. The other two columns each stack four cells,
        // with row seams that differ between them.
        List list3 = new ArrayList();
        list3.add(new PointF[]{new PointF(left, top), new PointF(x40, top), new PointF(x40, y20), new PointF(left, y20)});
        list3.add(new PointF[]{new PointF(left, y20), new PointF(x20, y20), new PointF(x20, y56), new PointF(left, y56)});
        list3.add(new PointF[]{new PointF(x20, y20), new PointF(x40, y20), new PointF(x40, y56), new PointF(x20, y56)});
        list3.add(new PointF[]{new PointF(left, y56), new PointF(x40, y56), new PointF(x40, y72), new PointF(left, y72)});
        list3.add(new PointF[]{new PointF(left, y72), new PointF(x20, y72), new PointF(x20, bottom), new PointF(left, bottom)});
        list3.add(new PointF[]{new PointF(x20, y72), new PointF(x40, y72), new PointF(x40, bottom), new PointF(x20, bottom)});
        list3.add(new PointF[]{new PointF(x40, top), new PointF(x64, top), new PointF(x64, y24), new PointF(x40, y24)});
        list3.add(new PointF[]{new PointF(x40, y24), new PointF(x64, y24), new PointF(x64, y60), new PointF(x40, y60)});
        list3.add(new PointF[]{new PointF(x40, y60), new PointF(x64, y60), new PointF(x64, y80), new PointF(x40, y80)});
        list3.add(new PointF[]{new PointF(x40, y80), new PointF(x64, y80), new PointF(x64, bottom), new PointF(x40, bottom)});
        list3.add(new PointF[]{new PointF(x64, top), new PointF(right, top), new PointF(right, y32), new PointF(x64, y32)});
        list3.add(new PointF[]{new PointF(x64, y32), new PointF(right, y32), new PointF(right, y52), new PointF(x64, y52)});
        list3.add(new PointF[]{new PointF(x64, y52), new PointF(right, y52), new PointF(right, y76), new PointF(x64, y76)});
        list3.add(new PointF[]{new PointF(x64, y76), new PointF(right, y76), new PointF(right, bottom), new PointF(x64, bottom)});
        this.collageLayoutList.add(new CollageLayout(list3));
        // Fifth layout: a frame 3/14 thick, made of four corner cells and four side strips, around
        // an inner area cut at the canvas centre. The frame cells are appended first, so indices 0
        // to 7 are the border and 8 to 13 the interior.
        List list4 = new ArrayList();
        list4.add(new PointF[]{new PointF(left, top), new PointF(x3of14, top), new PointF(x3of14, y3of14), new PointF(left, y3of14)});
        list4.add(new PointF[]{new PointF(x11of14, top), new PointF(right, top), new PointF(right, y3of14), new PointF(x11of14, y3of14)});
        list4.add(new PointF[]{new PointF(left, y11of14), new PointF(x3of14, y11of14), new PointF(x3of14, bottom), new PointF(left, bottom)});
        list4.add(new PointF[]{new PointF(x11of14, y11of14), new PointF(right, y11of14), new PointF(right, bottom), new PointF(x11of14, bottom)});
        list4.add(new PointF[]{new PointF(x11of14, y3of14), new PointF(right, y3of14), new PointF(right, y11of14), new PointF(x11of14, y11of14)});
        list4.add(new PointF[]{new PointF(x3of14, top), new PointF(x11of14, top), new PointF(x11of14, y3of14), new PointF(x3of14, y3of14)});
        list4.add(new PointF[]{new PointF(left, y3of14), new PointF(x3of14, y3of14), new PointF(x3of14, y11of14), new PointF(left, y11of14)});
        list4.add(new PointF[]{new PointF(x3of14, y11of14), new PointF(x11of14, y11of14), new PointF(x11of14, bottom), new PointF(x3of14, bottom)});
        // The inner area's left half is stacked at 3/14, 5/14, 1/2 and 11/14 of the height; on a
        // 1920-high canvas that is about 411.43, 685.71, 960 and 1508.57. Its right half uses
        // 3/14, 1/2, 9/14 and 11/14 instead, so the seams of the two halves alternate.
        list4.add(new PointF[]{new PointF(x3of14, y3of14), new PointF(xHalf, y3of14), new PointF(xHalf, y5of14), new PointF(x3of14, y5of14)});
        list4.add(new PointF[]{new PointF(x3of14, y5of14), new PointF(xHalf, y5of14), new PointF(xHalf, yHalf), new PointF(x3of14, yHalf)});
        list4.add(new PointF[]{new PointF(xHalf, y3of14), new PointF(x11of14, y3of14), new PointF(x11of14, yHalf), new PointF(xHalf, yHalf)});
        list4.add(new PointF[]{new PointF(x3of14, yHalf), new PointF(xHalf, yHalf), new PointF(xHalf, y11of14), new PointF(x3of14, y11of14)});
        list4.add(new PointF[]{new PointF(xHalf, yHalf), new PointF(x11of14, yHalf), new PointF(x11of14, y9of14), new PointF(xHalf, y9of14)});
        list4.add(new PointF[]{new PointF(xHalf, y9of14), new PointF(x11of14, y9of14), new PointF(x11of14, y11of14), new PointF(xHalf, y11of14)});
        this.collageLayoutList.add(new CollageLayout(list4));
        // Sixth layout: the same 3/14 frame, but its interior's top half puts one cell on the left
        // beside two on the right, and its bottom half reverses that. The frame cells are appended
        // in a different order from the fifth layout, going around the canvas, so the same index
        // can name a different position in the two layouts.
        List list5 = new ArrayList();
        list5.add(new PointF[]{new PointF(left, top), new PointF(x3of14, top), new PointF(x3of14, y3of14), new PointF(left, y3of14)});
        list5.add(new PointF[]{new PointF(x11of14, top), new PointF(right, top), new PointF(right, y3of14), new PointF(x11of14, y3of14)});
        list5.add(new PointF[]{new PointF(x3of14, top), new PointF(x11of14, top), new PointF(x11of14, y3of14), new PointF(x3of14, y3of14)});
        list5.add(new PointF[]{new PointF(x11of14, y3of14), new PointF(right, y3of14), new PointF(right, y11of14), new PointF(x11of14, y11of14)});
        list5.add(new PointF[]{new PointF(x11of14, y11of14), new PointF(right, y11of14), new PointF(right, bottom), new PointF(x11of14, bottom)});
        list5.add(new PointF[]{new PointF(x3of14, y11of14), new PointF(x11of14, y11of14), new PointF(x11of14, bottom), new PointF(x3of14, bottom)});
        list5.add(new PointF[]{new PointF(left, y11of14), new PointF(x3of14, y11of14), new PointF(x3of14, bottom), new PointF(left, bottom)});
        list5.add(new PointF[]{new PointF(left, y3of14), new PointF(x3of14, y3of14), new PointF(x3of14, y11of14), new PointF(left, y11of14)});
        list5.add(new PointF[]{new PointF(x3of14, y3of14), new PointF(xHalf, y3of14), new PointF(xHalf, yHalf), new PointF(x3of14, yHalf)});
        list5.add(new PointF[]{new PointF(xHalf, y3of14), new PointF(x11of14, y3of14), new PointF(x11of14, y5of14), new PointF(xHalf, y5of14)});
        list5.add(new PointF[]{new PointF(xHalf, y5of14), new PointF(x11of14, y5of14), new PointF(x11of14, yHalf), new PointF(xHalf, yHalf)});
        list5.add(new PointF[]{new PointF(xHalf, yHalf), new PointF(x11of14, yHalf), new PointF(x11of14, y11of14), new PointF(xHalf, y11of14)});
        list5.add(new PointF[]{new PointF(x3of14, yHalf), new PointF(xHalf, yHalf), new PointF(xHalf, y9of14), new PointF(x3of14, y9of14)});
        list5.add(new PointF[]{new PointF(x3of14, y9of14), new PointF(xHalf, y9of14), new PointF(xHalf, y11of14), new PointF(x3of14, y11of14)});
        this.collageLayoutList.add(new CollageLayout(list5));
        // Seventh layout, built from sixteenths and quarters. The top-left cell stops at a quarter
        // of the height, and the bottom row is cut at 1/4, 1/2, 11/16 and 13/16 of the width into
        // five cells.
        List list6 = new ArrayList();
        list6.add(new PointF[]{new PointF(left, top), new PointF(x5of16, top), new PointF(x5of16, yQuarter), new PointF(left, yQuarter)});
        // Corners here begin at the top-right (x5of16, yQuarter) and run clockwise. The rectangle
        // spans x from 0 to 5/16 and y from 1/4 to 1/2, which is 0 to 337.5 by 480 to 960 on a
        // 1080 by 1920 canvas.
        list6.add(new PointF[]{new PointF(x5of16, yQuarter), new PointF(x5of16, yHalf), new PointF(left, yHalf), new PointF(left, yQuarter)});
        list6.add(new PointF[]{new PointF(x5of16, top), new PointF(x9of16, top), new PointF(x9of16, yHalf), new PointF(x5of16, yHalf)});
        list6.add(new PointF[]{new PointF(x9of16, top), new PointF(right, top), new PointF(right, y3of16), new PointF(x9of16, y3of16)});
        list6.add(new PointF[]{new PointF(x9of16, y3of16), new PointF(xThreeQuarters, y3of16), new PointF(xThreeQuarters, y7of16), new PointF(x9of16, y7of16)});
        list6.add(new PointF[]{new PointF(xThreeQuarters, y3of16), new PointF(right, y3of16), new PointF(right, y7of16), new PointF(xThreeQuarters, y7of16)});
        list6.add(new PointF[]{new PointF(left, yHalf), new PointF(x9of16, yHalf), new PointF(x9of16, yThreeQuarters), new PointF(left, yThreeQuarters)});
        list6.add(new PointF[]{new PointF(left, yThreeQuarters), new PointF(xQuarter, yThreeQuarters), new PointF(xQuarter, bottom), new PointF(left, bottom)});
        list6.add(new PointF[]{new PointF(xQuarter, yThreeQuarters), new PointF(xHalf, yThreeQuarters), new PointF(xHalf, bottom), new PointF(xQuarter, bottom)});
        list6.add(new PointF[]{new PointF(xHalf, yThreeQuarters), new PointF(x11of16, yThreeQuarters), new PointF(x11of16, bottom), new PointF(xHalf, bottom)});
        list6.add(new PointF[]{new PointF(x9of16, y7of16), new PointF(x13of16, y7of16), new PointF(x13of16, yThreeQuarters), new PointF(x9of16, yThreeQuarters)});
        list6.add(new PointF[]{new PointF(x13of16, y7of16), new PointF(right, y7of16), new PointF(right, yThreeQuarters), new PointF(x13of16, yThreeQuarters)});
        list6.add(new PointF[]{new PointF(x11of16, yThreeQuarters), new PointF(x13of16, yThreeQuarters), new PointF(x13of16, bottom), new PointF(x11of16, bottom)});
        list6.add(new PointF[]{new PointF(x13of16, yThreeQuarters), new PointF(right, yThreeQuarters), new PointF(right, bottom), new PointF(x13of16, bottom)});
        this.collageLayoutList.add(new CollageLayout(list6));
        // Eighth layout: three columns split at 0.3 and 0.7. Each side column holds five equal
        // rows of 0.2 of the height, and the middle column holds four rows of a quarter. On a
        // 1920-high canvas, side cells are 384 tall and middle cells 480.
        List list7 = new ArrayList();
        list7.add(new PointF[]{new PointF(left, top), new PointF(x30, top), new PointF(x30, y20), new PointF(left, y20)});
        list7.add(new PointF[]{new PointF(left, y20), new PointF(x30, y20), new PointF(x30, y40), new PointF(left, y40)});
        list7.add(new PointF[]{new PointF(left, y40), new PointF(x30, y40), new PointF(x30, y60), new PointF(left, y60)});
        list7.add(new PointF[]{new PointF(left, y60), new PointF(x30, y60), new PointF(x30, y80), new PointF(left, y80)});
        list7.add(new PointF[]{new PointF(left, y80), new PointF(x30, y80), new PointF(x30, bottom), new PointF(left, bottom)});
        list7.add(new PointF[]{new PointF(x30, top), new PointF(x70, top), new PointF(x70, yQuarter), new PointF(x30, yQuarter)});
        list7.add(new PointF[]{new PointF(x30, yQuarter), new PointF(x70, yQuarter), new PointF(x70, yHalf), new PointF(x30, yHalf)});
        list7.add(new PointF[]{new PointF(x30, yHalf), new PointF(x70, yHalf), new PointF(x70, yThreeQuarters), new PointF(x30, yThreeQuarters)});
        list7.add(new PointF[]{new PointF(x30, yThreeQuarters), new PointF(x70, yThreeQuarters), new PointF(x70, bottom), new PointF(x30, bottom)});
        list7.add(new PointF[]{new PointF(x70, top), new PointF(right, top), new PointF(right, y20), new PointF(x70, y20)});
        list7.add(new PointF[]{new PointF(x70, y20), new PointF(right, y20), new PointF(right, y40), new PointF(x70, y40)});
        list7.add(new PointF[]{new PointF(x70, y40), new PointF(right, y40), new PointF(right, y60), new PointF(x70, y60)});
        list7.add(new PointF[]{new PointF(x70, y60), new PointF(right, y60), new PointF(right, y80), new PointF(x70, y80)});
        list7.add(new PointF[]{new PointF(x70, y80), new PointF(right, y80), new PointF(right, bottom), new PointF(x70, bottom)});
        this.collageLayoutList.add(new CollageLayout(list7));
        // Ninth layout: a ring of cells around a centre block that runs from 0.2 to 0.8 on both
        // axes. The top row is cut at 0.2 and 0.55, the bottom row at 0.4 and 0.8, the left strip
        // at 0.45 of the height and the right strip at 0.55. The centre is split at 0.45 of the
        // width in its upper part and at 0.55 in its lower part.
        List list8 = new ArrayList();
        list8.add(new PointF[]{new PointF(left, top), new PointF(x20, top), new PointF(x20, y20), new PointF(left, y20)});
        list8.add(new PointF[]{new PointF(x20, top), new PointF(x55, top), new PointF(x55, y20), new PointF(x20, y20)});
        list8.add(new PointF[]{new PointF(x55, top), new PointF(right, top), new PointF(right, y20), new PointF(x55, y20)});
        // These bottom-row cells are listed right to left. Each starts at its top-right corner and
        // runs clockwise, so corner 0 is not top-left for them.
        list8.add(new PointF[]{new PointF(right, y80), new PointF(right, bottom), new PointF(x80, bottom), new PointF(x80, y80)});
        list8.add(new PointF[]{new PointF(x80, y80), new PointF(x80, bottom), new PointF(x40, bottom), new PointF(x40, y80)});
        list8.add(new PointF[]{new PointF(x40, y80), new PointF(x40, bottom), new PointF(left, bottom), new PointF(left, y80)});
        list8.add(new PointF[]{new PointF(left, y20), new PointF(x20, y20), new PointF(x20, y45), new PointF(left, y45)});
        list8.add(new PointF[]{new PointF(left, y45), new PointF(x20, y45), new PointF(x20, y80), new PointF(left, y80)});
        // These two right-strip cells start at their bottom-right and bottom-left corners
        // respectively, and both still wind clockwise. The lower one, from y 0.55 to 0.8, is
        // appended before the upper one, from 0.2 to 0.55.
        list8.add(new PointF[]{new PointF(right, y80), new PointF(x80, y80), new PointF(x80, y55), new PointF(right, y55)});
        list8.add(new PointF[]{new PointF(x80, y55), new PointF(x80, y20), new PointF(right, y20), new PointF(right, y55)});
        list8.add(new PointF[]{new PointF(x20, y20), new PointF(x45, y20), new PointF(x45, y45), new PointF(x20, y45)});
        list8.add(new PointF[]{new PointF(x45, y20), new PointF(x80, y20), new PointF(x80, y45), new PointF(x45, y45)});
        list8.add(new PointF[]{new PointF(x20, y45), new PointF(x55, y45), new PointF(x55, y80), new PointF(x20, y80)});
        list8.add(new PointF[]{new PointF(x55, y45), new PointF(x80, y45), new PointF(x80, y80), new PointF(x55, y80)});
        this.collageLayoutList.add(new CollageLayout(list8));
        // Tenth layout, on a seventeenths grid: a 4/17 frame whose left column runs down to 13/17
        // and whose bottom-left cell stretches right to 7/17. The interior, from 4/17 to 13/17, is
        // split at 8/17 of the height. Its upper row is divided at 8/17 of the width and its lower
        // row at 9/17.
        List list9 = new ArrayList();
        list9.add(new PointF[]{new PointF(left, top), new PointF(x4of17, top), new PointF(x4of17, y4of17), new PointF(left, y4of17)});
        list9.add(new PointF[]{new PointF(left, y4of17), new PointF(x4of17, y4of17), new PointF(x4of17, y9of17), new PointF(left, y9of17)});
        list9.add(new PointF[]{new PointF(left, y9of17), new PointF(x4of17, y9of17), new PointF(x4of17, y13of17), new PointF(left, y13of17)});
        list9.add(new PointF[]{new PointF(left, y13of17), new PointF(x7of17, y13of17), new PointF(x7of17, bottom), new PointF(left, bottom)});
        list9.add(new PointF[]{new PointF(x4of17, top), new PointF(x11of17, top), new PointF(x11of17, y4of17), new PointF(x4of17, y4of17)});
        list9.add(new PointF[]{new PointF(x11of17, top), new PointF(right, top), new PointF(right, y4of17), new PointF(x11of17, y4of17)});
        // These two right-column cells start at their bottom-right and bottom-left corners
        // respectively, then run clockwise. On a 1080 by 1920 canvas, the lower one spans x from
        // about 825.88 to 1080 and y from about 1468.24 to 1920.
        list9.add(new PointF[]{new PointF(right, bottom), new PointF(x13of17, bottom), new PointF(x13of17, y13of17), new PointF(right, y13of17)});
        list9.add(new PointF[]{new PointF(x13of17, y13of17), new PointF(x13of17, y9of17), new PointF(right, y9of17), new PointF(right, y13of17)});
        list9.add(new PointF[]{new PointF(x13of17, y4of17), new PointF(right, y4of17), new PointF(right, y9of17), new PointF(x13of17, y9of17)});
        list9.add(new PointF[]{new PointF(x7of17, y13of17), new PointF(x13of17, y13of17), new PointF(x13of17, bottom), new PointF(x7of17, bottom)});
        list9.add(new PointF[]{new PointF(x4of17, y4of17), new PointF(x8of17, y4of17), new PointF(x8of17, y8of17), new PointF(x4of17, y8of17)});
        list9.add(new PointF[]{new PointF(x8of17, y4of17), new PointF(x13of17, y4of17), new PointF(x13of17, y8of17), new PointF(x8of17, y8of17)});
        list9.add(new PointF[]{new PointF(x4of17, y8of17), new PointF(x9of17, y8of17), new PointF(x9of17, y13of17), new PointF(x4of17, y13of17)});
        list9.add(new PointF[]{new PointF(x9of17, y8of17), new PointF(x13of17, y8of17), new PointF(x13of17, y13of17), new PointF(x9of17, y13of17)});
        this.collageLayoutList.add(new CollageLayout(list9));
        // Eleventh layout: two side columns of different widths, 0.36 and 0.24 of the canvas, that
        // share row seams at 0.2, 0.4 and 0.8. Between them, a middle column is split at 0.56 in
        // its top and bottom cells. Its two central rows, 0.28 to 0.52 and 0.52 to 0.76, are left
        // undivided.
        List list10 = new ArrayList();
        list10.add(new PointF[]{new PointF(left, top), new PointF(x36, top), new PointF(x36, y20), new PointF(left, y20)});
        list10.add(new PointF[]{new PointF(left, y20), new PointF(x36, y20), new PointF(x36, y40), new PointF(left, y40)});
        list10.add(new PointF[]{new PointF(left, y40), new PointF(x36, y40), new PointF(x36, y80), new PointF(left, y80)});
        list10.add(new PointF[]{new PointF(left, y80), new PointF(x36, y80), new PointF(x36, bottom), new PointF(left, bottom)});
        list10.add(new PointF[]{new PointF(x76, top), new PointF(right, top), new PointF(right, y20), new PointF(x76, y20)});
        list10.add(new PointF[]{new PointF(x76, y20), new PointF(right, y20), new PointF(right, y40), new PointF(x76, y40)});
        list10.add(new PointF[]{new PointF(x76, y40), new PointF(right, y40), new PointF(right, y80), new PointF(x76, y80)});
        list10.add(new PointF[]{new PointF(x76, y80), new PointF(right, y80), new PointF(right, bottom), new PointF(x76, bottom)});
        list10.add(new PointF[]{new PointF(x36, top), new PointF(x56, top), new PointF(x56, y28), new PointF(x36, y28)});
        list10.add(new PointF[]{new PointF(x56, top), new PointF(x76, top), new PointF(x76, y28), new PointF(x56, y28)});
        list10.add(new PointF[]{new PointF(x36, y28), new PointF(x76, y28), new PointF(x76, y52), new PointF(x36, y52)});
        list10.add(new PointF[]{new PointF(x36, y52), new PointF(x76, y52), new PointF(x76, y76), new PointF(x36, y76)});
        list10.add(new PointF[]{new PointF(x36, y76), new PointF(x56, y76), new PointF(x56, bottom), new PointF(x36, bottom)});
        list10.add(new PointF[]{new PointF(x56, y76), new PointF(x76, y76), new PointF(x76, bottom), new PointF(x56, bottom)});
        this.collageLayoutList.add(new CollageLayout(list10));
        // Twelfth layout: a left column 0.2 wide holds four cells, and a column from 0.2 to 0.6
        // holds three cells down to 0.76. A right column from 0.6 holds three cells, also ending
        // at 0.76. Below 0.76 runs a bottom band cut at 0.44 and 0.68, and its last part is split
        // again at 0.88 of the height.
        List list11 = new ArrayList();
        list11.add(new PointF[]{new PointF(left, top), new PointF(x20, top), new PointF(x20, y24), new PointF(left, y24)});
        list11.add(new PointF[]{new PointF(left, y24), new PointF(x20, y24), new PointF(x20, y44), new PointF(left, y44)});
        list11.add(new PointF[]{new PointF(left, y44), new PointF(x20, y44), new PointF(x20, y68), new PointF(left, y68)});
        list11.add(new PointF[]{new PointF(left, y68), new PointF(x20, y68), new PointF(x20, bottom), new PointF(left, bottom)});
        list11.add(new PointF[]{new PointF(x20, top), new PointF(x60, top), new PointF(x60, y28), new PointF(x20, y28)});
        list11.add(new PointF[]{new PointF(x20, y28), new PointF(x60, y28), new PointF(x60, y52), new PointF(x20, y52)});
        list11.add(new PointF[]{new PointF(x20, y52), new PointF(x60, y52), new PointF(x60, y76), new PointF(x20, y76)});
        list11.add(new PointF[]{new PointF(x20, y76), new PointF(x44, y76), new PointF(x44, bottom), new PointF(x20, bottom)});
        list11.add(new PointF[]{new PointF(x44, y76), new PointF(x68, y76), new PointF(x68, bottom), new PointF(x44, bottom)});
        // Only this layout uses y88. On a 1920-high canvas, the two stacked bottom-right cells are
        // each 230.4 tall: 1689.6 - 1459.2 and 1920 - 1689.6.
        list11.add(new PointF[]{new PointF(x68, y76), new PointF(right, y76), new PointF(right, y88), new PointF(x68, y88)});
        list11.add(new PointF[]{new PointF(x68, y88), new PointF(right, y88), new PointF(right, bottom), new PointF(x68, bottom)});
        list11.add(new PointF[]{new PointF(x60, top), new PointF(right, top), new PointF(right, y20), new PointF(x60, y20)});
        list11.add(new PointF[]{new PointF(x60, y20), new PointF(right, y20), new PointF(right, y40), new PointF(x60, y40)});
        list11.add(new PointF[]{new PointF(x60, y40), new PointF(right, y40), new PointF(right, y76), new PointF(x60, y76)});
        this.collageLayoutList.add(new CollageLayout(list11));
        // Thirteenth and last layout: the left part up to 0.48 holds a full-width top cell, then a
        // pair split at 0.24, a pair split at 0.2, and two full-width cells. A middle column up to
        // 0.76 holds three cells. A right column holds four cells and shares the middle column's
        // seams at 0.44 and 0.68.
        List list12 = new ArrayList();
        list12.add(new PointF[]{new PointF(left, top), new PointF(x48, top), new PointF(x48, y20), new PointF(left, y20)});
        list12.add(new PointF[]{new PointF(left, y20), new PointF(x24, y20), new PointF(x24, y36), new PointF(left, y36)});
        list12.add(new PointF[]{new PointF(x24, y20), new PointF(x48, y20), new PointF(x48, y36), new PointF(x24, y36)});
        list12.add(new PointF[]{new PointF(left, y36), new PointF(x20, y36), new PointF(x20, y56), new PointF(left, y56)});
        list12.add(new PointF[]{new PointF(x20, y36), new PointF(x48, y36), new PointF(x48, y56), new PointF(x20, y56)});
        list12.add(new PointF[]{new PointF(left, y56), new PointF(x48, y56), new PointF(x48, y80), new PointF(left, y80)});
        list12.add(new PointF[]{new PointF(left, y80), new PointF(x48, y80), new PointF(x48, bottom), new PointF(left, bottom)});
        list12.add(new PointF[]{new PointF(x48, top), new PointF(x76, top), new PointF(x76, y44), new PointF(x48, y44)});
        list12.add(new PointF[]{new PointF(x48, y44), new PointF(x76, y44), new PointF(x76, y68), new PointF(x48, y68)});
        list12.add(new PointF[]{new PointF(x48, y68), new PointF(x76, y68), new PointF(x76, bottom), new PointF(x48, bottom)});
        list12.add(new PointF[]{new PointF(x76, top), new PointF(right, top), new PointF(right, y24), new PointF(x76, y24)});
        list12.add(new PointF[]{new PointF(x76, y24), new PointF(right, y24), new PointF(right, y44), new PointF(x76, y44)});
        list12.add(new PointF[]{new PointF(x76, y44), new PointF(right, y44), new PointF(right, y68), new PointF(x76, y68)});
        list12.add(new PointF[]{new PointF(x76, y68), new PointF(right, y68), new PointF(right, bottom), new PointF(x76, bottom)});
        // After this append, collageLayoutList holds thirteen entries, indices 0 to 12. Code that
        // picks a layout by index must stay in that range. Adding or reordering layouts here
        // changes which index refers to which arrangement.
        this.collageLayoutList.add(new CollageLayout(list12));
    }
}
