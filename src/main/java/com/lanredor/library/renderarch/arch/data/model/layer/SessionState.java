/*
 * Bundles a layer state, an item state, its own TimeController, a ShaderInfo and a texture. reset
 * passes on to the timer, the layer and the item in turn.
 */
package com.lanredor.library.renderarch.arch.data.model.layer;

import com.lanredor.library.renderarch.arch.data.TimeController;
import com.lanredor.library.renderarch.arch.data.model.ShaderInfo;
import com.lanredor.library.renderarch.gles.fbo.Fbo;

public class SessionState {
    public final LayerState layer;
    public final ItemState config;
    public final TimeController timer;
    public ShaderInfo state;
    public Fbo texture;

    public SessionState() {
        layer = new LayerState();
        config = new ItemState();
        timer = new TimeController();
        state = new ShaderInfo();
    }

    public void reset() {
        // The timer clears only while TimeController.enabled is on, and state and texture are not
        // reset here.
        timer.reset();
        layer.reset();
        config.reset();
    }

}
