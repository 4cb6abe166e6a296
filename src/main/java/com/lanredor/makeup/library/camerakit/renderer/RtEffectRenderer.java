/*
 * Forwards camera state to an RtEffectRendererBase for real-time effects. Opening the camera sets
 * front facing and the preview ratio, aspect changes remap the ratio, and rect changes set the
 * display rect. Each frame sets the frame type and, when bytes are present, the image. Face
 * results and half-body segments are passed on, and the option methods return 1 when the wrapped
 * renderer needs face detection or body segmentation. Each override calls super first, so
 * BaseRenderer keeps the camera info.
 */
package com.lanredor.makeup.library.camerakit.renderer;

import android.graphics.Rect;
import android.graphics.RectF;

import com.lanredor.core.MTRtEffectRender;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.renderarch.arch.data.model.PipelineState;
import com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect.RtEffectRendererBase;
import com.lanredor.makeup.library.camerakit.media.FaceResultConverter;
import com.lanredor.mtlab.MTAiInterface.MTSegmentModule.MTSegment;
import com.lanredor.mtlab.MTAiInterface.MTSegmentModule.MTSegmentResult;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;

public abstract class RtEffectRenderer extends BaseRenderer {
    private RtEffectRendererBase rtEffectRenderer;

    public RtEffectRenderer(RtEffectRendererBase effectRenderer) {
        super(effectRenderer);
        rtEffectRenderer = effectRenderer;
    }

    /**
     * ratio1to1 gives 1_1 and ratio4to3 gives 4_3; anything else, including fullScreen or null,
     * stays 16_9.
     */
    private void callUpdateRenderer(MTCamera.AspectRatio scaleMode){
        MTRtEffectRender.MTFilterScaleType type = MTRtEffectRender.MTFilterScaleType.Filter_Scale_16_9;
        if(scaleMode == MTCamera.ScaleMode.ratio1to1){
            type = MTRtEffectRender.MTFilterScaleType.Filter_Scale_1_1;
        }else if(scaleMode == MTCamera.ScaleMode.ratio4to3){
            type = MTRtEffectRender.MTFilterScaleType.Filter_Scale_4_3;
        }
        rtEffectRenderer.setPreviewRatioType(type);
    }

    @Override
    public long computeOption(MTAiEngineFrame ai) {
        if (rtEffectRenderer.needsFaceDetector()) {
            return 1;
        }else{
            return super.computeOption(ai);
        }
    }

    @Override
    public void onRectsChanged(RectF visibleRectf, boolean rectfChanged,
                               Rect screenRect, boolean rectChanged, Rect renderTextureRect) {
        super.onRectsChanged(visibleRectf, rectfChanged, screenRect, rectChanged, renderTextureRect);

        rtEffectRenderer.setDisplayRect(screenRect);
    }

    @Override
    public void onAspectRatioChanged(MTCamera.AspectRatio scaleMode){
        super.onAspectRatioChanged(scaleMode);
        callUpdateRenderer(scaleMode);
    }

    @Override
    public void onOpenSuccess(MTCamera camera, MTCamera.CameraInfo cameraParams) {
        super.onOpenSuccess(camera,cameraParams);

        boolean mIsFrontCamera;
        // The constant comes first, so a null facing counts as not front, but cameraParams itself
        // must be non-null here, unlike ArRenderer's check.
        if("FRONT_FACING".equals(cameraParams.getFacing())){
            mIsFrontCamera = true;
        }else{
            mIsFrontCamera = false;
        }

        rtEffectRenderer.setFrontCamera(mIsFrontCamera);

        callUpdateRenderer(cameraParams.getAspectRatio());
    }

    @Override
    public void onDataReceived(PipelineState result) {
        super.onDataReceived(result);

        MTRtEffectRender.MLabRtEffectFrameType frameType;
        // An enabled pipeline state marks the frame as a capture frame; otherwise it is a video
        // frame.
        if (result.enabled) {
            frameType = MTRtEffectRender.MLabRtEffectFrameType.MLabRtEffectFrameType_CaptureFrame;
        } else {
            frameType = MTRtEffectRender.MLabRtEffectFrameType.MLabRtEffectFrameType_VideoFrame;
        }
        rtEffectRenderer.setFrameType(frameType);

        // Frames without bytes only update the frame type.
        if (result.byteState.bytes != null) {
            rtEffectRenderer.setImageBytes(result.byteState.bytes, result.byteState.offset,
                    result.byteState.length, result.byteState.offset, result.byteState.rotation);
        }
    }

    @Override
    public void onFaceResult(MTAiEngineFrame frame, com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceResult result) {
        super.onFaceResult(frame, result);

        rtEffectRenderer.setFaceFrame(FaceResultConverter.convert(result));
    }

    @Override
    public void onSegmentResult(MTAiEngineFrame frame, MTSegmentResult seg) {
        super.onSegmentResult(frame, seg);
        // Only the half-body segment is used; hair and sky results are ignored here.
        if (seg != null && seg.halfBodySegment != null) {
            MTSegment bodySegment = seg.halfBodySegment;
            rtEffectRenderer.bindBodyTexture(bodySegment.textureID, bodySegment.textureWidth, bodySegment.textureHeight);
        }

    }


    @Override
    public long computeSegmentOption(MTAiEngineFrame frame) {
        // Returns 1 in place of the base result of 0 when a body mask is needed.
        if (rtEffectRenderer.needsBodySegmentDetector()) {
            return 1;
        }else{
            return super.computeSegmentOption(frame);
        }
    }


    @Override
    public void onZoomChanged(int zoomRatre){
        // The zoom value is passed through as the device orientation without conversion.
        rtEffectRenderer.setDeviceOrientation(zoomRatre);
    }

}
