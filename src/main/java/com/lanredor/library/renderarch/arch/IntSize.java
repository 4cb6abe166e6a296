/*
 * Holds a mutable integer width and height with value equality, so it works as a map key only
 * while its fields stay unchanged.
 */
package com.lanredor.library.renderarch.arch;

public class IntSize {
    public int width;
    public int height;

    public IntSize() {
        this.width = 0;
        this.height = 0;
    }

    public IntSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void set(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void copyFrom(IntSize other) {
        this.width = other.width;
        this.height = other.height;
    }

    /**
     * Compares against raw values without allocating another IntSize.
     */
    public boolean matches(int width, int height) {
        return this.width == width && this.height == height;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof IntSize) {
            IntSize other = (IntSize) o;
            return this.width == other.width && this.height == other.height;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Width is rotated by 16 bits and then XORed with height. 1x2 gives 65536 XOR 2, which is
        // 65538, while 2x1 gives 131073, so swapped sizes hash differently.
        return this.height ^ (this.width << 16 | this.width >>> 16);
    }

    @Override
    public String toString() {
        return this.width + "x" + this.height;
    }
}
