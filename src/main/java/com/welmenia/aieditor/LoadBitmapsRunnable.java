/*
 * Posted by setImagePaths so that the bitmap load begins only when the view's queue reaches it.
 */
package com.welmenia.aieditor;

public final class LoadBitmapsRunnable implements Runnable {
    private final AiEditorEffectView view;

    public LoadBitmapsRunnable(AiEditorEffectView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        AiEditorEffectView.loadBitmaps(view);
    }
}
