/*
 * Carries a radius to AiEditorEffectView.applyClipOutline so the rounded clip is applied when the
 * view runs this posted task.
 */
package com.welmenia.aieditor;

public final class ClipRadiusRunnable implements Runnable {
    private final int radius;
    private final AiEditorEffectView view;

    public ClipRadiusRunnable(AiEditorEffectView view, int radius) {
        this.view = view;
        this.radius = radius;
    }

    @Override
    public final void run() {
        view.applyClipOutline(radius);
    }
}
