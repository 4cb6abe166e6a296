/*
 * Builds every buffer and matrix once, when the class loads, and exposes them under several alias
 * names that point at the same objects, so a write through one alias shows in all of them. The
 * buffers are direct, native-order FloatBuffers positioned at 0, which GL reads without copying.
 * The matrices are column-major 4x4 arrays from android.opengl.Matrix, ready to pass as
 * FrameBuffer.draw's vertices, texCoords, mvpMatrix and texMatrix.
 */
package com.lanredor.library.renderarch.arch;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The shared geometry of the render stages: the full-screen quad (as a triangle strip), its
 * texture coordinates, and the 4x4 matrices for mirroring, flipping and turning by 90 degrees.
 * Treat every array and buffer here as read-only; several names refer to the same one.
 */
public final class GlConstants {
    private GlConstants() {
    }

    /**
     * Corners are in strip order bottom-left, bottom-right, top-left, top-right, and QUAD_TEXTURE
     * lists the matching texture corners, so (-1,-1) samples (0,0) and (1,1) samples (1,1).
     */
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] QUAD_TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private static FloatBuffer buffer(float[] values) {
        // Four bytes per float means the eight quad floats take 32 bytes, and the position is
        // reset to 0 because put leaves it at the end.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    private static float[] identity() {
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        return m;
    }

    private static float[] scaled(float x, float y) {
        float[] m = identity();
        // Scaling x by -1 maps x to -x, the left-right mirror, while scaling y by -1 turns the
        // image upside down.
        Matrix.scaleM(m, 0, x, y, 1f);
        return m;
    }

    /** Turns texture coordinates by degrees about the texture's centre. */
    private static float[] rotated(int degrees) {
        float[] m = identity();
        // The steps apply to a coordinate from the last call back: shift the centre to the origin,
        // rotate about z, shift back. For 90 degrees, (1, 0.5) becomes (0.5, 0), then (0, 0.5),
        // then (0.5, 1), while the centre (0.5, 0.5) stays put.
        Matrix.translateM(m, 0, 0.5f, 0.5f, 0f);
        Matrix.rotateM(m, 0, degrees, 0f, 0f, 1f);
        Matrix.translateM(m, 0, -0.5f, -0.5f, 0f);
        return m;
    }

    public static final FloatBuffer VERTEX_BUFFER = buffer(QUAD);
    public static final FloatBuffer VERTEX_COORDS = VERTEX_BUFFER;
    public static final FloatBuffer DEFAULT_PROGRAM = VERTEX_BUFFER;
    public static final FloatBuffer vertices = VERTEX_BUFFER;
    public static final FloatBuffer TEXTURE_BUFFER = buffer(QUAD_TEXTURE);
    public static final FloatBuffer TEXTURE_COORDS = TEXTURE_BUFFER;
    public static final FloatBuffer texCoords = TEXTURE_BUFFER;

    public static final float[] IDENTITY_MATRIX = identity();
    public static final float[] DEFAULT_MATRIX = IDENTITY_MATRIX;
    public static final float[] MATRIX_DEFAULT = IDENTITY_MATRIX;
    public static final float[] MVP_MATRIX = IDENTITY_MATRIX;
    public static final float[] TEXTURE_MATRIX = IDENTITY_MATRIX;
    public static final float[] PROGRAM_RGBA = IDENTITY_MATRIX;
    public static final float[] identityMatrix = IDENTITY_MATRIX;
    /** Mirrored left to right. */
    public static final float[] MIRROR_MATRIX = scaled(-1f, 1f);
    /** Upside down: what an offscreen framebuffer holds relative to the screen. */
    public static final float[] FLIPPED_MATRIX = scaled(1f, -1f);
    public static final float[] FBO_MATRIX = FLIPPED_MATRIX;
    public static final float[] FLIPPED_TEXTURE_COORDS = FLIPPED_MATRIX;
    public static final float[] flipMatrix = FLIPPED_MATRIX;
    public static final float[] outputTextureMatrix = FLIPPED_MATRIX;

    public static final float[] TEXTURE_MATRIX_0 = IDENTITY_MATRIX;
    public static final float[] TEXTURE_MATRIX_90 = rotated(90);
    public static final float[] TEXTURE_MATRIX_180 = rotated(180);
    public static final float[] TEXTURE_MATRIX_270 = rotated(270);
    public static final float[] ROTATION_MATRIX_0 = TEXTURE_MATRIX_0;
    public static final float[] ROTATION_MATRIX_90 = TEXTURE_MATRIX_90;
    public static final float[] ROTATION_MATRIX_180 = TEXTURE_MATRIX_180;
    public static final float[] ROTATION_MATRIX_270 = TEXTURE_MATRIX_270;
    public static final float[] MATRIX_ROTATE_0 = TEXTURE_MATRIX_0;
    public static final float[] MATRIX_ROTATE_90 = TEXTURE_MATRIX_90;
    public static final float[] MATRIX_ROTATE_180 = TEXTURE_MATRIX_180;
    public static final float[] MATRIX_ROTATE_270 = TEXTURE_MATRIX_270;
    /** Indexed by degrees / 90. */
    public static final float[][] ROTATION_MATRICES = {TEXTURE_MATRIX_0, TEXTURE_MATRIX_90, TEXTURE_MATRIX_180, TEXTURE_MATRIX_270};
    /**
     * This is the same array object as ROTATION_MATRICES, with entries only for 0, 90, 180 and
     * 270, so 360 / 90 = 4 throws ArrayIndexOutOfBoundsException.
     */
    public static final float[][] ROTATION_TEXTURE_COORDS = ROTATION_MATRICES;
}
