/*
 * Wraps the native MTRtEffectRender for the beauty and filter subclasses. It holds the source
 * image, face data and display settings. The constructor sets up the NDK. onSuccess creates and
 * initializes the renderer, pushes the cached config and orientation, and creates the face-data
 * holder; onFailure releases the renderer. Each config setter acts only on a changed value and
 * pushes it at once if the renderer exists. drawFrame hands over the current image, with a
 * ByteBuffer taking priority over a byte array, lets the subclass attach external data and renders
 * into the output texture.
 */
package com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect;

import android.content.Context;
import android.graphics.Rect;

import com.lanredor.core.MTRtEffectConfigJNI;
import com.lanredor.core.MTRtEffectFaceData;
import com.lanredor.core.MTRtEffectRender;
import com.lanredor.makeup.library.arcorekit.AppContextHolder;
import com.lanredor.makeup.library.arcorekit.TaskDispatcher;
import com.lanredor.makeup.library.arcorekit.face.FaceDetectResult;
import com.lanredor.makeup.library.arcorekit.renderer.impl.BaseRenderer;
import com.lanredor.makeup.library.arcorekit.util.ARCoreKitLog;

import java.nio.ByteBuffer;

/**
 * Setters cache their values and push them to the native renderer only once it exists. onSuccess() then
 * sends everything cached so far, so setters may be called before or after onSuccess().
 */
public abstract class RtEffectRendererBase extends BaseRenderer {


    // RT_EFFECT render instance
    protected MTRtEffectRender renderer;

    // image source data
    private ByteBuffer imageBufferSource;
    /**
     * Used by drawFrame only while imageBufferSource is null.
     */
    private byte[] imageBytesSource;
    /**
     * The width and height set here are also what BeautyRenderer compares its mask size against.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Passed through unchanged to the native image call.
     */
    private int imageStride;
    private int imageFormat;

    // face detect data
    private MTRtEffectFaceData faceFrame;

    /**
     * Volatile because it is read whenever the config is rebuilt; it starts as the isolate-frame
     * type.
     */
    private volatile MTRtEffectRender.MLabRtEffectFrameType frameType =
            MTRtEffectRender.MLabRtEffectFrameType.MLabRtEffectFrameType_IsolateFrame;

    /**
     * Starts at 16:9 until setPreviewRatioType changes it.
     */
    private MTRtEffectRender.MTFilterScaleType previewRatioType = MTRtEffectRender.MTFilterScaleType.Filter_Scale_16_9;

    /**
     * Starts at 0 and is passed to the renderer as is.
     */
    private int deviceOrientation;

    private boolean isFrontCamera = true;

    // display rect
    private Rect displayRect = new Rect(0, 0, 720, 1280);


    public RtEffectRendererBase(Context context, boolean autoStart,
                                TaskDispatcher taskDispatcher) {
        super(context, autoStart, taskDispatcher);

        // The NDK and its log level are set up in the constructor, before onSuccess() creates the
        // renderer.
        initNdk();
    }


    /**
     * Debug builds get every native log level; other builds get warnings only.
     */
    private void initNdk() {

        // init RtEffect NDK
        MTRtEffectConfigJNI.ndkInit(getContext());

        // init NDK log level
        if (AppContextHolder.isDebug()) {
            MTRtEffectConfigJNI.setLogLevel(MTRtEffectConfigJNI.MTRtEffectLogLevel.MTRTEFFECT_LOG_LEVEL_ALL);
        } else {
            MTRtEffectConfigJNI.setLogLevel(MTRtEffectConfigJNI.MTRtEffectLogLevel.MTRTEFFECT_LOG_LEVEL_WARN);
        }
    }


    private void applyDeviceOrientation() {
        renderer.setDeviceOrientation(deviceOrientation);
    }


    /**
     * Rewrites all four cached fields on every call, so a change to any one setter resends frame
     * type, ratio, camera side and display rect together before a single flush.
     */
    private void applyRtEffectConfig() {

        MTRtEffectRender.RtEffectConfig rtEffectConfig = renderer.getRtEffectConfig();

        // refresh algorithm detect frame type
        rtEffectConfig.frameType = frameType;

        // refresh preview ratio
        rtEffectConfig.previewRatioType = previewRatioType;

        // refresh isFrontCamera
        rtEffectConfig.isFrontCamera = isFrontCamera;

        // refresh displayRect
        rtEffectConfig.displayViewRect = displayRect;

        // to submit config
        renderer.flushRtEffectConfig();
    }


    /**
     * 人脸参数设置
     * @param faceDetectResult 人脸检测结果
     */
    @Override
    public void setFaceFrame(FaceDetectResult faceDetectResult) {
        // super is called before the early returns, so it receives every result, including null.
        super.setFaceFrame(faceDetectResult);

        // faceFrame is created in onSuccess together with the renderer, so this check also keeps
        // faceFrame from being used before it exists.
        if (renderer == null || faceDetectResult == null) {
            return;
        }

        FaceDetectResult.FaceInfo[] faceInfos = faceDetectResult.getFaces();
        if (faceInfos == null) {
            return;
        }

        // 设置检测人脸个数
        faceFrame.setFaceCount(faceInfos.length);

        // 设置人脸检测分辨率
        faceFrame.setDetectSize(faceDetectResult.getWidth(), faceDetectResult.getHeight());

        // Slot i is filled for faces 0 to count-1. An empty array sends a count of 0 and no slots.
        for (int i = 0; i < faceInfos.length; i++) {
            FaceDetectResult.FaceInfo faceInfo = faceInfos[i];

            // 设置人脸 id 信息
            faceFrame.setFaceID(i, faceInfo.getId());

            // 设置人脸矩形信息
            faceFrame.setFaceRect(i, faceInfo.getBounds());

            // 设置人脸 2d 关键点信息
            faceFrame.setFaceLandmark2D(faceInfo.getLandmarks(), i);

            // 设置人脸性别信息
            faceFrame.setGender(i, GenderMapper.mapGender(faceInfo));
        }

        // 提交人脸检测数据
        renderer.setFaceData(faceFrame);
    }


    /**
     * Assumes 4 bytes per pixel and format 0. For example, width 720 gives a stride of 2880.
     */
    public void setImageBuffer(ByteBuffer byteBuffer, int width, int height) {
        setImageBuffer(byteBuffer, width, height, width * 4, 0);
    }


    /**
     * Null is accepted, and a non-direct buffer throws before the caller changes any state.
     */
    protected void checkDirectBuffer(ByteBuffer byteBuffer) {
        if (byteBuffer != null && !byteBuffer.isDirect()) {
            throw new IllegalArgumentException("byteBuffer must be DirectByteBuffer.");
        }
    }


    public void setImageBuffer(ByteBuffer byteBuffer, int width, int height, int stride, int format) {

        // The byte array from an earlier setImageBytes is kept, but drawFrame prefers the buffer
        // while it is non-null. Passing null here falls back to that array.
        checkDirectBuffer(byteBuffer);

        this.imageBufferSource = byteBuffer;
        this.imageWidth = width;
        this.imageHeight = height;
        this.imageStride = stride;
        this.imageFormat = format;
    }


    /**
     * The byte array replaces any ByteBuffer set earlier, so drawFrame uses it until a buffer is set again.
     */
    public void setImageBytes(byte[] bytes, int width, int height, int stride, int format) {

        // Clearing the buffer is what makes drawFrame switch to the byte array.
        this.imageBufferSource = null;
        this.imageBytesSource = bytes;
        this.imageWidth = width;
        this.imageHeight = height;
        this.imageStride = stride;
        this.imageFormat = format;
    }


    public void setFrameType(MTRtEffectRender.MLabRtEffectFrameType frameType) {
        // Setting the same value again does nothing. Before onSuccess() the value is only stored, and
        // onSuccess() applies it.
        if (this.frameType != frameType) {
            this.frameType = frameType;
            if (renderer != null) {
                applyRtEffectConfig();
            }
        }
    }

    /**
     * Same pattern as setFrameType.
     */
    public void setPreviewRatioType(MTRtEffectRender.MTFilterScaleType previewRatioType) {
        if (this.previewRatioType != previewRatioType) {
            this.previewRatioType = previewRatioType;
            if (renderer != null) {
                applyRtEffectConfig();
            }
        }
    }

    public void setDisplayRect(Rect displayRect) {
        // Null is ignored. equals compares coordinates, so a new Rect with the same bounds is not
        // stored.
        if (displayRect != null && !this.displayRect.equals(displayRect)) {
            this.displayRect = displayRect;
            if (renderer != null) {
                applyRtEffectConfig();
            }
        }
    }

    /**
     * The config is rebuilt only on an actual change.
     */
    public void setFrontCamera(boolean frontCamera) {
        if (this.isFrontCamera != frontCamera) {
            this.isFrontCamera = frontCamera;
            if (renderer != null) {
                applyRtEffectConfig();
            }
        }
    }

    /**
     * Only the orientation is sent, not the full config.
     */
    public void setDeviceOrientation(int orientation) {
        if (this.deviceOrientation != orientation) {
            this.deviceOrientation = orientation;
            if (renderer != null) {
                applyDeviceOrientation();
            }
        }
    }

    /**
     * Unlike the other setters, nothing is cached: a call made before onSuccess is dropped.
     */
    public void bindBodyTexture(int bodyTexture, int bodyTextureWidth, int bodyTextureHeight) {
        if (renderer == null) {
            return;
        }

        renderer.setBodyTexture(bodyTexture, bodyTextureWidth, bodyTextureHeight);
    }


    /**
     * Returns false before onSuccess, since no renderer exists to ask.
     */
    public boolean needsFaceDetector() {
        return renderer != null && renderer.isNeedFaceDetector();
    }


    /**
     * The config and orientation are pushed right after init, so values set before this point take
     * effect. Subclasses call this first and build on the renderer it creates.
     */
    @Override
    public void onSuccess() {

        // 创建渲染 renderer 实例
        renderer = new MTRtEffectRender(
                MTRtEffectRender.MLabRtEffectType.MLabRtEffectType_MYXJ,
                MTRtEffectRender.MTRTDevicePlatformType.Others);

        // 初始化 renderer
        renderer.init();

        // 提交特效配置
        applyRtEffectConfig();

        // 设置设备方向信息
        applyDeviceOrientation();

        // 初始化人脸数据帧
        faceFrame = new MTRtEffectFaceData();
    }

    /**
     * Called once per frame after the source image is set, so the subclass can compare its data
     * against the current image size.
     */
    protected abstract void applyExternalData();

    @Override
    public int drawFrame(int textureInput, int frameBufferOutput, int textureOutput, int surfaceWidth, int surfaceHeight, int rotation) {

        if (renderer == null) {
            // Before onSuccess, the output texture is returned untouched.
            return textureOutput;
        }

        // With no source image set, the frame is skipped with a warning and the output texture is
        // returned.
        if (imageBufferSource == null && imageBytesSource == null) {
            ARCoreKitLog.warning("RtEffectRendererProxy", "render()...original image data is never set, skip render!");
            return textureOutput;
        }

        // The type passed to native is 1 when the ByteBuffer is used and 0 for the byte array.
        int bufferType = 0;
        if (imageBufferSource != null) {
            bufferType = 1;
        }

        if (imageBufferSource != null) {
            renderer.setImageWithByteBuffer(imageBufferSource, bufferType, imageWidth, imageHeight, imageStride, imageFormat);
        } else {
            renderer.setImagePixelsData(imageBytesSource, bufferType, imageWidth, imageHeight, imageStride, imageFormat);
        }

        applyExternalData();

        // Returns whatever texture id the native render reports.
        return renderer.renderToTexture(textureInput, textureOutput, frameBufferOutput, surfaceWidth, surfaceHeight, rotation);
    }

    @Override
    public void onFailure() {

        // 释放 renderer
        if (renderer != null) {
            // Releases the renderer only if onSuccess created one.
            renderer.release();
        }
    }


    /**
     * Exposed so BeautyRenderer can match its mask width against the current image.
     */
    protected int getImageWidth() {
        return imageWidth;
    }

    protected int getImageHeight() {
        return imageHeight;
    }

    /**
     * Like needsFaceDetector, this returns false until the renderer exists.
     */
    public boolean needsBodySegmentDetector() {
        return renderer != null && renderer.isNeedBodySegmentDetector();
    }
}
