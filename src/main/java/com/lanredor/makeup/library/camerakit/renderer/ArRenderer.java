/*
 * Adapts an ArKernelRenderer to the camera pipeline. Camera lifecycle callbacks register,
 * initialize and unregister its sensor, and camera open and aspect changes pick its preview
 * resolution. Each frame's pipeline state, face result and segmentation textures are forwarded to
 * it. The option methods ask the AI engine for face mesh and segmentation according to what the
 * kernel reports it needs. The inner render node is what the render consumer calls: it is enabled
 * while the wrapped renderer is enabled, and it draws by delegating to drawFrame.
 */
package com.lanredor.makeup.library.camerakit.renderer;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import com.lanredor.library.camera.CameraHost;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.renderarch.arch.consumer.RenderConsumer;
import com.lanredor.library.renderarch.arch.data.model.PipelineState;
import com.lanredor.makeup.library.arcorekit.renderer.impl.arkernel.ArKernelRenderer;
import com.lanredor.makeup.library.camerakit.media.FaceResultConverter;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.lanredor.mtlab.MTAiInterface.MTSegmentModule.MTSegment;
import com.lanredor.mtlab.MTAiInterface.MTSegmentModule.MTSegmentResult;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;

public class ArRenderer extends BaseRenderer {
    private ArKernelRenderer arKernelRenderer;

    public ArRenderer(com.lanredor.makeup.library.arcorekit.renderer.impl.arkernel.ArKernelRenderer arRenderer) {
        super(arRenderer);
        arKernelRenderer = arRenderer;
    }

    /**
     * Maps the camera ratio by identity with the ScaleMode constants: ratio1to1 gives SQUARE,
     * ratio4to3 gives RATIO_3_4 and fullScreen gives RATIO_9_16. Any other value, including null,
     * leaves ZERO.
     */
    private void callUpdateRenderer(MTCamera.AspectRatio scaleMode){
        ArKernelRenderer.PreviewResolution resolution = ArKernelRenderer.PreviewResolution.ZERO;
        if (scaleMode == MTCamera.ScaleMode.ratio1to1) {
            resolution = ArKernelRenderer.PreviewResolution.SQUARE;
        } else if (scaleMode == MTCamera.ScaleMode.ratio4to3) {
            resolution = ArKernelRenderer.PreviewResolution.RATIO_3_4;
        } else if (scaleMode == MTCamera.ScaleMode.fullScreen) {
            resolution = ArKernelRenderer.PreviewResolution.RATIO_9_16;
        }
        arKernelRenderer.setPreviewResolution(resolution);
    }

    @Override
    public long computeOption(MTAiEngineFrame frame) {
            // When the kernel needs a face mesh, this returns 1 in place of the base result of 0.
            if ( arKernelRenderer.needsFaceMesh()) {
                return 1;
            }

        return super.computeOption(frame);
    }

    @Override
    public void onRectsChanged(RectF visibleRectf, boolean rectfChanged,
                               Rect screenRect, boolean rectChanged, Rect renderTextureRect) {
        // Only the screen rect and the render texture rect reach the kernel; the visible rect and
        // the changed flags are ignored.
        arKernelRenderer.setValidRect(screenRect, renderTextureRect);
    }

    @Override
    public void onAspectRatioChanged(MTCamera.AspectRatio scaleMode){
        callUpdateRenderer(scaleMode);
    }

    @Override
    public void onOpenSuccess(MTCamera camera, MTCamera.CameraInfo cameraError) {
        // Null camera info leaves the preview resolution as it was.
        if (cameraError != null) {
            callUpdateRenderer(cameraError.getAspectRatio());
        }

    }

    @Override
    public void onCreate(CameraHost owner) {
        // The sensor is registered on create and unregistered in onPause.
        arKernelRenderer.registerSensor();
    }

    @Override
    public void onCreateWithState(CameraHost owner, Bundle leastState) {
        arKernelRenderer.initSensor();
    }

    @Override
    public void onDataReceived(PipelineState result) {
        super.onDataReceived(result);

        // All fields are passed straight through; unlike RtEffectRenderer, the byte buffer is
        // passed even when it is null.
        arKernelRenderer.onCameraFrame(result.enabled,  result.height,
                result.flags.visible,
                result.byteState.bytes, result.byteState.offset,
                result.byteState.length, result.byteState.rotation);
    }

    @Override
    public void onFaceResult(MTAiEngineFrame frame, MTFaceResult faceParams) {
        super.onFaceResult(frame, faceParams);

        arKernelRenderer.setFaceFrame(FaceResultConverter.convert(faceParams));
    }

    @Override
    public void onSegmentResult(MTAiEngineFrame captureParams, MTSegmentResult result) {
        super.onSegmentResult(captureParams, result);
        // Each segment is pushed on its own, so a result holding only some segments updates only
        // those textures: half-body goes to the mask texture, hair to the depth texture and sky to
        // the edge texture.
        if (result != null) {
            MTSegment bodySegment = result.halfBodySegment;
            if (bodySegment != null) {
                arKernelRenderer.pushMaskTexture(bodySegment.textureID,
                        bodySegment.textureWidth, bodySegment.textureHeight);
            }
            MTSegment hairSegment = result.hairSegment;
            if (hairSegment != null) {
                arKernelRenderer.pushDepthTexture(hairSegment.textureID, hairSegment.textureWidth, hairSegment.textureHeight);
            }
            MTSegment skySegment = result.skySegment;
            if (skySegment != null) {
                arKernelRenderer.pushEdgeTexture(skySegment.textureID, skySegment.textureWidth, skySegment.textureHeight);
            }
        }
    }

    @Override
    public long computeSegmentOption(MTAiEngineFrame frame) {
        // Bits for each ready segment are ORed onto the base value of 0. For example, body and sky
        // ready but hair not gives 1 | 0x10 = 0x11 (17).
        long option = super.computeSegmentOption(frame);
        if (arKernelRenderer.isBodySegmentReady()) {
            option = option | 1;
        }
        if (arKernelRenderer.isHairSegmentReady()) {
            option = option | 0x04;
        }
        if (arKernelRenderer.isSkySegmentReady()) {
            option = option | 0x10;
        }

        return option;
    }

    @Override
    public void onPause(CameraHost owner) {
        arKernelRenderer.unregisterSensor();
    }

    public RenderConsumer.Renderer getRenderNode() {
        return renderNode;
    }

    /**
     * One node is created per ArRenderer, and getRenderNode always returns that same instance.
     */
    private ArRenderNode renderNode = new ArRenderNode();
    private class ArRenderNode implements RenderConsumer.Renderer {
        private String name;

        public ArRenderNode() {
            // The name is read once at construction and returned from getRendererName.
            this.name = getName();
        }

        public String getName() {
            return "ARRenderer";
        }

        @Override
        public boolean isEnabled() {
            return isRenderReady();
        }

        @Override
        public int render(int textureIncomingWidth, int textureIncomingHeight, int incomingFramebufferName,
                     int textureOutgoingWidth, int textureOutgoingHeight, int outgoingFramebufferName) {
            // Returns drawFrame's result unchanged, using the kernel reached through the static
            // accessor below.
            return getRendererField(ArRenderer.this).drawFrame(textureIncomingWidth, textureIncomingHeight, incomingFramebufferName,
                    textureOutgoingWidth, textureOutgoingHeight, outgoingFramebufferName);
        }

        @Override
        public String getRendererName() {
            return name;
        }

        @Override
        public String toString() {
            return getName();
        }
    }
    static ArKernelRenderer getRendererField(ArRenderer arRenderer) {
        return arRenderer.arKernelRenderer;
    }
}
