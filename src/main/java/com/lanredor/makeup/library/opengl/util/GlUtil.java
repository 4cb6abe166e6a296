/*
 * Static GLES 2.0 helpers that work on the current GL context. They compile shaders, link
 * programs, create textures with clamp-to-edge wrapping and linear filtering, build direct float
 * buffers, read rendered pixels into a Bitmap, and check errors and framebuffer status. The
 * texture helpers leave the last texture they touched bound to GL_TEXTURE_2D, which createTexture
 * relies on to upload its bitmap. Shader compile and program link failures are logged and returned
 * as 0, while checkGlError throws.
 */
package com.lanredor.makeup.library.opengl.util;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlUtil {
    private static final String TAG = "a";

    /**
     * Returns the new shader name, or 0 after logging the info log and deleting the shader when
     * compilation fails, so callers must test for 0.
     */
    public static int compileShader(int shaderType, String shaderSource) {
        int shader = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shader, shaderSource);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            GlLog.error(TAG, "Could not compile shader " + shaderType + ":");
            GlLog.error(TAG, " " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    /**
     * createTextures leaves the new texture bound, so texImage2D uploads the bitmap into it at mip
     * level 0.
     */
    public static int createTexture(Bitmap bitmap) {
        int[] textureArray = new int[1];
        GlUtil.createTextures(textureArray);
        int texture = textureArray[0];
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return texture;
    }

    /**
     * Returns a linked program or 0. If the fragment shader fails, the vertex shader that already
     * compiled is deleted first.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }

        int pixelShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (pixelShader == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }

        int program = GLES20.glCreateProgram();
        if (program == 0) {
            GlLog.error(TAG, "Could not create program");
        }
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, pixelShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] != GLES20.GL_TRUE) {
            GlLog.error(TAG, "Could not link program: ");
            GlLog.error(TAG, GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            program = 0;
        }

        // Both shaders are deleted on every path past linking. While they are attached to a
        // program, GL only flags them and frees them when the program is deleted.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(pixelShader);

        return program;
    }

    /**
     * Uses four bytes per float in native byte order, and resets the position to 0 so GL reads
     * from the start; 8 coordinates give a 32-byte direct buffer.
     */
    public static FloatBuffer createFloatBuffer(float[] coords) {
        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(coords);
        fb.position(0);
        return fb;
    }

    /**
     * Reads a width-by-height RGBA block from the origin of the current framebuffer into
     * renderedPixels, which must hold at least width*height*4 bytes (100 by 50 needs 20000). It
     * copies the block unchanged into the bitmap, so the rows keep GL's bottom-up order.
     */
    public static void readPixelsInto(Bitmap targetBitmap, ByteBuffer renderedPixels) {
        int targetWidth = targetBitmap.getWidth();
        int targetHeight = targetBitmap.getHeight();
        renderedPixels.rewind();
        GLES20.glReadPixels(0, 0, targetWidth, targetHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
                renderedPixels);
        checkGlError("glReadPixels");

        // Rewound again so copyPixelsFromBuffer starts from the first byte.
        renderedPixels.rewind();
        targetBitmap.copyPixelsFromBuffer(renderedPixels);
    }

    /**
     * Throws on the first pending error, so the loop body runs at most once and any further queued
     * errors stay for the next check. A message looks like "glReadPixels: glError
     * 0x502[GL_INVALID_OPERATION]". Returns true when no error was pending.
     */
    public static boolean checkGlError(String op) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            String errorString;
            switch (error) {
                case GLES20.GL_INVALID_ENUM:
                    errorString = "GL_INVALID_ENUM";
                    break;
                case GLES20.GL_INVALID_OPERATION:
                    errorString = "GL_INVALID_OPERATION";
                    break;
                case GLES20.GL_INVALID_VALUE:
                    errorString = "GL_INVALID_VALUE";
                    break;
                case GLES20.GL_OUT_OF_MEMORY:
                    errorString = "GL_OUT_OF_MEMORY";
                    break;
                case GLES20.GL_INVALID_FRAMEBUFFER_OPERATION:
                    errorString = "GL_INVALID_FRAMEBUFFER_OPERATION";
                    break;
                // Codes other than these five still appear in hex in the message.
                default:
                    errorString = "UNKNOWN";
                    break;
            }
            String msg = op + ": glError 0x" + Integer.toHexString(error) + "[" + errorString + "]";
            GlLog.error(TAG, msg);
            throw new RuntimeException(msg);
        }
        return true;
    }

    /**
     * Generates one texture per array slot, with clamp-to-edge wrapping and linear filtering.
     */
    public static void createTextures(int[] texturesHolder) {
        generateTextures(texturesHolder, GLES20.GL_TEXTURE_2D, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_LINEAR);
    }

    /**
     * Every texture in the array gets the same width-by-height RGBA storage, with undefined
     * contents because null is passed as the data; the last one stays bound.
     */
    public static void allocateTextureStorage(int[] texturesHolder, int width, int height) {
        createTextures(texturesHolder);
        for (int texureId : texturesHolder) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texureId);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
    }

    /**
     * glGenTextures fills the whole array, then each name is bound and given the same wrap and
     * filter settings; the last name stays bound to target.
     */
    public static void generateTextures(int[] texturesHolder, int target, int wrapMode,
            int interpolation) {
        GLES20.glGenTextures(texturesHolder.length, texturesHolder, 0);
        for (int textureId : texturesHolder) {
            GLES20.glBindTexture(target, textureId);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, wrapMode);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, wrapMode);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, interpolation);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, interpolation);
        }
    }

    /**
     * Checks the framebuffer bound to GL_FRAMEBUFFER and returns true only when it is complete.
     * Otherwise it logs message with the status in hex and a label, then returns false.
     */
    public static boolean checkFramebufferStatus(String message) {
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        switch (status) {
            case GLES20.GL_FRAMEBUFFER_COMPLETE:
                return true;
            case GLES20.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT:
                GlLog.error(TAG,
                        message + ": invalid frame buffer status:0x" + Integer.toHexString(status)
                                + "[GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT]");
                break;
            case GLES20.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT:
                GlLog.error(TAG,
                        message + ": invalid frame buffer status:0x" + Integer.toHexString(status)
                                + "[GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT]");
                break;
            case GLES20.GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS:
                GlLog.error(TAG,
                        message + ": invalid frame buffer status:0x" + Integer.toHexString(status)
                                + "[GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS]");
                break;
            case GLES20.GL_FRAMEBUFFER_BINDING:
                GlLog.error(TAG,
                        message + ": invalid frame buffer status:0x" + Integer.toHexString(status)
                                + "[GL_FRAMEBUFFER_BINDING]");
                break;
            case GLES20.GL_RENDERBUFFER_BINDING:
                GlLog.error(TAG,
                        message + ": invalid frame buffer status:0x" + Integer.toHexString(status)
                                + "[GL_RENDERBUFFER_BINDING]");
                break;
            case GLES20.GL_FRAMEBUFFER_UNSUPPORTED:
                GlLog.error(TAG,
                        message + ": invalid frame buffer status:0x" + Integer.toHexString(status)
                                + "[GL_FRAMEBUFFER_UNSUPPORTED]");
                break;
            default:
                GlLog.error(TAG,
                        message + ": invalid frame buffer status:0x" + Integer.toHexString(status)
                                + "[UNKNOWN]");
                break;
        }
        return false;
    }
}
