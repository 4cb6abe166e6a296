package com.lanredor.library.renderarch.gles;

/**
 * How an EglCore is set up: FLAG_RECORDABLE asks for a config a video encoder's surface accepts,
 * FLAG_TRY_GLES3 for an OpenGL ES 3 context when the device has one.
 */
public class EglConfig {
    public static final int FLAG_RECORDABLE = 1;
    public static final int FLAG_TRY_GLES3 = 2;

    public final int flags;

    public EglConfig(int flags) {
        this.flags = flags;
    }
}
