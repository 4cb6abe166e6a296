package com.lanredor.mtlab.arkernelinterface.core.ParseData;

/**
 * Colour of a makeup part as read from its colour configuration; built by native code.
 */
public class ARKernelMakeupPartColorData {

    private boolean parseSuccess;
    private float[] rgba;
    private float opacity;
    private int alpha;

    public ARKernelMakeupPartColorData(boolean parseSuccess, float[] rgba, float opacity, int alpha) {
        this.parseSuccess = parseSuccess;
        this.rgba = rgba;
        this.opacity = opacity;
        this.alpha = alpha;
    }

    public boolean isParseSuccess() {
        return parseSuccess;
    }

    public float[] getRGBA() {
        return rgba;
    }

    public float getOpacity() {
        return opacity;
    }

    public int getAlpha() {
        return alpha;
    }
}
