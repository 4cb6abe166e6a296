/*
 * Describes an image held in a ByteBuffer with width, height, a rowBytes count, a format code and
 * a rotation.
 */
package com.lanredor.library.renderarch.arch.data.model;

import java.nio.ByteBuffer;

public class ImageBufferState {
    public ByteBuffer buffer;
    public int width;
    public int height;
    public int rowBytes;
    public int format;
    public int rotation;

    public void reset() {
        buffer = null;
        width = 0;
        height = 0;
        rowBytes = 0;
        format = 0;
        // Sets rotation to 1, while a new instance starts at 0, so a reset state differs from a
        // fresh one.
        rotation = 1;
    }

    public void copyFrom(ImageBufferState other) {
        // Shares the buffer object rather than copying its bytes.
        buffer = other.buffer;
        width = other.width;
        height = other.height;
        rowBytes = other.rowBytes;
        format = other.format;
        rotation = other.rotation;
    }

}
