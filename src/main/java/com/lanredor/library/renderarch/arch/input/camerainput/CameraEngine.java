package com.lanredor.library.renderarch.arch.input.camerainput;

import android.graphics.Rect;
import android.graphics.RectF;

import com.lanredor.library.renderarch.arch.GlConstants;
import com.lanredor.library.renderarch.arch.IntSize;
import com.lanredor.library.renderarch.arch.Viewport;
import com.lanredor.library.renderarch.arch.data.model.ShaderInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The camera-to-texture geometry of the camera input, kept on the engine thread: the camera's
 * input size, the preview and capture texture sizes, the orientations, the facing and mirroring,
 * and the valid (visible) rect. updateFrame works out the output texture of the next frame from
 * them, and the getters hand that frame's values to CameraFrameInput.packRenderParams.
 */
public class CameraEngine {
    /** Texture coordinates mirrored along the screen's horizontal, for 0/180 and 90/270. */
    private static final FloatBuffer MIRROR_S = buffer(new float[]{1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f});
    private static final FloatBuffer MIRROR_T = buffer(new float[]{0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f});

    private static final ShaderInfo NO_SCENE = new ShaderInfo();

    private final IntSize inputSize = new IntSize();
    private final IntSize previewTextureSize = new IntSize();
    private final IntSize captureSize = new IntSize();
    private final IntSize outputSize = new IntSize();
    private boolean captureRequested;

    /** (device rotation + 90) % 360, as the camera input computes it; 90 is portrait. */
    private int deviceOrientation = 90;
    /** Configuration.orientation of the activity: 2 is landscape. */
    private int activityOrientation = 1;
    private boolean frontFacing;
    private boolean mirrorEnabled = true;
    private boolean disableAutoMirrorWhenCapturing;

    private final RectF validRect = new RectF(0, 0, 1, 1);
    private final Rect validRectInt = new Rect();
    private final RectF textureRect = new RectF(0, 0, 1, 1);
    private final Viewport viewport = new Viewport();

    private ShaderInfo scene;
    private boolean pendingDirty = true;
    private boolean dirty;

    private static FloatBuffer buffer(float[] values) {
        FloatBuffer result = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        result.put(values).position(0);
        return result;
    }

    /** Camera preview (input) size, as the camera delivers it. */
    public void setSurfaceSize(int width, int height) {
        inputSize.set(width, height);
        pendingDirty = true;
    }

    public IntSize getInputMatrix() {
        return inputSize;
    }

    public void setPreviewTextureSize(int width, int height) {
        previewTextureSize.set(width, height);
        pendingDirty = true;
    }

    public IntSize getPreviewSize() {
        return previewTextureSize;
    }

    public void setCaptureSize(int width, int height) {
        captureSize.set(width, height);
    }

    public IntSize getCaptureSize() {
        return captureSize;
    }

    /** The next frame is drawn at this capture size instead of the preview texture size. */
    public void updateCaptureSize(IntSize size) {
        captureSize.copyFrom(size);
        captureRequested = true;
    }

    public void setDeviceOrientation(int orientation) {
        deviceOrientation = orientation;
        pendingDirty = true;
    }

    public void setActivityOrientation(int orientation) {
        activityOrientation = orientation;
        pendingDirty = true;
    }

    public void setCameraFacing(boolean front) {
        frontFacing = front;
        pendingDirty = true;
    }

    public void setMirrorEnabled(boolean enabled) {
        mirrorEnabled = enabled;
        pendingDirty = true;
    }

    public void setDisableAutoMirrorWhenCapturing(boolean disable) {
        disableAutoMirrorWhenCapturing = disable;
    }

    /** The normalized part of the camera image that is shown. */
    public void setValidRect(RectF rect) {
        if (rect != null) {
            validRect.set(rect);
        }
        pendingDirty = true;
    }

    /** The on-screen rect the preview is shown in. */
    public void setValidRect(Rect rect) {
        if (rect != null) {
            validRectInt.set(rect);
        }
    }

    public RectF getValidRect() {
        return validRect;
    }

    public void setDrawScene(ShaderInfo scene) {
        this.scene = scene;
    }

    public ShaderInfo getTransform() {
        return scene != null ? scene : NO_SCENE;
    }

    /**
     * Works out the next frame: its texture size (the capture size once after updateCaptureSize,
     * else the preview texture size, else the input size), turned upright for a rotation of 90 or
     * 270, its viewport and its valid rect in texture space.
     */
    public void updateFrame() {
        IntSize base = captureRequested && captureSize.width > 0 ? captureSize
                : previewTextureSize.width > 0 ? previewTextureSize : inputSize;
        captureRequested = false;
        int rotation = getLayerHeight();
        int oldWidth = outputSize.width;
        int oldHeight = outputSize.height;
        if ((rotation == 90 || rotation == 270) && base.width > base.height) {
            outputSize.set(base.height, base.width);
        } else {
            outputSize.set(base.width, base.height);
        }
        viewport.set(0, 0, outputSize.width, outputSize.height);
        if (isMirrored()) {
            textureRect.set(1f - validRect.right, validRect.top, 1f - validRect.left, validRect.bottom);
        } else {
            textureRect.set(validRect);
        }
        dirty = pendingDirty || outputSize.width != oldWidth || outputSize.height != oldHeight;
        pendingDirty = false;
    }

    public int getSurfaceWidth() {
        return outputSize.width;
    }

    public int getSurfaceHeight() {
        return outputSize.height;
    }

    public Viewport getTransformMatrix() {
        return viewport;
    }

    /** True when the geometry changed since the frame before. */
    public boolean isDirty() {
        return dirty;
    }

    /** The front camera is shown mirrored unless mirroring is off. */
    public boolean isMirrored() {
        return frontFacing && mirrorEnabled;
    }

    /** Whether a capture of a mirrored frame is flipped back. */
    public boolean isReady() {
        return disableAutoMirrorWhenCapturing;
    }

    /** Orientation of the upright image, for detection: the front camera sees it reversed. */
    public int getLayerWidth() {
        return frontFacing ? (360 - deviceOrientation) % 360 : deviceOrientation;
    }

    /** Rotation of the camera image in the output texture: 90 in a portrait activity. */
    public int getLayerHeight() {
        return activityOrientation == 2 ? 0 : 90;
    }

    public RectF getRectF() {
        return validRect;
    }

    public Rect getRect() {
        return validRectInt;
    }

    /** The valid rect in texture space, mirrored for a mirrored frame. */
    public RectF getBounds() {
        return textureRect;
    }

    /** Texture coordinates of the camera image, mirrored along the screen's horizontal. */
    public FloatBuffer getTexCoords() {
        if (!isMirrored()) {
            return GlConstants.TEXTURE_BUFFER;
        }
        int rotation = getLayerHeight();
        return rotation == 90 || rotation == 270 ? MIRROR_T : MIRROR_S;
    }
}
