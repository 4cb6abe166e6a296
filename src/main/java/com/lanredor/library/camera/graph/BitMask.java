/*
 * Tests whether every bit of flag is also set in value.
 */
package com.lanredor.library.camera.graph;

public class BitMask {
    public static boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }
}
