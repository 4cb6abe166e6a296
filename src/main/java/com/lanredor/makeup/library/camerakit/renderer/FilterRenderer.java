/*
 * Exposes the rteffect FilterRenderer to the render consumer. RtEffectRenderer supplies frames,
 * face results and body masks to it, and the inner FilterRenderNode draws through its drawFrame
 * while isRenderReady is true.
 */
package com.lanredor.makeup.library.camerakit.renderer;

import com.lanredor.library.renderarch.arch.consumer.RenderConsumer;

public class FilterRenderer extends RtEffectRenderer {
    /**
     * The same object the parent stores as RtEffectRendererBase, kept with its concrete type for
     * drawing.
     */
    private com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect.FilterRenderer rtEffectRenderer;

    public FilterRenderer(com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect.FilterRenderer effectRenderer) {
        super(effectRenderer);
        rtEffectRenderer = effectRenderer;
    }


    public RenderConsumer.Renderer getRenderNode() {
        return renderNode;
    }

    /**
     * One node per FilterRenderer, returned by every getRenderNode call; its name is the fixed
     * string FilterRenderer.
     */
    private final FilterRenderNode renderNode = new FilterRenderNode();
    public final class FilterRenderNode implements RenderConsumer.Renderer {

        @Override
        public boolean isEnabled() {
            return isRenderReady();
        }

        @Override
        public int render(int textureIncomingWidth, int textureIncomingHeight, int incomingFramebufferName,
                     int textureOutgoingWidth, int textureOutgoingHeight, int outgoingFramebufferName) {
            return getRtEffectRender(FilterRenderer.this).drawFrame(textureIncomingWidth, textureIncomingHeight, incomingFramebufferName,
                    textureOutgoingWidth, textureOutgoingHeight, outgoingFramebufferName);
        }

        @Override
        public String getRendererName() {
            return "FilterRenderer";
        }

        @Override
        public String toString() {
            return getRendererName();
        }
    }
    static
    com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect.FilterRenderer getRtEffectRender(FilterRenderer filterRenderer) {
        return filterRenderer.rtEffectRenderer;
    }
}
