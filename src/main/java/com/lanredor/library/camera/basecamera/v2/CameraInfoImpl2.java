/*
 * Turns a camera2 CameraCharacteristics object into plain fields and Camera1-style mode lists, and
 * also holds per-session choices such as sizes, zoom, callback and ids. The constructor passes the
 * characteristics to applyCharacteristics. That method reads facing first because the focus and
 * flash filters check it, and reads region counts and compensation limits before the update
 * methods derive flags from them. Size, mode and fps lists fill only while empty, so later calls
 * keep the first values. reset clears session choices but keeps what was read. computeAreas hands
 * taps to MeteringAreaCalculator, which reads orientation, facing, rotation, zoom and
 * characteristics back from this object.
 */
package com.lanredor.library.camera.basecamera.v2;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Size;

import com.lanredor.library.camera.FocusAreaCalculator;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.quirks.FlashModeQuirks;
import com.lanredor.library.camera.quirks.FocusModeQuirks;
import com.lanredor.library.camera.quirks.PictureSizeQuirks;
import com.lanredor.library.camera.quirks.PreviewSizeQuirks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraInfoImpl2 implements MTCamera.CameraInfo, FocusAreaCalculator {
    private String cameraId;
    private boolean autoFocusAvailable;
    private String facing;
    private int sensorOrientation;
    private boolean flashAvailable;
    private boolean aeLockAvailable;
    private int maxAeRegions;
    private boolean aeMeteringSupported;
    private boolean exposureCompensationSupported;
    private int maxExposureCompensation;
    private int minExposureCompensation;
    /**
     * Each entry is a {lower, upper} frames-per-second pair copied from one camera2 range, for
     * example {15, 30}.
     */
    private List<int[]> fpsRanges = new ArrayList<>();
    /**
     * Preview sizes come from SurfaceTexture outputs and picture sizes from JPEG outputs. Each
     * list is filtered by a quirks check and sorted smallest area first.
     */
    private List<MTCamera.PreviewSize> previewSizes = new ArrayList<>();
    private List<MTCamera.PictureSize> pictureSizes = new ArrayList<>();
    /**
     * Camera1-style focus mode names such as "auto" or "fixed"; updateAutoFocusAvailable looks for
     * "auto" here.
     */
    private List<String> afModes;
    private int maxAfRegions;
    /**
     * Flash modes under Camera1 names: "auto" and "on" from the device, then "off" and "torch".
     * The list stays empty when the camera reports no flash.
     */
    private List<String> aeModes;
    /**
     * Set last by applyCharacteristics, even when null; hasAfMetering, hasAeMetering and the
     * metering calculator read it.
     */
    CameraCharacteristics characteristics;
    /**
     * These session choices are package-private, so classes in this package can set them; reset
     * clears them.
     */
    MTCamera.PreviewSize selectedPreviewSize;
    MTCamera.PictureSize selectedPictureSize;
    CameraCaptureSession.CaptureCallback callback;
    int cameraIndex;
    String physicalCameraId;
    String logicalCameraId;
    int captureMode;
    /**
     * zoomRatio is a multiplier where 1.0 means no zoom. reset returns it to defaultZoom, and
     * getZoom turns it into tenths above 1x.
     */
    private float defaultZoom = 1.0f;
    float zoomRatio = defaultZoom;

    /**
     * afModes and aeModes must exist before applyCharacteristics runs, since their read steps call
     * isEmpty and add on them.
     */
    public CameraInfoImpl2(String cameraId, CameraCharacteristics characteristics) {
        this.afModes = new ArrayList<>();
        this.aeModes = new ArrayList<>();

        this.cameraId = cameraId;
        applyCharacteristics(characteristics);
    }

    /**
     * Autofocus counts only when the device allows at least one AF region and "auto" got past the
     * quirk filter. It must therefore run after readAfModes and readMaxAfRegions.
     */
    private void updateAutoFocusAvailable() {
        autoFocusAvailable = maxAfRegions > 0 && afModes.contains("auto");
    }

    private void updateAeMeteringSupported() {
        aeMeteringSupported = maxAeRegions > 0;
    }

    /**
     * A missing range is read as 0..0, which leaves this false; any nonzero limit, for example
     * -12..12, makes it true.
     */
    private void updateExposureCompensationSupported() {
        exposureCompensationSupported = maxExposureCompensation != 0 || minExposureCompensation != 0;
    }

    @Override
    public String getCameraId() {
        return cameraId;
    }

    @Override
    public List<MTCamera.CameraArea> computeAreas(int x, int y, Rect previewSize, int halfWidth, int halfHeight, int weight) {
        return MeteringAreaCalculator.calculateMeteringAreas(x, y, previewSize, this);
    }

    public void setCallback(CameraCaptureSession.CaptureCallback callback) {
        this.callback = callback;
    }

    public CameraCharacteristics getCameraCharacteristics() {
        return characteristics;
    }

    /**
     * On null input nothing is read and earlier values stay. characteristics is still set to null,
     * so hasAfMetering and hasAeMetering then return false.
     */
    void applyCharacteristics(CameraCharacteristics newCharacteristics) {
        if (null != newCharacteristics) {
            readFacing(newCharacteristics);
            readSensorOrientation(newCharacteristics);
            readPreviewSizes(newCharacteristics);
            readPictureSizes(newCharacteristics);
            readAfModes(newCharacteristics);
            readMaxAfRegions(newCharacteristics);
            readMaxAeRegions(newCharacteristics);
            readFpsRanges(newCharacteristics);
            // These derive flags from values read above, so they must follow readMaxAfRegions,
            // readAfModes and readMaxAeRegions.
            updateAutoFocusAvailable();
            updateAeMeteringSupported();
            // readAeModes reads the flash flag from the characteristics itself, so it does not
            // depend on readFlashAvailable running first.
            readAeModes(newCharacteristics);
            readFlashAvailable(newCharacteristics);
            readExposureCompensation(newCharacteristics);
            updateExposureCompensationSupported();
            readDigitalZoom(newCharacteristics);
            readReserved(newCharacteristics);
            readVideoStabilization(newCharacteristics);
        }

        characteristics = newCharacteristics;
    }

    private void readReserved(CameraCharacteristics characteristics) {
    }

    /**
     * Any reported mode equal to 1 sets the flag. Nothing here clears it, and reset leaves it as
     * it is.
     */
    private void readVideoStabilization(CameraCharacteristics characteristics) {
        int[] stabilizationModes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES);
        if (stabilizationModes != null && stabilizationModes.length > 0) {
            for (int mode : stabilizationModes) {
                if (mode == 1) {
                    videoStabilizationSupported = true;
                }
            }
        }

    }

    private void readSensorOrientation(CameraCharacteristics characteristics) {
        Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        // A missing orientation reads as 0, which rotatePoint in MeteringAreaCalculator treats as
        // no rotation.
        this.sensorOrientation = orientation == null ? 0 : orientation.intValue();
    }

    /**
     * Maps the lens constant to the string that the mode filters and the metering calculator
     * compare against. An unknown value leaves facing as it was, which is null at first.
     */
    private void readFacing(CameraCharacteristics characteristics) {
        int facing = characteristics.get(CameraCharacteristics.LENS_FACING).intValue();
        String facingDesc = null;
        switch (facing) {
            case CameraCharacteristics.LENS_FACING_FRONT:
                facingDesc = "FRONT_FACING";
                break;
            case CameraCharacteristics.LENS_FACING_BACK:
                facingDesc = "BACK_FACING";
                break;
            case CameraCharacteristics.LENS_FACING_EXTERNAL:
                facingDesc = "EXTERNAL";
                break;
            default:
                break;
        }
        if (facingDesc != null) {
            this.facing = facingDesc;
        }
    }

    /**
     * Runs only while the list is empty. Sizes rejected by PreviewSizeQuirks are dropped before
     * sorting, so 640x480 (307200 pixels) ends up ahead of 1280x720 (921600).
     */
    private void readPreviewSizes(CameraCharacteristics characteristics) {
        if (previewSizes.isEmpty()) {
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map != null) {
                final Size[] outputSizes = map.getOutputSizes(SurfaceTexture.class);
                if (outputSizes != null && outputSizes.length > 0) {
                    for (Size size : outputSizes) {
                        MTCamera.PreviewSize previewSize = toPreviewSize(size);
                        if (PreviewSizeQuirks.isPreviewSizeSafe(previewSize)) {
                            previewSizes.add(previewSize);
                        }
                    }
                    Collections.sort(previewSizes, new AreaComparator());
                }
            }
        }
    }

    /**
     * Same steps as readPreviewSizes, but over JPEG output sizes filtered by PictureSizeQuirks.
     */
    private void readPictureSizes(CameraCharacteristics characteristics) {
        if (pictureSizes.isEmpty()) {
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map != null) {
                final Size[] outputSizes = map.getOutputSizes(ImageFormat.JPEG);
                if (outputSizes != null && outputSizes.length > 0) {
                    for (Size size : outputSizes) {
                        MTCamera.PictureSize pictureSize = toPictureSize(size);
                        if (PictureSizeQuirks.isPictureSizeSafe(pictureSize)) {
                            pictureSizes.add(pictureSize);
                        }
                    }

                    Collections.sort(pictureSizes, new AreaComparator());
                }
            }
        }
    }

    private void readMaxAfRegions(CameraCharacteristics characteristics) {
        Integer regions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        maxAfRegions = regions == null ? 0 : regions.intValue();
    }

    /**
     * Turns each camera2 AF constant into its Camera1 name, with OFF named "fixed"; unknown
     * constants are skipped. Front cameras keep a mode only if isFocusModeSafe allows it, back
     * cameras only if isFocusModeSafeExtra does, and external cameras keep all, so readFacing must
     * run first.
     */
    private void readAfModes(CameraCharacteristics characteristics) {
        if (afModes.isEmpty()) {
            int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            if (modes != null) {
                for (int mode : modes) {
                    String desc = null;
                    switch (mode) {
                        case CameraCharacteristics.CONTROL_AF_MODE_AUTO:
                            desc = "auto";
                            break;
                        case CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE:
                            desc = "continuous-picture";
                            break;
                        case CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_VIDEO:
                            desc = "continuous-video";
                            break;
                        case CameraCharacteristics.CONTROL_AF_MODE_EDOF:
                            desc = "edof";
                            break;
                        case CameraCharacteristics.CONTROL_AF_MODE_MACRO:
                            desc = "macro";
                            break;
                        case CameraCharacteristics.CONTROL_AF_MODE_OFF:
                            desc = "fixed";
                            break;
                        default:
                            break;
                    }

                    if (desc != null) {
                        if ("FRONT_FACING".equals(getFacing()) && !FocusModeQuirks.isFocusModeSafe(desc)) {
                            continue;
                        }

                        if ("BACK_FACING".equals(getFacing()) && !FocusModeQuirks.isFocusModeSafeExtra(desc)) {
                            continue;
                        }
                        afModes.add(desc);
                    }
                }
            }
        }
    }

    /**
     * Fills the list only when flash is reported available and the list is still empty. Only the
     * auto-flash and always-flash AE constants map to names; the rest are skipped.
     */
    private void readAeModes(CameraCharacteristics characteristics) {
        Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        if (flashAvailable != null && flashAvailable && aeModes.isEmpty()) {
            int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);

            if (modes != null) {
                for (int mode : modes) {
                    String desc = null;
                    switch (mode) {
                        case CameraCharacteristics.CONTROL_AE_MODE_ON_AUTO_FLASH:
                            desc = "auto";
                            break;
                        case CameraCharacteristics.CONTROL_AE_MODE_ON_ALWAYS_FLASH:
                            desc = "on";
                            break;
                        default:
                            break;
                    }

                    if (desc != null) {
                        if ("FRONT_FACING".equals(getFacing()) && !FlashModeQuirks.isFlashModeSafe(desc)) {
                            continue;
                        }

                        if ("BACK_FACING".equals(getFacing()) && !FlashModeQuirks.isFlashModeSafeExtra(desc)) {
                            continue;
                        }

                        aeModes.add(desc);
                    }
                }
            }

            // "off" and "torch" are appended after the device modes without being looked up in the
            // device list. They pass the same facing-based quirk checks as the loop, so an
            // external camera always gets both.
            boolean addOffMode = (!"FRONT_FACING".equals(getFacing()) || FlashModeQuirks.isFlashModeSafe("off"))
                    && (!"BACK_FACING".equals(getFacing()) || FlashModeQuirks.isFlashModeSafeExtra("off"));
            if (addOffMode) {
                aeModes.add("off");
            }

            boolean addTorchMode = (!"FRONT_FACING".equals(getFacing()) || FlashModeQuirks.isFlashModeSafe("torch"))
                    && (!"BACK_FACING".equals(getFacing()) || FlashModeQuirks.isFlashModeSafeExtra("torch"));
            if (addTorchMode) {
                aeModes.add("torch");
            }
        }
    }

    private void readFlashAvailable(CameraCharacteristics characteristics) {
        Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        // A missing flag reads as false.
        this.flashAvailable = flashAvailable == null ? false : flashAvailable.booleanValue();
    }

    private void readMaxAeRegions(CameraCharacteristics characteristics) {
        Integer maxRegions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        maxAeRegions = maxRegions == null ? 0 : maxRegions.intValue();
    }

    /**
     * Limits are counts of compensation steps as camera2 reports them, and a missing range becomes
     * 0..0. AE lock availability is read here too and is false when absent.
     */
    private void readExposureCompensation(CameraCharacteristics characteristics) {
        Range<Integer> exposureCompensationRange = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        if (exposureCompensationRange == null) {
            exposureCompensationRange = new Range<>(0, 0);
        }

        maxExposureCompensation = exposureCompensationRange.getUpper();
        minExposureCompensation = exposureCompensationRange.getLower();

        Boolean aeLockAvailable = characteristics.get(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE);
        this.aeLockAvailable = aeLockAvailable != null && aeLockAvailable.booleanValue();
    }

    /**
     * Stays 0 until a device reports a maximum above 1, so until then isSmoothZoomSupported gives
     * false and getMaxZoomSteps gives 0.
     */
    private float maxDigitalZoom;
    private boolean digitalZoomSupported;

    private void readDigitalZoom(CameraCharacteristics characteristics) {
        Float maxDigitalZoomObj = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        digitalZoomSupported = maxDigitalZoomObj != null && maxDigitalZoomObj > 1;
        if (digitalZoomSupported) {
            // The value is kept as reported, so 4.5 stays 4.5. It is only written
            // when above 1; otherwise the earlier value stays (0 at first).
            maxDigitalZoom = maxDigitalZoomObj.floatValue();
        }
    }

    /**
     * Each Range's bounds are unboxed into a new int pair. A missing array leaves the list empty,
     * and the list is filled only while empty.
     */
    private void readFpsRanges(CameraCharacteristics characteristics) {
        if (fpsRanges.isEmpty()) {
            Range[] ranges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            if (ranges != null) {
                for (Range range : ranges) {
                    final int[] intRange = {0, 0};
                    intRange[0] = (Integer) range.getLower();
                    intRange[1] = (Integer) range.getUpper();
                    fpsRanges.add(intRange);
                }
            }
        }
    }

    @Override
    public boolean isFocusSupported() {
        return autoFocusAvailable;
    }

    /**
     * Clears the session choices and returns zoom to 1.0. Capability data read from
     * characteristics, along with rotation, aspectRatio, flashMode and focusMode, stays as it is.
     */
    public void reset() {
        selectedPreviewSize = null;
        selectedPictureSize = null;
        callback = null;
        physicalCameraId = null;
        logicalCameraId = null;
        captureMode = 0;
        zoomRatio = defaultZoom;
        frameRate = 0;
        lastFpsRange = null;
    }

    /**
     * Reads the AF region count from the stored characteristics on each call, not from
     * maxAfRegions. Returns false before characteristics are stored or when the key is missing.
     */
    public boolean hasAfMetering() {
        if (characteristics == null) {
            return false;
        }

        Integer maxAfRegions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        return maxAfRegions != null && maxAfRegions > 0;
    }

    public boolean hasAeMetering() {
        if (characteristics == null) {
            return false;
        }

        Integer maxAeRegions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        return maxAeRegions != null && maxAeRegions > 0;
    }

    @Override
    public String getFacing() {
        return facing;
    }

    @Override
    public int getOrientation() {
        return sensorOrientation;
    }

    @Override
    public boolean isFlashSupported() {
        return flashAvailable;
    }

    @Override
    public boolean isMeteringSupported() {
        return aeMeteringSupported;
    }

    public boolean isExposureCompensationSupported() {
        return exposureCompensationSupported;
    }

    public int getMaxExposureCompensation() {
        return maxExposureCompensation;
    }

    public int getMinExposureCompensation() {
        return minExposureCompensation;
    }

    /**
     * Returns the live list, not a copy, as the other list getters here do, so changes made by
     * callers change this object.
     */
    public List<int[]> getFpsRanges() {
        return fpsRanges;
    }

    @Override
    public List<MTCamera.PreviewSize> getSupportedPreviewSizes() {
        return previewSizes;
    }

    @Override
    public List<MTCamera.PictureSize> getSupportedPictureSizes() {
        return pictureSizes;
    }

    /**
     * Copies only width and height into the MTCamera size types kept in the sorted lists.
     */
    public static MTCamera.PreviewSize toPreviewSize(Size size) {
        return new MTCamera.PreviewSize(size.getWidth(), size.getHeight());
    }

    public static MTCamera.PictureSize toPictureSize(Size size) {
        return new MTCamera.PictureSize(size.getWidth(), size.getHeight());
    }

    public List<String> getAeModes() {
        return aeModes;
    }

    @Override
    public List<String> getSupportedFocusModes() {
        return afModes;
    }

    public float getMaxDigitalZoom() {
        return maxDigitalZoom;
    }

    @Override
    public MTCamera.PreviewSize getPreviewSize() {
        return selectedPreviewSize;
    }

    @Override
    public MTCamera.PictureSize getPictureSize() {
        return selectedPictureSize;
    }

    /**
     * Reverse of the naming in readAfModes, plus "infinity", which maps to AUTO; any other name
     * gives -1.
     */
    public static int parseAfMode(String afMode) {
        switch (afMode) {
            case "auto":
                return CameraCharacteristics.CONTROL_AF_MODE_AUTO;
            case "macro":
                return CameraCharacteristics.CONTROL_AF_MODE_MACRO;
            case "continuous-video":
                return CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_VIDEO;
            case "continuous-picture":
                return CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
            case "fixed":
                return CameraCharacteristics.CONTROL_AF_MODE_OFF;
            case "infinity":
                return CameraCharacteristics.CONTROL_AF_MODE_AUTO;
            case "edof":
                return CameraCharacteristics.CONTROL_AF_MODE_EDOF;
        }
        return -1;
    }

    // Orders sizes by ascending area.
    private static class AreaComparator implements Serializable, Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareArea((MTCamera.Size) lhs, (MTCamera.Size) rhs);
        }

        /**
         * Negative when lhs has the smaller area. For example, 1280x720 (921600) against 1920x1080
         * (2073600) gives -1152000, so 1280x720 sorts first.
         */
        public int compareArea(MTCamera.Size lhs, MTCamera.Size rhs) {
            return lhs.width * lhs.height - rhs.width * rhs.height;
        }
    }

    public int getCameraIndex() {
        return cameraIndex;
    }

    public CameraCaptureSession.CaptureCallback getCallback() {
        return callback;
    }

    public String getPhysicalCameraId() {
        return physicalCameraId;
    }

    public String getLogicalCameraId() {
        return logicalCameraId;
    }

    /**
     * rotation is the angle in degrees that MeteringAreaCalculator turns tap points by; frameRate
     * and lastFpsRange are cleared by reset.
     */
    int rotation;
    int frameRate;
    int[] lastFpsRange;
    private boolean videoStabilizationSupported;

    public int getRotation() {
        return rotation;
    }

    public float getZoomRatio() {
        return zoomRatio;
    }


    /**
     * Session choices returned by the getters below; reset does not clear them.
     */
    MTCamera.AspectRatio aspectRatio;
    String flashMode;
    String focusMode;

    @Override
    public boolean isSmoothZoomSupported() {
        return maxDigitalZoom > 1f;
    }

    @Override
    public boolean isVideoStabilizationSupported() {
        return videoStabilizationSupported;
    }

    /** Digital zoom in tenths: a 4x maximum gives 30 steps above 1x. */
    @Override
    public int getMaxZoomSteps() {
        return Math.max(0, Math.round((maxDigitalZoom - 1f) * 10));
    }

    /**
     * Tenths above 1x, on the same scale as getMaxZoomSteps: a ratio of 2.5 gives 15, and 1.0
     * gives 0. The result is not capped by getMaxZoomSteps.
     */
    @Override
    public int getZoom() {
        return Math.round((zoomRatio - 1f) * 10);
    }

    @Override
    public MTCamera.AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public void setAspectRatio(MTCamera.AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public String getFlashMode() {
        return flashMode;
    }

    @Override
    public String getFocusMode() {
        return focusMode;
    }

    /** The AE modes that drive the flash, named as Camera1 names flash modes. */
    @Override
    public List<String> getSupportedFlashModes() {
        return getAeModes();
    }
}
