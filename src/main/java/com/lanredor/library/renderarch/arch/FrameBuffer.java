/*
 * Wraps one GL program that copies a texture onto a quad. The constructor only fixes the shader
 * type. draw compiles the program whenever it finds program at 0, then binds the target
 * framebuffer, the program and texture unit 0, sets both matrices and the two vertex attributes,
 * draws four vertices and sets every binding back to 0. release deletes the program and sets it to
 * 0, so a later draw compiles it again. Both must run on a thread where the same GL context is
 * current.
 */
package com.lanredor.library.renderarch.arch;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * A GL program that draws a texture (a 2D one, or with TYPE_EXTERNAL_OES a camera
 * SurfaceTexture's) over a quad into a framebuffer (0 for the current surface). It is compiled on
 * the first draw, on the thread whose context is current.
 */
public class FrameBuffer {
    /**
     * Only TYPE_EXTERNAL_OES is ever tested, so any other type value, not just TYPE_2D, selects
     * the sampler2D shader and uses the textureTarget argument.
     */
    public static final int TYPE_2D = 1;
    public static final int TYPE_EXTERNAL_OES = 5;

    /**
     * Positions go through uMVPMatrix and texture coordinates through uTexMatrix, and only the xy
     * of the transformed coordinate reaches the fragment shader.
     */
    private static final String VERTEX_SHADER = "uniform mat4 uMVPMatrix;\n"
            + "uniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "    gl_Position = uMVPMatrix * aPosition;\n"
            + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
            + "}\n";
    private static final String FRAGMENT_2D = "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform sampler2D sTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
            + "}\n";
    /**
     * A camera SurfaceTexture image can only be sampled through samplerExternalOES, which needs
     * this extension line before any other statement.
     */
    private static final String FRAGMENT_OES = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
            + "}\n";

    private final int type;
    private int program;

    public FrameBuffer(int type) {
        this.type = type;
    }

    /**
     * Draws textureIds[0] (bound to textureTarget, or GL_TEXTURE_EXTERNAL_OES for the OES type) as
     * a triangle strip into framebuffer.
     */
    public void draw(FloatBuffer vertices, FloatBuffer texCoords, int[] textureIds, int textureTarget, int framebuffer,
                     float[] mvpMatrix, float[] texMatrix) {
        if (program == 0) {
            program = createProgram(VERTEX_SHADER, type == TYPE_EXTERNAL_OES ? FRAGMENT_OES : FRAGMENT_2D);
        }
        // For the OES type the caller's textureTarget is ignored.
        int target = type == TYPE_EXTERNAL_OES ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : textureTarget;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureIds[0]);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int coord = GLES20.glGetAttribLocation(program, "aTextureCoord");
        GLES20.glEnableVertexAttribArray(position);
        // A stride of 8 is two 4-byte floats per vertex, so each buffer must hold four x,y pairs
        // from its current position on, as GlConstants.VERTEX_BUFFER and TEXTURE_BUFFER do.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, vertices);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 8, texCoords);
        // With the corners ordered bottom-left, bottom-right, top-left, top-right, the strip's two
        // triangles cover the whole rectangle.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
        // Restoring the default bindings keeps later GL code from drawing into this framebuffer or
        // sampling this texture by accident.
        GLES20.glBindTexture(target, 0);
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
