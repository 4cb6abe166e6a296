/*
 * Exercises BitmapUtil on a 40x20 bitmap with one red pixel, using native graphics so pixels and
 * PNG files are real. It covers a clockwise rotation that recycles its source, a half scale that
 * keeps its source, the fit and fill scale factors, and a save whose dimensions are read back from
 * the file.
 */
package com.lanredor.library.util.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.lanredor.library.application.BaseApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void rotatesScalesAndSaves() throws Exception {
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        source.setPixel(0, 0, Color.RED);

        // The true argument lets rotate recycle the source; the assertions below check that it
        // did.
        Bitmap rotated = BitmapUtil.rotate(source, 90, true);
        assertEquals(20, rotated.getWidth());
        assertEquals(40, rotated.getHeight());
        // Clockwise: the top-left pixel goes to the top-right corner; the source is recycled.
        assertEquals(Color.RED, rotated.getPixel(19, 0));
        assertTrue(source.isRecycled());
        assertFalse(BitmapUtil.isAvailable(source));

        // false keeps the rotated bitmap usable after scaling; 20x40 by 0.5 gives 10x20.
        Bitmap scaled = BitmapUtil.scale(rotated, 0.5f, false);
        assertEquals(10, scaled.getWidth());
        assertEquals(20, scaled.getHeight());
        assertTrue(BitmapUtil.isAvailable(rotated));
        // 2000x1000 into a 1280 box: fit takes the smaller factor, fill the larger.
        assertEquals(0.64f, BitmapUtil.computeScale(1280f, 1280f, 2000, 1000, false), 1e-6f);
        assertEquals(1.28f, BitmapUtil.computeScale(1280f, 1280f, 2000, 1000, true), 1e-6f);

        // The out directory does not exist yet, so the save can only succeed if saveBitmap creates
        // it.
        File file = new File(folder.getRoot(), "out/picture.png");
        assertTrue(BitmapUtil.saveBitmap(scaled, file.getPath(), Bitmap.CompressFormat.PNG));
        // getImageSize reads the size from the file, width first and then height.
        int[] size = BitmapUtil.getImageSize(file.getPath());
        assertEquals(10, size[0]);
        assertEquals(20, size[1]);
        // Saving the recycled source returns false instead of writing a file.
        assertFalse(BitmapUtil.saveBitmap(source, new File(folder.getRoot(), "recycled.png").getPath(), Bitmap.CompressFormat.PNG));
    }
}
