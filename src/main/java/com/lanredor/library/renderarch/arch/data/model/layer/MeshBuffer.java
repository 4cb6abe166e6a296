/*
 * Holds drawing geometry: a viewport transform, bounds, two IntSize values and a matrix. It also
 * holds vertex, texture-coordinate, normal and index data, with dirty and visible flags and a
 * last-update time.
 */
package com.lanredor.library.renderarch.arch.data.model.layer;

import android.graphics.RectF;

import com.lanredor.library.renderarch.arch.GlConstants;
import com.lanredor.library.renderarch.arch.IntSize;
import com.lanredor.library.renderarch.arch.Viewport;

import java.nio.FloatBuffer;

public class MeshBuffer {
    public final Viewport transform;
    public final RectF bounds;
    public final IntSize inputMatrix;
    public final IntSize outputMatrix;
    public int indexCount;
    /**
     * Starts as the shared GlConstants array itself, so assign a new array before writing
     * elements, or the shared default changes too.
     */
    public float[] matrix = GlConstants.DEFAULT_MATRIX;
    public float[] vertices;
    public FloatBuffer texCoords;
    public float[] normals;
    public int[] indices;
    public FloatBuffer vertexBuffer;
    public boolean dirty;
    public boolean visible;
    public long lastUpdate;

    public MeshBuffer() {
        this.transform = new Viewport();
        this.bounds = new RectF();
        this.inputMatrix = new IntSize();
        this.outputMatrix = new IntSize();
    }

}
