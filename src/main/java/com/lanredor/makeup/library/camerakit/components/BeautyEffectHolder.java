/*
 * Plugs a beauty effect into the camera pipeline. It builds the rteffect BeautyRenderer with a
 * task dispatcher that routes work to the camera-side BeautyRenderer wrapper, registers that
 * wrapper as a camera component and exposes its render node. Per-part intensity and on/off calls
 * go straight to the effect renderer.
 */
package com.lanredor.makeup.library.camerakit.components;

import android.content.Context;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.renderarch.arch.consumer.RenderConsumer;
import com.lanredor.makeup.library.arcorekit.TaskDispatcher;
import com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect.RtEffectBeautyPart;
import com.lanredor.makeup.library.camerakit.renderer.BeautyRenderer;

/**
 * 美颜效果组件
 */
public class BeautyEffectHolder {
    private BeautyRenderer cameraRenderer;
    private com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect.BeautyRenderer renderer;

    public BeautyEffectHolder(MTCamera.Builder cameraView, Context context) {
        // The dispatcher reads cameraRenderer when a task is posted, not when it is created, so it
        // works once the wrapper below is assigned. "Main thread" work goes to the wrapper's
        // shared-context queue, not to Android's main looper.
        renderer = new com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect.BeautyRenderer(context, true, new TaskDispatcher() {
            @Override
            public void postToRenderThread(Runnable rx) {
                cameraRenderer.queueEvent(rx);
            }

            @Override
            public void postToMainThread(Runnable rx) {
                cameraRenderer.queueInSharedContextThread(rx);
            }
        });

        cameraRenderer = new BeautyRenderer(renderer);
        cameraView.addComponent(cameraRenderer);
    }

    public RenderConsumer.Renderer getOutput() {
        return cameraRenderer.getRenderNode();
    }

    /**
     * The value is passed on as the part's alpha, with no range check here.
     */
    public void setPartIntensity(RtEffectBeautyPart part, float beautyValue) {
        renderer.setPartAlpha(part, beautyValue);
    }

    public void setPartEnabled(RtEffectBeautyPart part, boolean enable) {
        renderer.setPartEnabled(part, enable);
    }
}
