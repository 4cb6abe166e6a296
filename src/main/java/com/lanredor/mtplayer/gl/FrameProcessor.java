/*
 * Renders each video frame as a full-screen quad. createTexture must run first, because it links
 * the program that draw uses. The setters only store values. Each draw uploads any pending LUT,
 * builds a texture matrix (padding crop, then the frame transform) and a position matrix (rotation
 * and flip), and samples the frame, mapping it through the LUT when one is loaded. Only
 * setLutImage and uploadLut are synchronized, which guards the bitmap hand-off.
 */
package com.lanredor.mtplayer.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a video frame from an external (OES) texture into the current GL surface, with the
 * frame's transform, rotation, flip and padding crop, optionally through a colour LUT
 * (512x512, 8x8 tiles of 64x64). All calls run on the GL thread.
 */
public class FrameProcessor {

    /**
     * Positions are multiplied by uMvp (rotation and flip) and texture coordinates by uTex (crop
     * and frame transform), and only xy of the latter is used.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMvp;\n" +
            "uniform mat4 uTex;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTexCoord;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "  gl_Position = uMvp * aPosition;\n" +
            "  vTexCoord = (uTex * aTexCoord).xy;\n" +
            "}\n";

    /**
     * Blue, scaled to 0..63, picks two neighbouring 64x64 tiles: tile n sits at column n mod 8 and
     * row n/8. Red and green pick a texel inside each tile, offset by half a texel. Example: blue
     * 0.5 gives 31.5, so tiles 31 (column 7, row 3) and 32 (column 0, row 4) are mixed 50/50.
     * Alpha comes from the frame.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "uniform samplerExternalOES sFrame;\n" +
            "uniform sampler2D sLut;\n" +
            "uniform float uUseLut;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "  vec4 color = texture2D(sFrame, vTexCoord);\n" +
            "  if (uUseLut > 0.5) {\n" +
            "    float blue = color.b * 63.0;\n" +
            "    vec2 q1 = vec2(mod(floor(blue), 8.0), floor(floor(blue) / 8.0));\n" +
            "    vec2 q2 = vec2(mod(ceil(blue), 8.0), floor(ceil(blue) / 8.0));\n" +
            "    vec2 rg = 0.5 / 512.0 + (63.0 / 512.0) * color.rg;\n" +
            "    vec4 c1 = texture2D(sLut, q1 * 0.125 + rg);\n" +
            "    vec4 c2 = texture2D(sLut, q2 * 0.125 + rg);\n" +
            "    color = vec4(mix(c1, c2, fract(blue)).rgb, color.a);\n" +
            "  }\n" +
            "  gl_FragColor = color;\n" +
            "}\n";

    /**
     * Corners of clip space in triangle-strip order. QUAD_TEX maps the same corners, in the same
     * order, to texture 0..1.
     */
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] QUAD_TEX = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    /**
     * Direct buffers in native byte order, as client-side vertex arrays need. They are built once
     * and reused on every draw.
     */
    private final FloatBuffer positions = asBuffer(QUAD);
    private final FloatBuffer texCoords = asBuffer(QUAD_TEX);
    private final float[] transform = new float[16];
    private final float[] texMatrix = new float[16];
    private final float[] mvp = new float[16];

    private int program;
    private int textureId;
    /**
     * 0 means no LUT texture, and draw then sets uUseLut to 0.
     */
    private int lutTextureId;
    private Bitmap pendingLut;
    private boolean lutChanged;

    private int viewportWidth;
    private int viewportHeight;
    private int videoWidth;
    private int videoHeight;
    private int rotation;
    private boolean flipX;
    private boolean flipY;
    private int paddingX;
    private int paddingY;

    public FrameProcessor() {
        // Identity until setTransformMatrix runs, so draw works without a frame transform.
        Matrix.setIdentityM(transform, 0);
    }

    private static FloatBuffer asBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * Builds the program and, when textureId is negative, a new external texture. Returns the
     * texture the video is decoded into.
     */
    public int createTexture(int textureId, Context context) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        // A non-negative id is used as an existing texture as is, and none of the parameters below
        // are set on it.
        if (textureId < 0) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            textureId = ids[0];
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            // Linear filtering and edge clamping, since external textures allow neither mipmaps
            // nor repeat wrapping.
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        this.textureId = textureId;
        return textureId;
    }

    /**
     * A null bitmap turns the LUT off. The bitmap is uploaded on the next draw.
     */
    public synchronized void setLutImage(Bitmap bitmap) {
        pendingLut = bitmap;
        lutChanged = true;
    }

    public void setTransformMatrix(float[] matrix) {
        // Copies 16 values, so the caller may reuse its array. A shorter array throws
        // ArrayIndexOutOfBoundsException.
        System.arraycopy(matrix, 0, transform, 0, 16);
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setViewportSize(int width, int height) {
        viewportWidth = width;
        viewportHeight = height;
    }

    public void setRotation(int degree) {
        rotation = degree;
    }

    public void setFlip(boolean flipX, boolean flipY) {
        this.flipX = flipX;
        this.flipY = flipY;
    }

    /**
     * Decoder padding right and below the picture; it is cropped off.
     */
    public void setPadding(int paddingX, int paddingY) {
        this.paddingX = paddingX;
        this.paddingY = paddingY;
    }

    private synchronized void uploadLut() {
        // Returns unless setLutImage has run since the last upload. The flag is cleared first, so
        // each change is handled once.
        if (!lutChanged) {
            return;
        }
        lutChanged = false;
        // The old texture is deleted even for a null bitmap, which is how null turns the LUT off.
        if (lutTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{lutTextureId}, 0);
            lutTextureId = 0;
        }
        // A recycled bitmap is skipped, which leaves lutTextureId at 0 and the LUT off.
        if (pendingLut != null && !pendingLut.isRecycled()) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            lutTextureId = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lutTextureId);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, pendingLut, 0);
        }
    }

    public void draw() {
        uploadLut();
        GLES20.glViewport(0, 0, viewportWidth, viewportHeight);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);

        // Crop the padding, then apply the frame's own transform.
        float[] crop = new float[16];
        Matrix.setIdentityM(crop, 0);
        // Example: videoWidth 1080 and paddingX 8 scale u by 1080/1088 ≈ 0.993, so the rightmost 8
        // of 1088 texels are not sampled. If either value is 0, no crop is applied.
        if (videoWidth > 0 && paddingX > 0) {
            Matrix.scaleM(crop, 0, videoWidth / (float) (videoWidth + paddingX), 1f, 1f);
        }
        if (videoHeight > 0 && paddingY > 0) {
            Matrix.scaleM(crop, 0, 1f, videoHeight / (float) (videoHeight + paddingY), 1f);
        }
        // transform × crop, so the crop acts on the coordinates first and the frame transform
        // after.
        Matrix.multiplyMM(texMatrix, 0, transform, 0, crop, 0);

        Matrix.setIdentityM(mvp, 0);
        Matrix.rotateM(mvp, 0, -rotation, 0f, 0f, 1f);
        // mvp = rotation × flip, so the flip acts on each vertex first and the rotation by
        // -rotation degrees about z comes second.
        Matrix.scaleM(mvp, 0, flipX ? -1f : 1f, flipY ? -1f : 1f, 1f);

        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvp, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTex"), 1, false, texMatrix, 0);

        // The frame goes on unit 0 and the LUT on unit 1, matching the sampler uniforms. With no
        // LUT, texture 0 is bound to unit 1 and uUseLut 0 keeps the shader from reading it.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sFrame"), 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lutTextureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sLut"), 1);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uUseLut"), lutTextureId != 0 ? 1f : 0f);

        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // The arrays are disabled again so they are not left enabled for other drawing on this
        // context.
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }
}
