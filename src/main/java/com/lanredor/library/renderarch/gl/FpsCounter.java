package com.lanredor.library.renderarch.gl;

public class FpsCounter {
    private int fps = 0;
    private int frameCount = 0;
    private long startTime = 0;

    public FpsCounter(int fps) {
        this.fps = fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    /**
     * Returns true when the frames counted in the current window averaged under 1000 / fps ms
     * each. For fps 30 the limit is 33 ms, so 10 frames in 300 ms (30 ms each) give true. With
     * zero or one frame counted, the average is taken as 100,000 ms and the result is false.
     */
    public boolean isDue() {
        if (fps <= 0) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (frameCount == 0) {
            startTime = now;
        }

        long timePerFrame = frameCount > 1 ? (now - startTime) / frameCount : 100 * 1000;
        return timePerFrame < 1000 / fps;
    }

    public void onFrame() {
        if (fps <= 0) {
            return;
        }
        frameCount++;
        // Resetting the count after 2 * fps frames makes the next isDue call start a new averaging
        // window.
        if (frameCount > fps * 2) {
            frameCount = 0;
        }
    }
}
