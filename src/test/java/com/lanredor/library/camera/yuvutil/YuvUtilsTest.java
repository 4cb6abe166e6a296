/*
 * Checks YuvUtils on a 4 by 2 NV21 frame. rotateScaleNv21 turns it 90 degrees into 2 by 4 RGBA,
 * and rgbaToGray reduces that RGBA to one grey byte per pixel.
 */
package com.lanredor.library.camera.yuvutil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YuvUtilsTest {

    @Test
    public void nv21FrameIsRotatedIntoRgbaAndGray() {
        // 4x2 NV21 frame, grey chroma, white left column on black.
        byte[] nv21 = new byte[4 * 2 * 3 / 2];
        Arrays.fill(nv21, (byte) 16);
        nv21[0] = (byte) 235;
        // Luma 16 is video-range black and 235 video-range white. Indices 0 and 4 are the first
        // column of the two rows.
        nv21[4] = (byte) 235;
        // Chroma 128 means no colour, so each pixel comes out grey.
        Arrays.fill(nv21, 8, 12, (byte) 128);
        byte[] rgba = new byte[2 * 4 * 4];

        YuvUtils.rotateScaleNv21(nv21, new byte[rgba.length], 4, 2, 2, 4, 90, false, false, rgba);

        // Turned clockwise, the left column is the top row.
        byte white = (byte) 255;
        // The first 8 bytes are the top output row: 2 pixels of 4 bytes, every byte 255 including
        // alpha.
        assertArrayEquals(new byte[]{white, white, white, white, white, white, white, white}, Arrays.copyOfRange(rgba, 0, 8));
        // Byte 8 is the red of the first pixel in the second row, from a black part of the frame.
        assertEquals(0, rgba[8]);
        byte[] gray = new byte[2 * 4];
        // The stride 2 * 4 = 8 is the RGBA row length in bytes for a width of 2.
        YuvUtils.rgbaToGray(rgba, 2 * 4, gray, 2, 4);
        assertArrayEquals(new byte[]{white, white, 0, 0, 0, 0, 0, 0}, gray);
    }
}
