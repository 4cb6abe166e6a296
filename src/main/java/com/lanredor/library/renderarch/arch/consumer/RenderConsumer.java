package com.lanredor.library.renderarch.arch.consumer;

/**
 * The consumer's effect stages: each Renderer draws the frame texture into a new one, in the order
 * they were added to the camera input.
 */
public interface RenderConsumer {

    interface Renderer {
        boolean isEnabled();

        /**
         * Draws inputTexture (attached to inputFramebuffer) into outputTexture through
         * outputFramebuffer, both width x height, and returns the texture holding the result:
         * outputTexture, or inputTexture when it drew nothing.
         */
        int render(int inputFramebuffer, int outputFramebuffer, int inputTexture, int outputTexture, int width, int height);

        String getRendererName();
    }
}
