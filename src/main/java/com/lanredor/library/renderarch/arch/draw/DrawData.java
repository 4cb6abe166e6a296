/*
 * Holds the inputs for one draw call: vertices, indices with indexCount, two float matrices,
 * flags, and a Viewport created once per instance.
 */
package com.lanredor.library.renderarch.arch.draw;

import com.lanredor.library.renderarch.arch.Viewport;

import java.nio.FloatBuffer;

public class DrawData {
    public boolean flipped;
    public FloatBuffer vertices;
    public float[] matrix;
    public float[] texCoords;
    public final Viewport resources = new Viewport();
    public int[] indices;
    public int indexCount;
    public int flags;
}
