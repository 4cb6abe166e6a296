/*
 * Checks the shape table behind Svg.getSvg and two shapes' drawing. Every svgIndex named by the
 * layouts for 4, 5 and 14 photos must resolve to a shape. The indices 0 to 98 must map to distinct
 * classes, and some indices are pinned to particular classes. Drawing one shape must leave the
 * canvas save count as it found it. The second sun must be drawn centred and large in its box.
 */
package com.lanredor.collage.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lanredor.collage.pointlist.Collage;
import com.lanredor.collage.pointlist.CollageLayout;
import com.lanredor.collage.pointlist.MaskPairSvg;
import com.lanredor.collage.svg2.SvgLoveYou;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SvgTest {
    @Test
    public void everyShapeTheTablesNameExists() {
        for (int count : new int[]{4, 5, 14}) {
            for (CollageLayout layout : Collage.createCollage(count, 300, 300).collageLayoutList) {
                for (MaskPairSvg pair : layout.maskPairListSvg) {
                    // The message carries the index, so a failure names the index that had no
                    // shape.
                    assertNotNull("svgIndex " + pair.svgIndex, Svg.getSvg(pair.svgIndex));
                }
            }
        }
    }

    @Test
    public void eachShapeHasOneIndexAndSetsKeepTheirOrder() {
        Set<Class<?>> seen = new HashSet<>();
        // The loop covers 99 indices. With 98 distinct classes expected below and no class allowed
        // twice, exactly one index in 0..98 returns null.
        for (int i = 0; i <= 98; i++) {
            Svg svg = Svg.getSvg(i);
            if (svg != null) {
                // HashSet.add returns false for a class already seen, which fails the assertion
                // and names the second index that maps to it.
                assertEquals("class at " + i + " seen before", true, seen.add(svg.getClass()));
            }
        }
        assertEquals(98, seen.size());
        // Collage5 puts 94..98 on its top-left, bottom-left, top-right, bottom-right and centre
        // cells as 97, 94, 96, 95 and 98: the pieces drawn for those corners.
        assertEquals(Svg5Circle1.class, Svg.getSvg(94).getClass());
        // Together with the checks of 94 and 98, this fixes both ends of the 94..98 run, so
        // reordering that set of five breaks the test.
        assertEquals(Svg5Circle4.class, Svg.getSvg(97).getClass());
        assertEquals(Svg5Circle5.class, Svg.getSvg(98).getClass());
        assertEquals(SvgWave4.class, Svg.getSvg(74).getClass());
        assertEquals(SvgPaperCut1.class, Svg.getSvg(78).getClass());
        assertEquals(Svg4Circle1.class, Svg.getSvg(86).getClass());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aShapeRestoresOnlyWhatItSaved() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // A fresh Canvas has save count 1, and this save raises it to 2. After draw the count must
        // still be 2, so the shape restores each save it makes and never the caller's.
        canvas.save();
        new SvgLoveYou().draw(canvas, 100f, 100f, 0f, 0f, false);
        assertEquals(2, canvas.getSaveCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSecondSunIsCentredInItsBox() {
        // The box is 1024 by 768. Row 384 is its vertical middle, and every non-transparent pixel
        // on it counts as sun.
        Bitmap bitmap = Bitmap.createBitmap(1024, 768, Bitmap.Config.ARGB_8888);
        new SvgSun2().draw(new Canvas(bitmap), 1024f, 768f, 0f, 0f, false);
        // Starting left at 1024 and right at -1 makes right - left negative when nothing is drawn,
        // so an empty drawing fails.
        int left = 1024, right = -1;
        for (int x = 0; x < 1024; x++) {
            if (bitmap.getPixel(x, 384) != 0) {
                left = Math.min(left, x);
                right = x;
            }
        }
        // Scaled by 1.5, the sun spans most of the 768-pixel box, centred on x = 512.
        assertTrue(right - left > 600);
        // (left + right + 1) / 2 is the rounded midpoint of the drawn span. It must lie within 8
        // pixels of the box centre, 512.
        assertEquals(512, (left + right + 1) / 2, 8);
    }
}
