package com.lanredor.makeup.library.arcorekit.render;

import com.lanredor.makeup.library.arcorekit.GLOffscreenRenderEngine;
import com.lanredor.makeup.library.opengl.render.TextureDrawer;

/**
 * Draws one frame from the FBO held by a TextureHolder; each implementation decides where the
 * output goes.
 */
public interface Renderer {

    /**
     * Renders the FBO content held by {@code input}.
     *
     * @param drawer    Utility class for drawing onto current FBO
     * @param input     Input data
     */
    void render(TextureDrawer drawer, GLOffscreenRenderEngine.TextureHolder input);
}
