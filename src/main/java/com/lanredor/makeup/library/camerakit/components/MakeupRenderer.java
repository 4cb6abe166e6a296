/*
 * Sets up AR makeup rendering for the camera. It builds an ArKernelRenderer with the default layer
 * order, the given config path provider and a dispatcher that routes tasks to the camera-side
 * ArRenderer wrapper, then registers that wrapper as a camera component. The renderer's scene
 * editor is kept with the reload listener attached; material data reaches the scene through action
 * chains given to this editor, and getRenderOutput exposes the wrapper's render node.
 */
package com.lanredor.makeup.library.camerakit.components;

import android.content.Context;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.renderarch.arch.consumer.RenderConsumer;
import com.lanredor.makeup.library.arcorekit.TaskDispatcher;
import com.lanredor.makeup.library.arcorekit.edit.ar.ARSceneEditor;
import com.lanredor.makeup.library.arcorekit.edit.ar.a.ActionChain;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ConfigPathsProvider;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.layer.LayerOrder;
import com.lanredor.makeup.library.arcorekit.renderer.impl.arkernel.ArKernelRenderer;
import com.lanredor.makeup.library.camerakit.renderer.ArRenderer;

import java.util.List;

/**
 * 滤镜渲染器
 */
public class MakeupRenderer {

    private ArKernelRenderer renderer;
    private ArRenderer cameraRenderer;
    private ARSceneEditor editor;

    public MakeupRenderer(MTCamera.Builder cameraView, Context context, boolean updateSegment, ARSceneEditor.ReloadListener
            reloadListener, ConfigPathsProvider provider) {
        // The dispatcher reads cameraRenderer only when a task is posted, so posting works once
        // the wrapper is assigned below.
        this.renderer = new ArKernelRenderer(context, true, new TaskDispatcher() {
            @Override
            public void postToRenderThread(Runnable rx) {
                cameraRenderer.queueEvent(rx);
            }

            @Override
            public void postToMainThread(Runnable rx) {
                cameraRenderer.queueInSharedContextThread(rx);
            }
        }, LayerOrder.DEFAULT, provider);
        // The segment flag is set before the wrapper is built and registered.
        this.renderer.setSegmentEnabled(updateSegment);
        this.cameraRenderer = new ArRenderer(renderer);
        cameraView.addComponent(cameraRenderer);
        // getEditor hands out this same editor instance.
        this.editor = renderer.getArEditor();
        this.editor.setReloadListener(reloadListener);
    }

    public ARSceneEditor getEditor() {
        return this.editor;
    }

    public void applyPlistData(List<PlistDataBase> materialData) {
        // Builds one chain with a clear step followed by an apply step for materialData, and gives
        // it to the editor in a single call.
        ActionChain chain = new ActionChain.Builder()
                .clear()
                .apply(materialData)
                .build();
        editor.applyChain(chain);
    }

    public void setMirrored(boolean mirrored) {
        renderer.setSoundEnabled(mirrored);
    }

    public RenderConsumer.Renderer getRenderOutput(){
        return cameraRenderer.getRenderNode();
    }
}
