/*
 * Describes a frame held as a byte array: the array plus offset, length, a compression flag, a
 * format code and a rotation. All fields are public and are reset or copied one by one.
 */
package com.lanredor.library.renderarch.arch.data.model;

/**
 * A new instance has rotation 0, and reset sets it back to 0.
 */
public class ByteArrayState {

    public byte[] bytes;
    public int offset;
    public int length;
    public boolean compressed;
    public int format;
    public int rotation;

    public ByteArrayState() {

    }

    public void reset() {
        bytes = null;
        offset = 0;
        length = 0;
        compressed = false;
        format = 0;
        rotation = 0;
    }

    /**
     * Copies the array reference, not its contents, so both states then share one byte array.
     */
    public void copyFrom(ByteArrayState other) {
        this.bytes = other.bytes;
        this.offset = other.offset;
        this.length = other.length;
        this.compressed = other.compressed;
        this.format = other.format;
        this.rotation = other.rotation;
    }

}
