/*
 * Holds two FrameBuffer programs that exist only between initPrograms and release, plus a
 * one-element texture id array that is handed out by reference.
 */
package com.lanredor.library.renderarch.arch;

import com.lanredor.library.camera.util.CameraLogger;

public class RenderTexturePrograms {
    private FrameBuffer primaryProgram;
    private FrameBuffer secondaryProgram;
    private int[] textureIds = new int[1];

    public RenderTexturePrograms() {

    }

    public void initPrograms() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("RenderTexturePrograms", "initPrograms");
        }
        primaryProgram = new FrameBuffer(1);
        secondaryProgram = new FrameBuffer(5);
    }

    /**
     * Each program is released once and then set to null, so a second release does nothing and the
     * getters return null until initPrograms runs again.
     */
    public void release() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("RenderTexturePrograms", "release");
        }
        if (primaryProgram != null) {
            primaryProgram.release();
            primaryProgram = null;
        }
        if (secondaryProgram != null) {
            secondaryProgram.release();
            secondaryProgram = null;
        }
    }

    /**
     * Returns the internal array itself, so any change a caller makes is seen by every other
     * holder.
     */
    public int[] getTextureIds() {
        return textureIds;
    }

    public FrameBuffer getPrimaryProgram() {
        return primaryProgram;
    }

    public FrameBuffer getSecondaryProgram() {
        return secondaryProgram;
    }

}
