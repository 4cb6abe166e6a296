package com.lanredor.collage.pointlist;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The layouts offered for one number of photos, built for a width x height canvas.
 */
public class Collage {
    public List<CollageLayout> collageLayoutList;

    /**
     * The layout tables of count photos. A count without its own table gets one grid: rows of
     * equal cells, the last row holding what is left over.
     */
    public static Collage createCollage(int count, int width, int height) {
        switch (count) {
            case 4:
                return new Collage4(width, height);
            case 5:
                return new Collage5(width, height);
            case 14:
                return new Collage14(width, height);
            default:
                Collage collage = new Collage();
                int columns = (int) Math.ceil(Math.sqrt(count));
                int rows = (int) Math.ceil(count / (float) columns);
                List<PointF[]> cells = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    int row = i / columns;
                    int inRow = row == rows - 1 ? count - row * columns : columns;
                    float left = width * (i % columns) / (float) inRow;
                    float right = width * (i % columns + 1) / (float) inRow;
                    float top = height * row / (float) rows;
                    float bottom = height * (row + 1) / (float) rows;
                    cells.add(new PointF[]{new PointF(left, top), new PointF(right, top),
                            new PointF(right, bottom), new PointF(left, bottom)});
                }
                collage.collageLayoutList = Collections.singletonList(new CollageLayout(cells));
                return collage;
        }
    }
}
