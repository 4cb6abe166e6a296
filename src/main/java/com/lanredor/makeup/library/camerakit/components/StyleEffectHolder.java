/*
 * Adds a style filter to the camera pipeline. It builds the rteffect FilterRenderer with a
 * dispatcher that routes tasks to the camera-side FilterRenderer wrapper, registers that wrapper
 * as a component and exposes its render node; style path and intensity go to the effect renderer.
 */
package com.lanredor.makeup.library.camerakit.components;

import android.content.Context;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.renderarch.arch.consumer.RenderConsumer;
import com.lanredor.makeup.library.arcorekit.TaskDispatcher;
import com.lanredor.makeup.library.camerakit.renderer.FilterRenderer;

/**
 * 风格效果
 */
public class StyleEffectHolder {
    private FilterRenderer cameraRenderer;
    private com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect.FilterRenderer renderer;

    public StyleEffectHolder(MTCamera.Builder cameraView, Context context) {
        renderer = new com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect.FilterRenderer(context, true, new TaskDispatcher() {
            @Override
            public void postToRenderThread(Runnable rx) {
                cameraRenderer.queueEvent(rx);
            }

            @Override
            public void postToMainThread(Runnable rx) {
                cameraRenderer.queueInSharedContextThread(rx);
            }
        });
        cameraRenderer = new FilterRenderer(renderer);
        cameraView.addComponent(cameraRenderer);
    }

    public RenderConsumer.Renderer getOutput() {
        return cameraRenderer.getRenderNode();
    }

    public void setStyle(String stylePath) {
        // A null path turns the camera-side filter off; the path, null included, is still passed
        // to the effect renderer after the flag is set.
        cameraRenderer.setEnabled(stylePath != null);
        renderer.setFilterPath(stylePath);
    }

    public void setIntensity(float intensity) {
        // The intensity is passed on as the filter alpha, with no range check here.
        renderer.setFilterAlpha(intensity);
    }
}
