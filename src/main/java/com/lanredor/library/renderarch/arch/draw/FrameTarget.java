/*
 * Wraps the Fbo that a draw writes into; RenderDrawFilter passes its id to the renderer.
 */
package com.lanredor.library.renderarch.arch.draw;

import com.lanredor.library.renderarch.gles.fbo.Fbo;

public class FrameTarget {
    public Fbo texture;
}
