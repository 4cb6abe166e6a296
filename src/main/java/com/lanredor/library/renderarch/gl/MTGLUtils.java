/*
 * Helpers for OpenGL ES 2.0 setup: compiling shaders and linking them into a program, packing
 * vertex data into direct buffers, and generating textures with wrap and filter settings. Every
 * GLES20 call here needs a current GL context on the calling thread. Failures return 0 and write
 * the GL info log through CameraLogger; nothing is thrown.
 */
package com.lanredor.library.renderarch.gl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.lanredor.library.camera.util.CameraLogger;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class MTGLUtils {
    public static int compileShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        // On failure the shader is deleted and 0 is returned, so callers test for 0 rather than
        // checking for a GL error.
        if (compileStatus[0] == 0) {
            CameraLogger.logInfo("MTGLUtils", "Could not compile shader " + shaderType + ":");
            CameraLogger.logInfo("MTGLUtils", " " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    public static int createProgram(String vs, String fs) {
        int linkedProgram = 0;
        int vb = compileShader(GLES20.GL_VERTEX_SHADER, vs);
        if (vb == 0) {
            return 0;
        }
        // If the fragment shader fails, the vertex shader that already compiled is deleted so it
        // isn't leaked.
        int fb = compileShader(GLES20.GL_FRAGMENT_SHADER, fs);
        if (fb == 0) {
            GLES20.glDeleteShader(vb);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            CameraLogger.logInfo("MTGLUtils", "Could not create program");
        }
        GLES20.glAttachShader(program, vb);
        GLES20.glAttachShader(program, fb);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] != 1) {
            CameraLogger.logInfo("MTGLUtils", "Could not link program: ");
            CameraLogger.logInfo("MTGLUtils", GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
        } else {
            linkedProgram = program;
        }
        // While the shaders are attached, deleting them only flags them; GL frees them once the
        // program is deleted. On link failure the program has already been deleted.
        GLES20.glDeleteShader(vb);
        GLES20.glDeleteShader(fb);


        return linkedProgram;
    }

    public static FloatBuffer createFloatBuffer(float[] coords) {
        // Four bytes per float, in the native byte order GL reads; for example, 8 coordinates take
        // 32 bytes.
        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(coords);
        ((Buffer) fb).position(0);
        return fb;
    }

    public static void generateExternalTextures(int[] texture) {
        // External OES textures allow only clamp-to-edge wrapping and cannot have mipmaps, so
        // linear filtering is used.
        generateTextures(texture, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_LINEAR);
    }

    public static void allocateTextures(int[] texture, int w, int h) {
        generate2DTextures(texture);
        for (int i = 0; i < texture.length; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[i]);
            // Passing null data allocates w by h RGBA storage with undefined contents, ready to be
            // rendered into.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, w, h, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
    }

    /**
     * Leaves the last generated texture bound to target; with an empty array, nothing is generated
     * or bound.
     */
    public static void generateTextures(int[] texture, int target, int wrapParam, int filterParam) {
        GLES20.glGenTextures(texture.length, texture, 0);
        for (int i = 0; i < texture.length; i++) {
            GLES20.glBindTexture(target, texture[i]);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, wrapParam);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, wrapParam);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, filterParam);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, filterParam);
        }
    }

    public static void generate2DTextures(int[] texture) {
        generateTextures(texture, GLES20.GL_TEXTURE_2D, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_LINEAR);
    }
}
