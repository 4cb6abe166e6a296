/*
 * Builds, for a given width and height, a fixed catalogue of four-piece collage layouts, each a
 * list of four polygons whose PointF corners are fractions of the size turned into absolute
 * coordinates. All the work happens in the constructor, which fills the inherited
 * collageLayoutList in one pass, so a layout's index in that list is its position in the sequence
 * below. For each layout it makes a new list of four PointF arrays, wraps it in a CollageLayout,
 * sometimes changes that layout's useLine, checkForConcavite or maskPairListSvg, and appends it.
 * Every coordinate is computed once from the constructor's arguments, and nothing here rescales
 * them afterwards.
 */
package com.lanredor.collage.pointlist;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * collage layouts with 4 partitions
 */
public class Collage4 extends Collage {
    /**
     * Number of polygons in each layout built below: every one of the 37 layouts adds exactly four
     * PointF arrays before it is wrapped. The field is static and not final, so all instances
     * share one value and it can be reassigned from outside.
     */
    public static int shapeCount = 4;

    /**
     * Appends 37 layouts in a fixed order. The sizes are not checked: with width 0 every x
     * coordinate becomes 0 and each polygon collapses onto a vertical line, and height 0 does the
     * same to every y.
     */
    public Collage4(int width, int height) {
        // Assigns a new empty list, so each Collage4 has its own list and indexes start at 0 with
        // the first layout below.
        collageLayoutList = new ArrayList<>();
        // This list is used only by the first layout. Each later block assigns a new list before
        // adding points, so no two CollageLayout objects receive the same list object.
        List<PointF[]> partitions = new ArrayList<>();

        // Converting once to float makes every product below float arithmetic. The worked numbers
        // in these comments use width 1000 and height 800, so w = 1000f and h = 800f.
        float w = width * 1f;
        float h = height * 1f;
        // x0, x1 and x2 are the x = 0 edge, the middle and the far edge: 0, 500 and 1000 for the
        // example. y0, y1 and y2 do the same for h, so y1 = 400 when h = 800. Other fractions are
        // written inline as w * f or h * f.
        float x0 = w * 0f;
        float x1 = w * 0.5f;
        float x2 = w * 1f;
        float y0 = h * 0f;
        float y1 = h * 0.5f;
        float y2 = h * 1f;

        //region four equal partitions
        CollageLayout layout;
        // Partition 0 of an even 2x2 grid is the rectangle x0..x1 by y0..y1, 500 by 400 in the
        // example. Each array walks the polygon's corners in order around its outline.
        partitions.add(new PointF[]{
                new PointF(x0, y1),
                new PointF(x1, y1),
                new PointF(x1, y0),
                new PointF(x0, y0)
        });
        // Partition 1 covers x0..x1 by y1..y2, next to partition 0 across y1. All four rectangles
        // share the lines x1 and y1, so they tile the area without overlap.
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x1, y2),
                new PointF(x1, y1),
                new PointF(x0, y1),
        });
        partitions.add(new PointF[]{
                new PointF(x1, y1),
                new PointF(x2, y1),
                new PointF(x2, y0),
                new PointF(x1, y0),
        });
        // Partition 3 covers x1..x2 by y1..y2. Its walk starts at (x1, y2) rather than at a y1
        // corner, but it still closes around the same rectangle.
        partitions.add(new PointF[]{
                new PointF(x1, y2),
                new PointF(x1, y1),
                new PointF(x2, y1),
                new PointF(x2, y2),
        });
        // This first layout leaves useLine, checkForConcavite and the mask list as CollageLayout
        // sets them. Most layouts further down set useLine to false.
        layout = new CollageLayout(partitions);
        collageLayoutList.add(layout);
        //endregion

        //region irregular overlapping four partitions with svg masks
        partitions = new ArrayList<>();
        // These four rectangles overlap instead of tiling. Partition 0 spans x 0..0.579w and y
        // 0..0.567h, while partition 2 starts at x 0.478w, so in the example the two share the
        // strip x 478..579.
        partitions.add(new PointF[]{
                new PointF(x0, h * 0.567f),
                new PointF(w * 0.579f, h * 0.567f),
                new PointF(w * 0.579f, y0),
                new PointF(x0, y0)
        });
        // Partition 1 starts at y 0.493h, before partition 0 ends at 0.567h, so the two overlap by
        // 0.074h in y: 59.2 for h = 800.
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(w * 0.647f, y2),
                new PointF(w * 0.647f, h * 0.493f),
                new PointF(x0, h * 0.493f),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.478f, h * 0.528f),
                new PointF(x2, h * 0.528f),
                new PointF(x2, y0),
                new PointF(w * 0.478f, y0),
        });
        // Partition 3 spans x 0.443w..w and y 0.426h..h. It overlaps partition 1, which reaches x
        // 0.647w, and partition 2, which reaches y 0.528h.
        partitions.add(new PointF[]{
                new PointF(w * 0.443f, y2),
                new PointF(w * 0.443f, h * 0.426f),
                new PointF(x2, h * 0.426f),
                new PointF(x2, y2),
        });
        layout = new CollageLayout(partitions);
        // useLine is switched off here, as it is for every layout in this file that receives
        // MaskPairSvg entries.
        layout.useLine = false;
        // The first arguments run from 0 to 3, the same range as the indexes of the four polygons
        // added above. The second arguments here are 90 to 93, in partition order.
        layout.maskPairListSvg.add(new MaskPairSvg(0, 90));
        layout.maskPairListSvg.add(new MaskPairSvg(1, 91));
        layout.maskPairListSvg.add(new MaskPairSvg(2, 92));
        layout.maskPairListSvg.add(new MaskPairSvg(3, 93));
        collageLayoutList.add(layout);
        //endregion

        //region four equal partitions with svg masks
        partitions = new ArrayList<>();
        // Same four rectangles as the first layout, rebuilt from new PointF objects so no point
        // instance is shared between layouts. Only useLine and the mask numbers 86 to 89 differ.
        partitions.add(new PointF[]{
                new PointF(x0, y1),
                new PointF(x1, y1),
                new PointF(x1, y0),
                new PointF(x0, y0)
        });
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x1, y2),
                new PointF(x1, y1),
                new PointF(x0, y1),
        });
        partitions.add(new PointF[]{
                new PointF(x1, y1),
                new PointF(x2, y1),
                new PointF(x2, y0),
                new PointF(x1, y0),
        });
        partitions.add(new PointF[]{
                new PointF(x1, y2),
                new PointF(x1, y1),
                new PointF(x2, y1),
                new PointF(x2, y2),
        });
        layout = new CollageLayout(partitions);
        layout.useLine = false;
        layout.maskPairListSvg.add(new MaskPairSvg(0, 86));
        layout.maskPairListSvg.add(new MaskPairSvg(1, 87));
        layout.maskPairListSvg.add(new MaskPairSvg(2, 88));
        layout.maskPairListSvg.add(new MaskPairSvg(3, 89));
        collageLayoutList.add(layout);
        //endregion

        //region overlapping four partitions with svg masks
        partitions = new ArrayList<>();
        // A symmetric version of the overlapping rectangles. Every split sits at 0.425 or 0.575 of
        // the size, 0.075 either side of the middle, so each neighbouring pair overlaps by 0.15 of
        // the width or height: 150 by 120 in the example.
        partitions.add(new PointF[]{
                new PointF(x0, h * 0.575f),
                new PointF(w * 0.575f, h * 0.575f),
                new PointF(w * 0.575f, y0),
                new PointF(x0, y0)
        });
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(w * 0.575f, y2),
                new PointF(w * 0.575f, h * 0.425f),
                new PointF(x0, h * 0.425f),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.425f, h * 0.575f),
                new PointF(x2, h * 0.575f),
                new PointF(x2, y0),
                new PointF(w * 0.425f, y0),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.425f, y2),
                new PointF(w * 0.425f, h * 0.425f),
                new PointF(x2, h * 0.425f),
                new PointF(x2, y2),
        });
        layout = new CollageLayout(partitions);
        layout.useLine = false;
        // Here the second numbers are not in partition order: partitions 0 to 3 receive 74, 72, 73
        // and 71.
        layout.maskPairListSvg.add(new MaskPairSvg(0, 74));
        layout.maskPairListSvg.add(new MaskPairSvg(1, 72));
        layout.maskPairListSvg.add(new MaskPairSvg(2, 73));
        layout.maskPairListSvg.add(new MaskPairSvg(3, 71));
        collageLayoutList.add(layout);
        //endregion

        //region four concave partitions around the center
        partitions = new ArrayList<>();
        // Six-corner pieces whose inner edges zigzag, which makes each piece concave. Partition 0
        // runs along x1 from (x1, y0), dents in to (0.4w, 0.26h), comes back to the centre (x1,
        // y1), then reaches out to (0.26w, 0.6h), past the middle line y1.
        partitions.add(new PointF[]{
                new PointF(x0, y0),
                new PointF(x1, y0),
                new PointF(w * 0.4f, h * 0.26f),
                new PointF(x1, y1),
                new PointF(w * 0.26f, h * 0.6f),
                new PointF(x0, y1)
        });
        // Partition 1 reuses the dent point (0.4w, 0.26h) and the centre, so it meets partition 0
        // along the same two-segment edge. Partitions 1 and 2 likewise share (0.74w, 0.4h), 2 and
        // 3 share (0.6w, 0.74h), and 3 and 0 share (0.26w, 0.6h). Each of these four points is the
        // previous one turned a quarter around the centre: the offset (-0.1, -0.24) becomes (0.24,
        // -0.1), then (0.1, 0.24), then (-0.24, 0.1).
        partitions.add(new PointF[]{
                new PointF(x1, y0),
                new PointF(x2, y0),
                new PointF(x2, y1),
                new PointF(w * 0.74f, h * 0.4f),
                new PointF(x1, y1),
                new PointF(w * 0.4f, h * 0.26f),
        });
        // Partition 2 takes the (x2, y2) quarter and adds the dents at (0.74w, 0.4h) and (0.6w,
        // 0.74h).
        partitions.add(new PointF[]{
                new PointF(x1, y1),
                new PointF(w * 0.74f, h * 0.4f),
                new PointF(x2, y1),
                new PointF(x2, y2),
                new PointF(x1, y2),
                new PointF(w * 0.6f, h * 0.74f),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y1),
                new PointF(w * 0.26f, h * 0.6f),
                new PointF(x1, y1),
                new PointF(w * 0.6f, h * 0.74f),
                new PointF(x1, y2),
                new PointF(x0, y2),
        });
        layout = new CollageLayout(partitions);
        layout.useLine = false;
        // This is the only layout that sets checkForConcavite, and its pieces are the concave ones
        // built just above. Every other layout keeps CollageLayout's own value.
        layout.checkForConcavite = true;
        collageLayoutList.add(layout);
        //endregion

        //region two corner partitions, two stepped partitions
        partitions = new ArrayList<>();
        // Two corner rectangles and two five-corner pieces. The five-corner pieces share one
        // slanted edge from (0.425w, 0.575h) to (0.575w, 0.425h). The corner rectangles end at
        // 0.415w and 0.585w, slightly short of those x values.
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x0, h * 0.625f),
                new PointF(w * 0.415f, h * 0.625f),
                new PointF(w * 0.415f, y2)
        });
        partitions.add(new PointF[]{
                new PointF(x2, y0),
                new PointF(w * 0.585f, y0),
                new PointF(w * 0.585f, h * 0.375f),
                new PointF(x2, h * 0.375f),
        });
        // Partition 2 covers the (x0, y0) region up to x 0.575w and y 0.575h, with the slanted
        // step cutting off its inner corner.
        partitions.add(new PointF[]{
                new PointF(x0, y0),
                new PointF(x0, h * 0.575f),
                new PointF(w * 0.425f, h * 0.575f),
                new PointF(w * 0.575f, h * 0.425f),
                new PointF(w * 0.575f, y0),
        });
        partitions.add(new PointF[]{
                new PointF(x2, h * 0.425f),
                new PointF(w * 0.575f, h * 0.425f),
                new PointF(w * 0.425f, h * 0.575f),
                new PointF(w * 0.425f, y2),
                new PointF(x2, y2),
        });
        layout = new CollageLayout(partitions);
        layout.useLine = false;
        // Partitions 0 and 1 both receive second number 0, and partitions 2 and 3 both receive 1,
        // so the same value can appear for several partitions.
        layout.maskPairListSvg.add(new MaskPairSvg(0, 0));
        layout.maskPairListSvg.add(new MaskPairSvg(1, 0));
        layout.maskPairListSvg.add(new MaskPairSvg(2, 1));
        layout.maskPairListSvg.add(new MaskPairSvg(3, 1));
        collageLayoutList.add(layout);
        //endregion

        //region two corner partitions, two stepped partitions, mask 0
        partitions = new ArrayList<>();
        // Corner rectangles 0..0.375w by 0..0.35h and 0.625w..w by 0.65h..h. The middle pieces
        // step diagonally between (0.4w, 0.45h)-(0.6w, 0.6h) and (0.6w, 0.55h)-(0.4w, 0.4h). A
        // later layout rebuilds exactly these polygons with mask number 1.
        partitions.add(new PointF[]{
                new PointF(x0, h * 0.35f),
                new PointF(x0, y0),
                new PointF(w * 0.375f, y0),
                new PointF(w * 0.375f, h * 0.35f),
        });
        partitions.add(new PointF[]{
                new PointF(x2, y2),
                new PointF(w * 0.625f, y2),
                new PointF(w * 0.625f, h * 0.65f),
                new PointF(x2, h * 0.65f),
        });
        // Partition 2 runs along the y2 edge from x0 to 0.6w and rises to 0.45h on the x0 side;
        // its slanted edge ends at (0.6w, 0.6h).
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x0, h * 0.45f),
                new PointF(w * 0.4f, h * 0.45f),
                new PointF(w * 0.6f, h * 0.6f),
                new PointF(w * 0.6f, y2),
        });
        partitions.add(new PointF[]{
                new PointF(x2, y0),
                new PointF(x2, h * 0.55f),
                new PointF(w * 0.6f, h * 0.55f),
                new PointF(w * 0.4f, h * 0.4f),
                new PointF(w * 0.4f, y0),
        });
        layout = new CollageLayout(partitions);
        layout.useLine = false;
        // All four partitions receive second number 0.
        layout.maskPairListSvg.add(new MaskPairSvg(0, 0));
        layout.maskPairListSvg.add(new MaskPairSvg(1, 0));
        layout.maskPairListSvg.add(new MaskPairSvg(2, 0));
        layout.maskPairListSvg.add(new MaskPairSvg(3, 0));
        collageLayoutList.add(layout);
        //endregion

        //region two corner partitions, two slanted partitions, mask 9
        partitions = new ArrayList<>();
        // Corner rectangles 0.375w wide and 0.325h deep. Each middle piece's step and corner
        // heights pair up to h: 0.541 + 0.459 and 0.375 + 0.625. Turning partition 2 half a turn
        // about the centre therefore gives partition 3 exactly, and partition 0 gives partition 1.
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x0, h * 0.675f),
                new PointF(w * 0.375f, h * 0.675f),
                new PointF(w * 0.375f, y2),
        });
        partitions.add(new PointF[]{
                new PointF(x2, y0),
                new PointF(w * 0.625f, y0),
                new PointF(w * 0.625f, h * 0.325f),
                new PointF(x2, h * 0.325f),
        });
        // Partition 2 holds x0..0.625w; its step drops from (0.375w, 0.541h) to (0.625w, 0.375h).
        partitions.add(new PointF[]{
                new PointF(x0, y0),
                new PointF(x0, h * 0.541f),
                new PointF(w * 0.375f, h * 0.541f),
                new PointF(w * 0.625f, h * 0.375f),
                new PointF(w * 0.625f, y0),
        });
        partitions.add(new PointF[]{
                new PointF(x2, h * 0.459f),
                new PointF(w * 0.625f, h * 0.459f),
                new PointF(w * 0.375f, h * 0.625f),
                new PointF(w * 0.375f, y2),
                new PointF(x2, y2),
        });
        layout = new CollageLayout(partitions);
        layout.useLine = false;
        // All four partitions receive second number 9.
        layout.maskPairListSvg.add(new MaskPairSvg(0, 9));
        layout.maskPairListSvg.add(new MaskPairSvg(1, 9));
        layout.maskPairListSvg.add(new MaskPairSvg(2, 9));
        layout.maskPairListSvg.add(new MaskPairSvg(3, 9));
        collageLayoutList.add(layout);
        //endregion

        //region two corner partitions, two stepped partitions, mask 1
        partitions = new ArrayList<>();
        // The same polygons as the all-zero mask layout, rebuilt with new points. Only the second
        // mask numbers differ: 1 for every partition.
        partitions.add(new PointF[]{
                new PointF(x0, h * 0.35f),
                new PointF(x0, y0),
                new PointF(w * 0.375f, y0),
                new PointF(w * 0.375f, h * 0.35f),
        });
        partitions.add(new PointF[]{
                new PointF(x2, y2),
                new PointF(w * 0.625f, y2),
                new PointF(w * 0.625f, h * 0.65f),
                new PointF(x2, h * 0.65f),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x0, h * 0.45f),
                new PointF(w * 0.4f, h * 0.45f),
                new PointF(w * 0.6f, h * 0.6f),
                new PointF(w * 0.6f, y2),
        });
        partitions.add(new PointF[]{
                new PointF(x2, y0),
                new PointF(x2, h * 0.55f),
                new PointF(w * 0.6f, h * 0.55f),
                new PointF(w * 0.4f, h * 0.4f),
                new PointF(w * 0.4f, y0),
        });
        layout = new CollageLayout(partitions);
        layout.useLine = false;
        layout.maskPairListSvg.add(new MaskPairSvg(0, 1));
        layout.maskPairListSvg.add(new MaskPairSvg(1, 1));
        layout.maskPairListSvg.add(new MaskPairSvg(2, 1));
        layout.maskPairListSvg.add(new MaskPairSvg(3, 1));
        collageLayoutList.add(layout);
        //endregion

        //region four equal partitions, mask 0
        partitions = new ArrayList<>();
        // Another copy of the first layout's even 2x2 grid, this time with useLine off and second
        // number 0 for all four partitions.
        partitions.add(new PointF[]{
                new PointF(x0, y1),
                new PointF(x1, y1),
                new PointF(x1, y0),
                new PointF(x0, y0),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x1, y2),
                new PointF(x1, y1),
                new PointF(x0, y1),
        });
        partitions.add(new PointF[]{
                new PointF(x1, y1),
                new PointF(x2, y1),
                new PointF(x2, y0),
                new PointF(x1, y0),
        });
        partitions.add(new PointF[]{
                new PointF(x1, y2),
                new PointF(x1, y1),
                new PointF(x2, y1),
                new PointF(x2, y2),
        });
        layout = new CollageLayout(partitions);
        layout.useLine = false;
        layout.maskPairListSvg.add(new MaskPairSvg(0, 0));
        layout.maskPairListSvg.add(new MaskPairSvg(1, 0));
        layout.maskPairListSvg.add(new MaskPairSvg(2, 0));
        layout.maskPairListSvg.add(new MaskPairSvg(3, 0));
        collageLayoutList.add(layout);
        //endregion

        //region four equal partitions, mask 1
        partitions = new ArrayList<>();
        // Even 2x2 grid again, with second number 1 for every partition.
        partitions.add(new PointF[]{
                new PointF(x0, y1),
                new PointF(x1, y1),
                new PointF(x1, y0),
                new PointF(x0, y0),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x1, y2),
                new PointF(x1, y1),
                new PointF(x0, y1),
        });
        partitions.add(new PointF[]{
                new PointF(x1, y1),
                new PointF(x2, y1),
                new PointF(x2, y0),
                new PointF(x1, y0),
        });
        partitions.add(new PointF[]{
                new PointF(x1, y2),
                new PointF(x1, y1),
                new PointF(x2, y1),
                new PointF(x2, y2),
        });
        layout = new CollageLayout(partitions);
        layout.useLine = false;
        layout.maskPairListSvg.add(new MaskPairSvg(0, 1));
        layout.maskPairListSvg.add(new MaskPairSvg(1, 1));
        layout.maskPairListSvg.add(new MaskPairSvg(2, 1));
        layout.maskPairListSvg.add(new MaskPairSvg(3, 1));
        collageLayoutList.add(layout);
        //endregion

        //region four equal partitions, mask 9
        partitions = new ArrayList<>();
        // Even 2x2 grid again, with second number 9 for every partition.
        partitions.add(new PointF[]{
                new PointF(x0, y1),
                new PointF(x1, y1),
                new PointF(x1, y0),
                new PointF(x0, y0),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x1, y2),
                new PointF(x1, y1),
                new PointF(x0, y1),
        });
        partitions.add(new PointF[]{
                new PointF(x1, y1),
                new PointF(x2, y1),
                new PointF(x2, y0),
                new PointF(x1, y0),
        });
        partitions.add(new PointF[]{
                new PointF(x1, y2),
                new PointF(x1, y1),
                new PointF(x2, y1),
                new PointF(x2, y2),
        });
        layout = new CollageLayout(partitions);
        layout.useLine = false;
        layout.maskPairListSvg.add(new MaskPairSvg(0, 9));
        layout.maskPairListSvg.add(new MaskPairSvg(1, 9));
        layout.maskPairListSvg.add(new MaskPairSvg(2, 9));
        layout.maskPairListSvg.add(new MaskPairSvg(3, 9));
        collageLayoutList.add(layout);
        //endregion

        //region four equal vertical stripes
        partitions = new ArrayList<>();
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(w * 0.25f, y2),
                new PointF(w * 0.25f, y0),
                new PointF(x0, y0),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.25f, y2),
                new PointF(x1, y2),
                new PointF(x1, y0),
                new PointF(w * 0.25f, y0),
        });
        partitions.add(new PointF[]{
                new PointF(x1, y2),
                new PointF(w * 0.75f, y2),
                new PointF(w * 0.75f, y0),
                new PointF(x1, y0),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.75f, y2),
                new PointF(x2, y2),
                new PointF(x2, y0),
                new PointF(w * 0.75f, y0),
        });
        // No settings are changed, so useLine keeps CollageLayout's value, as in the first layout.
        collageLayoutList.add(new CollageLayout(partitions));
        //endregion

        //region four partitions meeting at the center, rotated
        partitions = new ArrayList<>();
        // A pinwheel of quadrilaterals that all touch the centre (x1, y1). The cuts from the
        // centre end at (0, h/3), (w/3, h), (w, 2h/3) and (2w/3, 0). Partition 0, for example,
        // walks from the corner (0, h) to (0, h/3), in to the centre and out to (w/3, h).
        partitions.add(new PointF[]{
                new PointF(0f, y2),
                new PointF(x0, h * 0.3333333f),
                new PointF(x1, y1),
                new PointF(w * 0.3333333f, y2),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.3333333f, y2),
                new PointF(x2, y2),
                new PointF(x2, 0.6666667f * h),
                new PointF(x1, y1),
        });
        // Partition 2 holds the (x0, y0) corner between the cut ends (0, h/3) and (2w/3, 0).
        partitions.add(new PointF[]{
                new PointF(x1, y1),
                new PointF(0.6666667f * w, y0),
                new PointF(x0, y0),
                new PointF(x0, h * 0.3333333f),
        });
        partitions.add(new PointF[]{
                new PointF(0.6666667f * w, y0),
                new PointF(x2, y0),
                new PointF(x2, h * 0.66667f),
                new PointF(x1, y1),
        });
        collageLayoutList.add(new CollageLayout(partitions));
        //endregion

        //region four partitions with a slanted center
        partitions = new ArrayList<>();
        // The cut from (w/3, 0) to (2w/3, h) is x = w/3 + (y/h)*w/3, and both inner corners lie on
        // it. At y = 0.5333h it gives 0.3333 + 0.1778 = 0.5111w, and at y = 0.4667h it gives
        // 0.4889w. Partitions 0 and 1 lie on the x0 side of that cut, split at (0, 2h/3);
        // partitions 2 and 3 lie on the x2 side, split at (w, h/3).
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x0, h * 0.6666667f),
                new PointF(w * 0.51110834f, h * 0.53333336f),
                new PointF(w * 0.6666667f, y2),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.51110834f, h * 0.53333336f),
                new PointF(w * 0.33333334f, y0),
                new PointF(x0, y0),
                new PointF(x0, h * 0.6666667f),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.6666667f, y2),
                new PointF(x2, y2),
                new PointF(x2, h * 0.33333334f),
                new PointF(w * 0.4888892f, h * 0.46666667f),
        });
        partitions.add(new PointF[]{
                new PointF(x2, y0),
                new PointF(w * 0.33333334f, y0),
                new PointF(w * 0.4888892f, h * 0.46666667f),
                new PointF(x2, h * 0.33333334f),
        });
        // useLine is off here even though no mask pairs are added.
        layout = new CollageLayout(partitions);
        layout.useLine = false;
        collageLayoutList.add(layout);
        //endregion

        //region one slanted partition on the left, three on the right
        partitions = new ArrayList<>();
        // Uses the same slanted cut from (w/3, 0) to (2w/3, h), with the whole x0 side as one
        // piece. The x2 side splits at y = 2h/3 and h/3; the cut passes those heights at 0.5556w
        // and 0.4444w, which is w/3 plus two ninths and one ninth of w.
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x0, y0),
                new PointF(w * 0.33333334f, y0),
                new PointF(w * 0.6666667f, y2),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.6666667f, y2),
                new PointF(x2, y2),
                new PointF(x2, h * 0.6666667f),
                new PointF(w * 0.5555558f, h * 0.6666667f),
        });
        partitions.add(new PointF[]{
                new PointF(x2, h * 0.6666667f),
                new PointF(x2, h * 0.33333334f),
                new PointF(w * 0.44444168f, h * 0.33333334f),
                new PointF(w * 0.5555558f, h * 0.6666667f),
        });
        partitions.add(new PointF[]{
                new PointF(x2, y0),
                new PointF(w * 0.33333334f, y0),
                new PointF(w * 0.44444168f, h * 0.33333334f),
                new PointF(x2, h * 0.33333334f),
        });
        collageLayoutList.add(new CollageLayout(partitions));
        //endregion

        //region two corner partitions, two slanted partitions
        partitions = new ArrayList<>();
        // Corner squares of 0.375 of each side at (x0, y2) and (x2, y0). Partitions 2 and 3 share
        // the step from (0.375w, 0.625h) to (0.625w, 0.375h), and the corner edges match the
        // pentagons' edges, so the pieces tile exactly. The areas confirm it: 0.140625 + 0.140625
        // + 0.359375 + 0.359375 = 1 of w*h.
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x0, h * 0.625f),
                new PointF(w * 0.375f, h * 0.625f),
                new PointF(w * 0.375f, y2),
        });
        partitions.add(new PointF[]{
                new PointF(x2, y0),
                new PointF(w * 0.625f, y0),
                new PointF(w * 0.625f, h * 0.375f),
                new PointF(x2, h * 0.375f),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y0),
                new PointF(x0, h * 0.625f),
                new PointF(w * 0.375f, h * 0.625f),
                new PointF(w * 0.625f, h * 0.375f),
                new PointF(w * 0.625f, y0),
        });
        partitions.add(new PointF[]{
                new PointF(x2, h * 0.375f),
                new PointF(w * 0.625f, h * 0.375f),
                new PointF(w * 0.375f, h * 0.625f),
                new PointF(w * 0.375f, y2),
                new PointF(x2, y2),
        });
        layout = new CollageLayout(partitions);
        layout.useLine = false;
        collageLayoutList.add(layout);
        //endregion

        //region two corner partitions, two slanted partitions, mirrored
        partitions = new ArrayList<>();
        // Mirror of the previous layout across the line y1: the corner pieces move to (x0, y0) and
        // (x2, y2), and the step now runs from (0.375w, 0.375h) to (0.625w, 0.625h).
        partitions.add(new PointF[]{
                new PointF(x0, h * 0.375f),
                new PointF(x0, y0),
                new PointF(w * 0.375f, y0),
                new PointF(w * 0.375f, h * 0.375f),
        });
        partitions.add(new PointF[]{
                new PointF(x2, y2),
                new PointF(w * 0.625f, y2),
                new PointF(w * 0.625f, h * 0.625f),
                new PointF(x2, h * 0.625f),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x0, h * 0.375f),
                new PointF(w * 0.375f, h * 0.375f),
                new PointF(w * 0.625f, h * 0.625f),
                new PointF(w * 0.625f, y2),
        });
        partitions.add(new PointF[]{
                new PointF(x2, y0),
                new PointF(x2, h * 0.625f),
                new PointF(w * 0.625f, h * 0.625f),
                new PointF(w * 0.375f, h * 0.375f),
                new PointF(w * 0.375f, y0),
        });
        layout = new CollageLayout(partitions);
        layout.useLine = false;
        collageLayoutList.add(layout);
        //endregion

        //region two columns, left split at one third, right split at two thirds
        partitions = new ArrayList<>();
        // Two columns split at x1. The x0 column is cut at h/3 (about 266.7 of 800) and the x2
        // column at 2h/3 (about 533.3), so the pieces have different heights.
        partitions.add(new PointF[]{
                new PointF(x0, h * 0.33333334f),
                new PointF(x1, h * 0.33333334f),
                new PointF(x1, y0),
                new PointF(x0, y0),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x1, y2),
                new PointF(x1, h * 0.33333334f),
                new PointF(x0, h * 0.33333334f),
        });
        partitions.add(new PointF[]{
                new PointF(x1, y2),
                new PointF(x2, y2),
                new PointF(x2, h * 0.6666667f),
                new PointF(x1, h * 0.6666667f),
        });
        partitions.add(new PointF[]{
                new PointF(x2, h * 0.6666667f),
                new PointF(x2, y0),
                new PointF(x1, y0),
                new PointF(x1, h * 0.6666667f),
        });
        collageLayoutList.add(new CollageLayout(partitions));
        //endregion

        //region two rows with offset column splits
        partitions = new ArrayList<>();
        // Two rows split at 0.4583h. The y0 row (partitions 2 and 3) is cut at 0.4167w and the y2
        // row at 0.5417w, so the column splits are offset by 0.125w: 125 in the example.
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(0.5416667f * w, y2),
                new PointF(0.5416667f * w, 0.45833334f * h),
                new PointF(x0, 0.45833334f * h),
        });
        partitions.add(new PointF[]{
                new PointF(0.5416667f * w, y2),
                new PointF(x2, y2),
                new PointF(x2, 0.45833334f * h),
                new PointF(0.5416667f * w, 0.45833334f * h),
        });
        partitions.add(new PointF[]{
                new PointF(x0, 0.45833334f * h),
                new PointF(x0, y0),
                new PointF(0.41666666f * w, y0),
                new PointF(0.41666666f * w, 0.45833334f * h),
        });
        partitions.add(new PointF[]{
                new PointF(x2, 0.45833334f * h),
                new PointF(x2, y0),
                new PointF(0.41666666f * w, y0),
                new PointF(0.41666666f * w, 0.45833334f * h),
        });
        collageLayoutList.add(new CollageLayout(partitions));
        //endregion

        //region one partition on top, three equal partitions below
        partitions = new ArrayList<>();
        // Partition 0 spans the full width from y0 to 0.5833h (about 466.7 of 800). The remaining
        // band is split into three equal widths at w/3 and 2w/3.
        partitions.add(new PointF[]{
                new PointF(x0, 0.5833333f * h),
                new PointF(x0, y0),
                new PointF(x2, y0),
                new PointF(x2, 0.5833333f * h),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x0, 0.5833333f * h),
                new PointF(w * 0.33333334f, 0.5833333f * h),
                new PointF(w * 0.33333334f, y2),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.33333334f, y2),
                new PointF(w * 0.6666667f, y2),
                new PointF(w * 0.6666667f, 0.5833333f * h),
                new PointF(w * 0.33333334f, 0.5833333f * h),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.6666667f, y2),
                new PointF(x2, y2),
                new PointF(x2, 0.5833333f * h),
                new PointF(w * 0.6666667f, 0.5833333f * h),
        });
        collageLayoutList.add(new CollageLayout(partitions));
        //endregion

        //region three equal partitions on top, one partition below
        partitions = new ArrayList<>();
        // Reverse of the previous layout: three pieces of width w/3 from y0 to 0.4167h, then one
        // full-width piece from there to y2. The partition order lists the three small pieces
        // first.
        partitions.add(new PointF[]{
                new PointF(x0, 0.41666666f * h),
                new PointF(w * 0.33333334f, 0.41666666f * h),
                new PointF(w * 0.33333334f, y0),
                new PointF(x0, y0),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.33333334f, 0.41666666f * h),
                new PointF(w * 0.6666667f, 0.41666666f * h),
                new PointF(w * 0.6666667f, y0),
                new PointF(w * 0.33333334f, y0),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.6666667f, 0.41666666f * h),
                new PointF(x2, 0.41666666f * h),
                new PointF(x2, y0),
                new PointF(w * 0.6666667f, y0),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x0, 0.41666666f * h),
                new PointF(x2, 0.41666666f * h),
                new PointF(x2, y2),
        });
        collageLayoutList.add(new CollageLayout(partitions));
        //endregion

        //region one partition on the left, three equal partitions on the right
        partitions = new ArrayList<>();
        // One piece from x0 to 0.5833w over the full height. The remaining 0.4167w strip is cut at
        // h/3 and 2h/3; partition 1 is its y0..h/3 piece.
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(w * 0.5833333f, y2),
                new PointF(w * 0.5833333f, y0),
                new PointF(x0, y0),
        });
        partitions.add(new PointF[]{
                new PointF(x2, h * 0.33333334f),
                new PointF(x2, y0),
                new PointF(w * 0.5833333f, y0),
                new PointF(w * 0.5833333f, h * 0.33333334f),
        });
        partitions.add(new PointF[]{
                new PointF(x2, h * 0.33333334f),
                new PointF(w * 0.5833333f, h * 0.33333334f),
                new PointF(w * 0.5833333f, h * 0.6666667f),
                new PointF(x2, h * 0.6666667f),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.5833333f, y2),
                new PointF(x2, y2),
                new PointF(x2, h * 0.6666667f),
                new PointF(w * 0.5833333f, h * 0.6666667f),
        });
        collageLayoutList.add(new CollageLayout(partitions));
        //endregion

        //region three equal partitions on the left, one partition on the right
        partitions = new ArrayList<>();
        // Mirror of the previous layout: the large piece spans x 0.4167w..w and comes first, and
        // partitions 1 to 3 stack the x0 strip from the y2 end towards y0.
        partitions.add(new PointF[]{
                new PointF(0.41666666f * w, y0),
                new PointF(0.41666666f * w, y2),
                new PointF(x2, y2),
                new PointF(x2, y0),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(0.41666666f * w, y2),
                new PointF(0.41666666f * w, h * 0.6666667f),
                new PointF(x0, h * 0.6666667f),
        });
        partitions.add(new PointF[]{
                new PointF(0.41666666f * w, h * 0.6666667f),
                new PointF(0.41666666f * w, h * 0.33333334f),
                new PointF(x0, h * 0.33333334f),
                new PointF(x0, h * 0.6666667f),
        });
        partitions.add(new PointF[]{
                new PointF(0.41666666f * w, h * 0.33333334f),
                new PointF(0.41666666f * w, y0),
                new PointF(x0, y0),
                new PointF(x0, h * 0.33333334f),
        });
        collageLayoutList.add(new CollageLayout(partitions));
        //endregion

        //region 4 partitions
        partitions = new ArrayList<>();
        // An uneven 2x2 grid with splits at x = 2w/3 and y = h/3. Partitions 0 and 1 are the short
        // and tall pieces of the wide column; partitions 2 and 3 are the tall and short pieces of
        // the narrow column.
        partitions.add(new PointF[]{
                new PointF(w * 0.6666667f, h * 0.33333334f),
                new PointF(w * 0.6666667f, y0),
                new PointF(x0, y0),
                new PointF(x0, h * 0.33333334f),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(w * 0.6666667f, y2),
                new PointF(w * 0.6666667f, h * 0.33333334f),
                new PointF(x0, h * 0.33333334f),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.6666667f, y2),
                new PointF(x2, y2),
                new PointF(x2, h * 0.33333334f),
                new PointF(w * 0.6666667f, h * 0.33333334f),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.6666667f, y0),
                new PointF(x2, y0),
                new PointF(x2, h * 0.33333334f),
                new PointF(w * 0.6666667f, h * 0.33333334f),
        });
        collageLayoutList.add(new CollageLayout(partitions));
        //endregion

        //region 4 partitions
        partitions = new ArrayList<>();
        // An uneven 2x2 grid split at x = w/3 and y = 2h/3. The narrow column's two pieces come
        // first, then the wide column's y2 piece and y0 piece.
        partitions.add(new PointF[]{
                new PointF(w * 0.33333334f, h * 0.6666667f),
                new PointF(w * 0.33333334f, y0),
                new PointF(x0, y0),
                new PointF(x0, h * 0.6666667f),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(w * 0.33333334f, y2),
                new PointF(w * 0.33333334f, h * 0.6666667f),
                new PointF(x0, h * 0.6666667f),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.33333334f, y2),
                new PointF(x2, y2),
                new PointF(x2, h * 0.6666667f),
                new PointF(w * 0.33333334f, h * 0.6666667f),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.33333334f, y0),
                new PointF(x2, y0),
                new PointF(x2, h * 0.6666667f),
                new PointF(w * 0.33333334f, h * 0.6666667f),
        });
        collageLayoutList.add(new CollageLayout(partitions));
        //endregion

        //region 4 partitions
        partitions = new ArrayList<>();
        // A full-width band from y0 to h/3, then the rest split at x = 2w/3, with the narrow strip
        // cut again at 2h/3.
        partitions.add(new PointF[]{
                new PointF(x0, h * 0.33333334f),
                new PointF(x0, y0),
                new PointF(x2, y0),
                new PointF(x2, h * 0.33333334f),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(w * 0.6666667f, y2),
                new PointF(w * 0.6666667f, h * 0.33333334f),
                new PointF(x0, h * 0.33333334f),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.6666667f, y2),
                new PointF(x2, y2),
                new PointF(x2, h * 0.6666667f),
                new PointF(w * 0.6666667f, h * 0.6666667f),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.6666667f, h * 0.6666667f),
                new PointF(w * 0.6666667f, h * 0.33333334f),
                new PointF(x2, h * 0.33333334f),
                new PointF(x2, h * 0.6666667f),
        });
        collageLayoutList.add(new CollageLayout(partitions));
        //endregion

        //region 4 partitions
        partitions = new ArrayList<>();
        // Mirror of that arrangement: a full-width band from 2h/3 to y2, a large piece from x w/3
        // to x2 over y0..2h/3, and the x0 strip cut at h/3.
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x0, h * 0.6666667f),
                new PointF(x2, h * 0.6666667f),
                new PointF(x2, y2),
        });
        partitions.add(new PointF[]{
                new PointF(x2, h * 0.6666667f),
                new PointF(x2, y0),
                new PointF(w * 0.33333334f, y0),
                new PointF(w * 0.33333334f, h * 0.6666667f),
        });
        partitions.add(new PointF[]{
                new PointF(x0, h * 0.6666667f),
                new PointF(w * 0.33333334f, h * 0.6666667f),
                new PointF(w * 0.33333334f, h * 0.33333334f),
                new PointF(x0, h * 0.33333334f),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y0),
                new PointF(w * 0.33333334f, y0),
                new PointF(w * 0.33333334f, h * 0.33333334f),
                new PointF(x0, h * 0.33333334f),
        });
        collageLayoutList.add(new CollageLayout(partitions));
        //endregion

        //region three rows, middle row split in half
        partitions = new ArrayList<>();
        // Full-width bands at 0..0.25h and 0.75h..h, with the middle half split at x1. In the
        // example the two middle pieces are each 500 by 400.
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x0, h * 0.75f),
                new PointF(x2, h * 0.75f),
                new PointF(x2, y2),
        });
        partitions.add(new PointF[]{
                new PointF(x0, h * 0.25f),
                new PointF(x0, y0),
                new PointF(x2, y0),
                new PointF(x2, h * 0.25f),
        });
        partitions.add(new PointF[]{
                new PointF(x0, h * 0.75f),
                new PointF(x0, h * 0.25f),
                new PointF(x1, h * 0.25f),
                new PointF(x1, h * 0.75f),
        });
        partitions.add(new PointF[]{
                new PointF(x1, h * 0.75f),
                new PointF(x1, h * 0.25f),
                new PointF(x2, h * 0.25f),
                new PointF(x2, h * 0.75f),
        });
        collageLayoutList.add(new CollageLayout(partitions));
        //endregion

        //region four triangles meeting at the center
        partitions = new ArrayList<>();
        // Four triangles, each made of two neighbouring corners and the centre. Each has area
        // w*h/4 (200000 in the example), so together they cover the whole area.
        partitions.add(new PointF[]{
                new PointF(x2, y0),
                new PointF(x1, y1),
                new PointF(x0, y0),
        });
        partitions.add(new PointF[]{
                new PointF(x2, y0),
                new PointF(x2, y2),
                new PointF(x1, y1),
        });
        partitions.add(new PointF[]{
                new PointF(x2, y2),
                new PointF(x0, y2),
                new PointF(x1, y1),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x0, y0),
                new PointF(x1, y1),
        });
        // useLine is off for these triangles; the layout has no mask pairs.
        layout = new CollageLayout(partitions);
        layout.useLine = false;
        collageLayoutList.add(layout);
        //endregion

        //region diagonal bands
        partitions = new ArrayList<>();
        // Diagonal bands. Partitions 1 and 2 share the full diagonal from (x0, y0) to (x2, y2).
        // Partition 0 is the triangle cut off the (x0, y2) corner by (0, h/2)-(w/2, h), and
        // partition 3 is the matching triangle at (x2, y0). All three cuts run parallel to the
        // diagonal.
        partitions.add(new PointF[]{
                new PointF(x0, y2),
                new PointF(x0, y1),
                new PointF(x1, y2),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y1),
                new PointF(x0, y0),
                new PointF(x2, y2),
                new PointF(x1, y2),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y0),
                new PointF(x1, y0),
                new PointF(x2, y1),
                new PointF(x2, y2),
        });
        partitions.add(new PointF[]{
                new PointF(x1, y0),
                new PointF(x2, y0),
                new PointF(x2, y1),
        });
        layout = new CollageLayout(partitions);
        layout.useLine = false;
        collageLayoutList.add(layout);
        //endregion

        //region 4 slanted partitions
        partitions = new ArrayList<>();
        // Partitions 0 and 2 are pentagons that share the cut from (2w/3, h/3) to (w/3, 2h/3).
        // Partition 1 lies beyond (0.4167w, 0)-(2w/3, h/3), and partition 3 beyond (w/3,
        // 2h/3)-(0.5833w, h). Both of those cuts move 0.25w across for h/3 down, so they are
        // parallel.
        partitions.add(new PointF[]{
                new PointF(x0, y0),
                new PointF(0.41666666f * w, y0),
                new PointF(w * 0.6666667f, h * 0.33333334f),
                new PointF(w * 0.33333334f, h * 0.6666667f),
                new PointF(x0, h * 0.6666667f),
        });
        partitions.add(new PointF[]{
                new PointF(0.41666666f * w, y0),
                new PointF(x2, y0),
                new PointF(x2, h * 0.33333334f),
                new PointF(w * 0.6666667f, h * 0.33333334f),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.6666667f, h * 0.33333334f),
                new PointF(x2, h * 0.33333334f),
                new PointF(x2, y2),
                new PointF(w * 0.5833333f, y2),
                new PointF(w * 0.33333334f, h * 0.6666667f),
        });
        partitions.add(new PointF[]{
                new PointF(x0, h * 0.6666667f),
                new PointF(w * 0.33333334f, h * 0.6666667f),
                new PointF(w * 0.5833333f, y2),
                new PointF(x0, y2),
        });
        layout = new CollageLayout(partitions);
        layout.useLine = false;
        collageLayoutList.add(layout);
        //endregion

        //region 4 slanted partitions
        partitions = new ArrayList<>();
        // The diagonal from (x0, y0) to (x2, y2) is a common cut, since partitions 0, 1, 2 and 3
        // each have one edge lying on it. Partitions 0 and 1 are split by (2w/3, 0)-(w/3, h/3),
        // and partitions 2 and 3 by (w/3, h)-(2w/3, 2h/3). Partitions 0 and 2 are triangles.
        partitions.add(new PointF[]{
                new PointF(x0, y0),
                new PointF(w * 0.6666667f, y0),
                new PointF(w * 0.33333334f, h * 0.33333334f),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.6666667f, y0),
                new PointF(x2, y0),
                new PointF(x2, y2),
                new PointF(w * 0.33333334f, h * 0.33333334f),
        });
        partitions.add(new PointF[]{
                new PointF(x2, y2),
                new PointF(w * 0.33333334f, y2),
                new PointF(w * 0.6666667f, h * 0.6666667f),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y0),
                new PointF(w * 0.6666667f, h * 0.6666667f),
                new PointF(w * 0.33333334f, y2),
                new PointF(x0, y2),
        });
        layout = new CollageLayout(partitions);
        layout.useLine = false;
        collageLayoutList.add(layout);
        //endregion

        //region 4 partitions meeting at the center
        partitions = new ArrayList<>();
        // The cut from (0.4167w, 0) through the centre to (0.5833w, h) is one straight line,
        // because the centre is the midpoint of its ends: (0.4167 + 0.5833)/2 = 0.5. The line y1
        // splits both sides into halves.
        partitions.add(new PointF[]{
                new PointF(x0, y0),
                new PointF(0.41666666f * w, y0),
                new PointF(x1, y1),
                new PointF(x0, y1),
        });
        partitions.add(new PointF[]{
                new PointF(x1, y1),
                new PointF(w * 0.5833333f, y2),
                new PointF(x0, y2),
                new PointF(x0, y1),
        });
        partitions.add(new PointF[]{
                new PointF(0.41666666f * w, y0),
                new PointF(x2, y0),
                new PointF(x2, y1),
                new PointF(x1, y1),
        });
        partitions.add(new PointF[]{
                new PointF(x1, y1),
                new PointF(x2, y1),
                new PointF(x2, y2),
                new PointF(w * 0.5833333f, y2),
        });
        collageLayoutList.add(new CollageLayout(partitions));
        //endregion

        //region 4 partitions meeting at the center
        partitions = new ArrayList<>();
        // Here four cut ends meet at the centre: (0.4167w, 0), (w, h/3), (0.5833w, h) and (0,
        // 0.5833h). Opposite cuts are not in line; for example (0, 0.5833h) and (w, h/3) average
        // to 0.4583h, not y1.
        partitions.add(new PointF[]{
                new PointF(x0, y0),
                new PointF(0.41666666f * w, y0),
                new PointF(x1, y1),
                new PointF(x0, 0.5833333f * h),
        });
        partitions.add(new PointF[]{
                new PointF(0.41666666f * w, y0),
                new PointF(x2, y0),
                new PointF(x2, h * 0.33333334f),
                new PointF(x1, y1),
        });
        partitions.add(new PointF[]{
                new PointF(x2, h * 0.33333334f),
                new PointF(x2, y2),
                new PointF(w * 0.5833333f, y2),
                new PointF(x1, y1),
        });
        partitions.add(new PointF[]{
                new PointF(x0, 0.5833333f * h),
                new PointF(x1, y1),
                new PointF(w * 0.5833333f, y2),
                new PointF(x0, y2),
        });
        collageLayoutList.add(new CollageLayout(partitions));
        //endregion

        //region 4 slanted horizontal bands
        partitions = new ArrayList<>();
        // Bands with sloping boundaries. On the x0 side they cut at h/6, h/2 and 2h/3; on the x2
        // side at h/4, 0.4167h and 0.8333h. Band thickness therefore differs between the sides:
        // partition 2 is 0.1667h thick at x0 and 0.4167h at x2.
        partitions.add(new PointF[]{
                new PointF(x0, y0),
                new PointF(x2, y0),
                new PointF(x2, h * 0.25f),
                new PointF(x0, 0.16666667f * h),
        });
        partitions.add(new PointF[]{
                new PointF(x0, 0.16666667f * h),
                new PointF(x2, h * 0.25f),
                new PointF(x2, 0.41666666f * h),
                new PointF(x0, y1),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y1),
                new PointF(x2, 0.41666666f * h),
                new PointF(x2, 0.8333333f * h),
                new PointF(x0, h * 0.6666667f),
        });
        partitions.add(new PointF[]{
                new PointF(x0, h * 0.6666667f),
                new PointF(x2, 0.8333333f * h),
                new PointF(x2, y2),
                new PointF(x0, y2),
        });
        collageLayoutList.add(new CollageLayout(partitions));
        //endregion

        //region 4 partitions with slanted vertical splits
        partitions = new ArrayList<>();
        // Both halves across y1 are split by cuts of the same slope: the y0 half by (2w/3,
        // 0)-(w/3, y1), and the y2 half by (2w/3, y1)-(w/3, h). Each cut moves w/3 across over
        // h/2.
        partitions.add(new PointF[]{
                new PointF(x0, y0),
                new PointF(w * 0.6666667f, y0),
                new PointF(w * 0.33333334f, y1),
                new PointF(x0, y1),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.6666667f, y0),
                new PointF(x2, y0),
                new PointF(x2, y1),
                new PointF(w * 0.33333334f, y1),
        });
        partitions.add(new PointF[]{
                new PointF(w * 0.6666667f, y1),
                new PointF(x2, y1),
                new PointF(x2, y2),
                new PointF(w * 0.33333334f, y2),
        });
        partitions.add(new PointF[]{
                new PointF(x0, y1),
                new PointF(w * 0.6666667f, y1),
                new PointF(w * 0.33333334f, y2),
                new PointF(x0, y2),
        });
        // This last layout sits at index 36 of collageLayoutList.
        collageLayoutList.add(new CollageLayout(partitions));
        //endregion
    }
}
