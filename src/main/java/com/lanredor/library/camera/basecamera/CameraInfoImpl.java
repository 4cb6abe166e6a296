/*
 * Keeps one Camera1 device's state for BaseCameraImpl in three groups: fixed facts taken from
 * Camera.CameraInfo at construction, capabilities refreshed by updateParameters each time the
 * camera's Parameters are read, and the values last applied, which setters record and reset clears
 * on close. It also answers focus-area requests by mapping a touch rectangle through the inverse
 * of a camera-to-view transform built from the facing and the display orientation.
 */
package com.lanredor.library.camera.basecamera;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;

import com.lanredor.library.camera.FocusAreaCalculator;
import com.lanredor.library.camera.MTCamera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What BaseCameraImpl knows of one Camera1 device: the fixed facts from Camera.CameraInfo, the
 * capabilities read from its Parameters once opened, and the values last applied.
 */
class CameraInfoImpl implements MTCamera.CameraInfo, FocusAreaCalculator {
    /**
     * Position of the device in Camera1's enumeration; getCameraId returns it as a decimal string,
     * so 1 becomes "1".
     */
    private final int index;
    private final String facing;
    private final int orientation;

    /**
     * The capabilities below are recomputed on every updateParameters and are false or zero before
     * the first call.
     */
    private boolean flashSupported;
    private boolean focusSupported;
    private boolean meteringSupported;
    private boolean smoothZoomSupported;
    private boolean videoStabilizationSupported;
    private boolean exposureSupported;
    private int maxExposure;
    private int minExposure;
    private int maxZoomSteps;
    private final List<MTCamera.PreviewSize> supportedPreviewSizes = new ArrayList<>();
    private final List<MTCamera.PictureSize> supportedPictureSizes = new ArrayList<>();
    private List<String> supportedFlashModes = new ArrayList<>();
    private List<String> supportedFocusModes = new ArrayList<>();

    /**
     * Values last applied for the open session; reset clears all of them except aspectRatio and
     * the three orientation values, which carry over to the next open.
     */
    private MTCamera.PreviewSize previewSize;
    private MTCamera.PictureSize pictureSize;
    private String flashMode;
    private String focusMode;
    private MTCamera.AspectRatio aspectRatio;
    private float zoom;
    private int[] previewFps;
    private int exposureValue;
    private int displayOrientation;
    private int displayRotation;
    private int pictureRotation;

    /**
     * Any facing other than CAMERA_FACING_FRONT is labelled "BACK_FACING"; computeAreas compares
     * against "FRONT_FACING" to decide on the mirror.
     */
    CameraInfoImpl(int index, Camera.CameraInfo info) {
        this.index = index;
        this.facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "FRONT_FACING" : "BACK_FACING";
        this.orientation = info.orientation;
    }

    /**
     * Reads the capabilities, and the flash and focus modes, of an opened camera. The sizes stay
     * unset until applied, so the first size applied always reaches the camera.
     */
    void updateParameters(Camera.Parameters parameters) {
        // The size lists are cleared and refilled in place, so a second call never keeps sizes
        // from an earlier read; a null list from the driver leaves them empty.
        supportedPreviewSizes.clear();
        if (parameters.getSupportedPreviewSizes() != null) {
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                supportedPreviewSizes.add(new MTCamera.PreviewSize(size.width, size.height));
            }
        }
        supportedPictureSizes.clear();
        if (parameters.getSupportedPictureSizes() != null) {
            for (Camera.Size size : parameters.getSupportedPictureSizes()) {
                supportedPictureSizes.add(new MTCamera.PictureSize(size.width, size.height));
            }
        }
        // A null mode list becomes an empty one, so the checks below and callers need no null
        // test.
        supportedFlashModes = parameters.getSupportedFlashModes() != null ? parameters.getSupportedFlashModes() : new ArrayList<String>();
        supportedFocusModes = parameters.getSupportedFocusModes() != null ? parameters.getSupportedFocusModes() : new ArrayList<String>();
        // Flash counts as supported when any mode besides off exists: ["off"] or [] gives false,
        // ["off","torch"] or ["torch"] gives true.
        flashSupported = supportedFlashModes.size() > 1 || (supportedFlashModes.size() == 1 && !"off".equals(supportedFlashModes.get(0)));
        // Tap to focus needs both at least one focus area and the "auto" mode; metering only needs
        // an area slot.
        focusSupported = parameters.getMaxNumFocusAreas() > 0 && supportedFocusModes.contains("auto");
        meteringSupported = parameters.getMaxNumMeteringAreas() > 0;
        smoothZoomSupported = parameters.isSmoothZoomSupported();
        videoStabilizationSupported = parameters.isVideoStabilizationSupported();
        // Zero steps stands for no zoom when the camera reports zoom unsupported.
        maxZoomSteps = parameters.isZoomSupported() ? parameters.getMaxZoom() : 0;
        maxExposure = parameters.getMaxExposureCompensation();
        minExposure = parameters.getMinExposureCompensation();
        // A compensation range of 0..0 means exposure cannot be adjusted.
        exposureSupported = maxExposure != 0 || minExposure != 0;
        // Modes are taken from the driver only while unset, that is on the first read after
        // construction or reset, so modes chosen earlier in the session survive a re-read.
        if (flashMode == null) {
            flashMode = parameters.getFlashMode();
        }
        if (focusMode == null) {
            focusMode = parameters.getFocusMode();
        }
    }

    /** Forgets the values of the last session when the camera closes. */
    void reset() {
        previewSize = null;
        pictureSize = null;
        flashMode = null;
        focusMode = null;
        zoom = 0;
        previewFps = null;
        exposureValue = 0;
    }

    /**
     * Maps the area from the preview as shown back to Camera1's -1000..1000 driver coordinates:
     * undoing the display orientation and, for the front camera, the mirror.
     */
    @Override
    public List<MTCamera.CameraArea> computeAreas(int touchX, int touchY, Rect drawRect, int halfWidth, int halfHeight, int weight) {
        int width = drawRect.width();
        int height = drawRect.height();
        // An empty or inverted draw rect cannot be scaled into, so null tells the caller no area
        // was computed.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Builds camera-to-view: mirror x for the front camera, rotate by the display orientation,
        // stretch the 2000-unit span to the view size, then move the origin from the centre to the
        // top-left.
        Matrix cameraToView = new Matrix();
        cameraToView.setScale("FRONT_FACING".equals(facing) ? -1 : 1, 1);
        cameraToView.postRotate(displayOrientation);
        cameraToView.postScale(width / 2000f, height / 2000f);
        cameraToView.postTranslate(width / 2f, height / 2f);
        Matrix viewToCamera = new Matrix();
        // The inverse takes view pixels to driver units. Example: back camera, orientation 90, a
        // 1000x2000 rect and a 50-pixel half box at (500,1000) give view (450,950,550,1050) and
        // camera (-50,-100,50,100).
        cameraToView.invert(viewToCamera);
        RectF area = new RectF(touchX - halfWidth, touchY - halfHeight, touchX + halfWidth, touchY + halfHeight);
        // mapRect replaces the rect with the bounding box of its mapped corners, so after a 90
        // degree turn the width and height swap, as in the example.
        viewToCamera.mapRect(area);
        Rect rect = new Rect(clamp(area.left), clamp(area.top), clamp(area.right), clamp(area.bottom));
        return Collections.singletonList(new MTCamera.CameraArea(weight, rect));
    }

    /**
     * Rounds to the nearest unit and limits to -1000..1000, so a box near the preview edge that
     * maps to 1080 is cut to 1000.
     */
    private static int clamp(float value) {
        return Math.max(-1000, Math.min(1000, Math.round(value)));
    }

    @Override
    public String getCameraId() {
        return String.valueOf(index);
    }

    @Override
    public String getFacing() {
        return facing;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public boolean isFlashSupported() {
        return flashSupported;
    }

    @Override
    public boolean isFocusSupported() {
        return focusSupported;
    }

    @Override
    public boolean isMeteringSupported() {
        return meteringSupported;
    }

    @Override
    public boolean isSmoothZoomSupported() {
        return smoothZoomSupported;
    }

    @Override
    public boolean isVideoStabilizationSupported() {
        return videoStabilizationSupported;
    }

    boolean isExposureSupported() {
        return exposureSupported;
    }

    int getMaxExposure() {
        return maxExposure;
    }

    int getMinExposure() {
        return minExposure;
    }

    @Override
    public MTCamera.PreviewSize getPreviewSize() {
        return previewSize;
    }

    @Override
    public MTCamera.PictureSize getPictureSize() {
        return pictureSize;
    }

    @Override
    public List<MTCamera.PreviewSize> getSupportedPreviewSizes() {
        return supportedPreviewSizes;
    }

    @Override
    public List<MTCamera.PictureSize> getSupportedPictureSizes() {
        return supportedPictureSizes;
    }

    @Override
    public int getMaxZoomSteps() {
        return maxZoomSteps;
    }

    /**
     * The zoom is kept as a float but reported truncated, so 2.7 reads back as 2.
     */
    @Override
    public int getZoom() {
        return (int) zoom;
    }

    @Override
    public MTCamera.AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    MTCamera.AspectRatio getPreviewRatio() {
        return aspectRatio;
    }

    @Override
    public String getFlashMode() {
        return flashMode;
    }

    @Override
    public String getFocusMode() {
        return focusMode;
    }

    @Override
    public void setAspectRatio(MTCamera.AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public List<String> getSupportedFocusModes() {
        return supportedFocusModes;
    }

    @Override
    public List<String> getSupportedFlashModes() {
        return supportedFlashModes;
    }

    void setPreviewSize(MTCamera.PreviewSize previewSize) {
        this.previewSize = previewSize;
    }

    void setPictureSize(MTCamera.PictureSize pictureSize) {
        this.pictureSize = pictureSize;
    }

    void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
    }

    void setFocusMode(String focusMode) {
        this.focusMode = focusMode;
    }

    void setZoom(float zoom) {
        this.zoom = zoom;
    }

    void setPreviewFps(int[] previewFps) {
        this.previewFps = previewFps;
    }

    void setExposureValue(int exposureValue) {
        this.exposureValue = exposureValue;
    }

    void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
    }

    void setDisplayRotation(int displayRotation) {
        this.displayRotation = displayRotation;
    }

    void setPictureRotation(int pictureRotation) {
        this.pictureRotation = pictureRotation;
    }
}
