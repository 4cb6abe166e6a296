/*
 * Exposes the rteffect BeautyRenderer to the render consumer. The inherited RtEffectRenderer feeds
 * it camera, face and segment data, and the inner BeautyRenderNode is enabled while the wrapped
 * renderer is enabled, drawing each frame through its drawFrame.
 */
package com.lanredor.makeup.library.camerakit.renderer;

import com.lanredor.library.renderarch.arch.consumer.RenderConsumer;

public class BeautyRenderer extends RtEffectRenderer {
    /**
     * The concrete type is kept here because the parent holds the same object only as
     * RtEffectRendererBase.
     */
    private com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect.BeautyRenderer rtEffectRenderer;

    public BeautyRenderer(com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect.BeautyRenderer effectRenderer) {
        super(effectRenderer);
        rtEffectRenderer = effectRenderer;
    }


    public RenderConsumer.Renderer getRenderNode() {
        return renderNode;
    }

    /**
     * Built once per instance; getRenderNode always returns this node, and render returns
     * drawFrame's result unchanged.
     */
    private final BeautyRenderNode renderNode = new BeautyRenderNode();
    public final class BeautyRenderNode implements RenderConsumer.Renderer {

        @Override
        public boolean isEnabled() {
            return isRenderReady();
        }

        @Override
        public int render(int textureIncomingWidth, int textureIncomingHeight, int incomingFramebufferName,
                     int textureOutgoingWidth, int textureOutgoingHeight, int outgoingFramebufferName) {
            return getRtEffectRender(BeautyRenderer.this).drawFrame(textureIncomingWidth, textureIncomingHeight, incomingFramebufferName,
                    textureOutgoingWidth, textureOutgoingHeight, outgoingFramebufferName);
        }

        @Override
        public String getRendererName() {
            return "BeautyRenderer";
        }

        @Override
        public String toString() {
            return getRendererName();
        }
    }
    static
    com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect.BeautyRenderer getRtEffectRender(BeautyRenderer beautyRenderer) {
        return beautyRenderer.rtEffectRenderer;
    }
}
