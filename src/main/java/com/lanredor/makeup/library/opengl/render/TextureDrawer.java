/*
 * Renders a 2D texture onto a quad covering the whole clip space, using a small shader program of
 * its own. The constructor compiles the program and looks up its attribute and uniform locations,
 * so it needs a current GL context. draw and drawWithBuffers bind the buffers, matrix and texture,
 * issue one triangle-strip draw and then restore GL state. The target framebuffer and viewport are
 * whatever the caller has bound, and release deletes the program.
 */
package com.lanredor.makeup.library.opengl.render;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.lanredor.makeup.library.opengl.util.GlLog;
import com.lanredor.makeup.library.opengl.util.GlUtil;

import java.nio.Buffer;
import java.nio.FloatBuffer;

/**
 * 绘制一个纹理
 */

public class TextureDrawer {

    private static final String TAG = "g";
    /**
     * Four corners in strip order (top-left, bottom-left, top-right, bottom-right) form two
     * triangles that fill clip space.
     */
    private static final float[] VERTEX_COORDS = {
            -1f, 1f,
            -1f, -1f,
            1f, 1f,
            1f, -1f
    };

    /**
     * Texture coordinates follow the same order, so (0,1) lands on the top-left corner and the
     * texture is drawn without flipping.
     */
    private static final float[] TEXTURE_COORDS = {
            0f, 1f,
            0f, 0f,
            1f, 1f,
            1f, 0f
    };

    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;

    private int program;

    private int positionLocation;
    private int texCoordLocation;
    private int matrixLocation;
    private int textureUnitLocation;

    /**
     * Reused for every draw; setMatrix overwrites it each time.
     */
    private float[] matrix = new float[16];

    public TextureDrawer() {
        initProgram();
    }

    private void bindTexture(int textureId, int textureUnitLocation) {
        // Always uses texture unit 0 and points the sampler uniform at that unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureUnitLocation, 0);
    }

    private void setVertexAttribute(FloatBuffer buffer, int location, int dimension, int stride) {
        GLES20.glVertexAttribPointer(location, dimension,
                GLES20.GL_FLOAT, false,
                stride, buffer);
        GLES20.glEnableVertexAttribArray(location);
    }

    private void setMatrix(float[] matrix) {
        Matrix.setIdentityM(this.matrix, 0);
        // A null matrix, or one not holding exactly 16 values, leaves the identity, so draw(int)
        // renders the quad untransformed.
        if(matrix != null && matrix.length == 16) {
            System.arraycopy(matrix,0,this.matrix,0,16);
        }
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, this.matrix, 0);
    }

    private void initProgram() {
        String vertexShader = "attribute vec2 a_Position;                     \n" +
                "attribute vec2 a_TextureCoordinates;           \n" +
                "uniform mat4 u_Matrix;                         \n" +
                "varying vec2 v_TextureCoordinates;                               \n" +
                "void main() {                                                    \n" +
                "   v_TextureCoordinates = a_TextureCoordinates;\n" +
                "   v_TextureCoordinates = a_TextureCoordinates;\n" +
                "   gl_Position =u_Matrix * vec4(a_Position,0,1);         \n" +
                "}";

        String fragmentShader = "precision mediump float;                                                             \n" +
                "uniform sampler2D u_TextureUnit;                                \n" +
                "varying vec2 v_TextureCoordinates;                                                   \n" +
                "void main(){                                                                         \n" +
                "   gl_FragColor = texture2D(u_TextureUnit,v_TextureCoordinates);\n" +
                "}";

        program = GlUtil.createProgram(vertexShader, fragmentShader);
        positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
        texCoordLocation = GLES20.glGetAttribLocation(program, "a_TextureCoordinates");
        matrixLocation = GLES20.glGetUniformLocation(program, "u_Matrix");
        textureUnitLocation = GLES20.glGetUniformLocation(program, "u_TextureUnit");

        vertexBuffer = GlUtil.createFloatBuffer(VERTEX_COORDS);
        textureBuffer = GlUtil.createFloatBuffer(TEXTURE_COORDS);
    }

    private void disableAttribute(int location) {
        GLES20.glDisableVertexAttribArray(location);
    }

    public void release() {
        GlLog.debug(TAG, "deleting program " + program);
        GLES20.glDeleteProgram(program);
        program = -1;
    }

    public void draw(int textureId) {
        // Uses the built-in quad and texture coordinates with 2 floats per vertex and the identity
        // matrix.
        drawWithBuffers(textureId, null, vertexBuffer, 2, textureBuffer, 2);
    }

    public void drawWithBuffers(int textureId, float[] matrix, FloatBuffer vertexBuffer, int vertexCoordDimension,
                                FloatBuffer textureBuffer, int textureCoordDimension) {

        GLES20.glUseProgram(program);
        GlUtil.checkGlError("glUseProgram");

        // 4 bytes per float
        ((Buffer) vertexBuffer).position(0);
        // The buffer was rewound just above because the pointer call reads from its current
        // position. Stride is the dimension times 4, so 2D positions give 8 bytes.
        setVertexAttribute(vertexBuffer, positionLocation, vertexCoordDimension, vertexCoordDimension * 4);

        ((Buffer) textureBuffer).position(0);
        setVertexAttribute(textureBuffer, texCoordLocation, textureCoordDimension, textureCoordDimension * 4);

        setMatrix(matrix);

        bindTexture(textureId, textureUnitLocation);

        // The vertex count is the number of floats divided by floats per vertex: the default
        // buffer holds 8 floats at 2 per vertex, giving 4 vertices for the strip.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP,
                0, vertexBuffer.limit() / vertexCoordDimension);
        GlUtil.checkGlError("glDrawArrays");

        // Disabling the arrays, unbinding the texture and clearing the program leave no state from
        // this draw for the next GL user.
        disableAttribute(positionLocation);
        disableAttribute(texCoordLocation);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }
}
