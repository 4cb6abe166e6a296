/*
 * Holds per-preview values: scene name, crop rect, rotation, a session id that starts at -1 and a
 * frame count that starts at 0 and changes only through incrementFrameCount.
 */
package com.lanredor.library.renderarch.arch.input.camerainput;

import android.graphics.RectF;

public class PreviewParams {


    private String sceneName;
    private final RectF cropRect = new RectF();
    private int rotation;

    private int sessionId = -1;
    private int frameCount = 0;

    public int getFrameCount() {
        return frameCount;
    }

    public void setRotation(int v) {
        this.rotation = v;
    }

    public void setCropRect(RectF rect) {
        // Copies the rectangle's values into its own RectF, so later changes to the argument do
        // not affect it.
        cropRect.set(rect);
    }

    public void setSceneName(String s) {
        this.sceneName = s;
    }

    public void incrementFrameCount() {
        this.frameCount++;
    }

    public void setSessionId(int sId) {
        this.sessionId = sId;
    }

    public int getSessionId() {
        return this.sessionId;
    }

    public String getSceneName() {
        return this.sceneName;
    }
}
