/*
 * Picks camera preview and picture sizes, the default camera id and the flash mode from the
 * settings and the facing it holds. selectPreviewSize first chooses the largest supported preview
 * near the requested ratio, then a picture size of the same shape, falling back to 4:3 and finally
 * to library defaults. It stores the picture size, and selectPictureSize returns that stored value
 * and reports it to the listener, so until selectPreviewSize has run it yields null. All size
 * rules come from the CameraSettingsBuilder that settings wraps.
 */
package com.lanredor.makeup.library.camerakit;

import com.lanredor.library.camera.MTCamera;

import java.util.List;

/**
 * 相机尺寸选择器
 */
public class CameraSizeSelector extends MTCamera.ParamStrategy {
    /**
     * A null facing counts as front-facing in isFrontFacing and in getDefaultCameraId.
     */
    private String facing;
    /**
     * Read through CameraSettings.getBuilder on each use, so it must be non-null before
     * adjustPreviewParams or selectPreviewSize runs.
     */
    private CameraSettings settings;
    /**
     * Flash mode names for the back and front cameras; getFlashMode uses the one for the current
     * facing, and null defers to the superclass.
     */
    private String backName;
    private String frontName;
    private PictureSizeListener listener;
    /**
     * Written only by selectPreviewSize; read and reported by selectPictureSize.
     */
    private MTCamera.PictureSize pictureSize;

    public CameraSizeSelector(String facing, CameraSettings settings) {
        this.facing = facing;
        this.settings = settings;
    }

    /**
     * The largest size within tolerance of ratio, or of fallbackRatio when none is; with uSize
     * set, sizes wider or taller than it are left out first. Null when nothing matches.
     */
    private MTCamera.PreviewSize chooseSize(final List<MTCamera.PreviewSize> list, final float ratio, final float fallbackRatio, final float tolerance,
                                            MTCamera.Size uSize) {
        MTCamera.PreviewSize best = null;
        // The second pass runs only when the first found nothing. Example with tolerance 0.05 and
        // sizes 1920x1080, 1280x720 and 1440x1080: a 16:9 ratio (about 1.78) picks 1920x1080 on
        // the first pass; if no 16:9 size existed, the 4:3 pass (about 1.33) would pick 1440x1080.
        for (int pass = 0; pass < 2 && best == null; pass++) {
            float target = pass == 0 ? ratio : fallbackRatio;
            for (MTCamera.PreviewSize size : list) {
                if (!isWithinTolerance((float) size.width / size.height, target, tolerance)) {
                    continue;
                }
                // The bound applies to each side on its own, so a size with a larger area is
                // dropped if either side exceeds uSize.
                if (uSize != null && (size.width > uSize.width || size.height > uSize.height)) {
                    continue;
                }
                // Strict comparison: of two sizes with equal area, the one listed first is kept.
                if (best == null || size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
        }
        return best;
    }

    /**
     * The smallest size within tolerance of ratio that is at least lSize, else the largest within
     * tolerance; null when no size has the ratio.
     */
    private MTCamera.PictureSize choosePictureSize(final List<MTCamera.PictureSize> list, final float ratio, final float tolerance,
                                                   final MTCamera.Size lSize) {
        MTCamera.PictureSize smallestAbove = null;
        MTCamera.PictureSize largest = null;
        for (MTCamera.PictureSize size : list) {
            if (!isWithinTolerance((float) size.width / size.height, ratio, tolerance)) {
                continue;
            }
            int area = size.width * size.height;
            if (largest == null || area > largest.width * largest.height) {
                largest = size;
            }
            // lSize is also checked side by side; with lSize null, only largest is tracked.
            if (lSize != null && size.width >= lSize.width && size.height >= lSize.height
                    && (smallestAbove == null || area < smallestAbove.width * smallestAbove.height)) {
                smallestAbove = size;
            }
        }
        // Example at 4:3 with lSize 1000x700 and sizes 4000x3000, 1600x1200 and 640x480: 1600x1200
        // is the smallest at or above the bound, so it wins over the largest, 4000x3000; with
        // lSize null, 4000x3000 is returned.
        return smallestAbove != null ? smallestAbove : largest;
    }

    private boolean isWithinTolerance(final float first, final float second, final float tolerance) {
        // Inclusive bound: a difference exactly equal to tolerance still matches.
        return Math.abs(first - second) <= tolerance;
    }

    private boolean isFrontFacing() {
        String currentFacing;
        // Exact, case-sensitive match: any other non-null string counts as back-facing.
        return (currentFacing = this.facing) == null || "FRONT_FACING".equals(currentFacing);
    }

    @Override
    protected MTCamera.CameraConfig adjustPreviewParams(MTCamera.CameraConfig params) {
        params.previewAlign = 1;
        params.previewMarginTop = CameraSettings.getBuilder(this.settings).orientation;
        params.aspectRatio = CameraSettings.getBuilder(this.settings).ratio;
        return params;
    }

    @Override
    protected MTCamera.PictureSize selectPictureSize(final MTCamera.CameraInfo cameraState, final MTCamera.PreviewSize previewSize) {
        // The result comes from the last selectPreviewSize run, and the listener hears it on every
        // call, whether it changed or not.
        PictureSizeListener currentListener;
        if ((currentListener = this.listener) != null) {
            currentListener.onPictureSizeChanged(this.pictureSize);
        }

        return this.pictureSize;
    }

    @Override
    protected String getFocusMode(MTCamera.CameraInfo cameraState) {
        return super.getFocusMode(cameraState);
    }

    @Override
    protected int getDefaultCameraId() {
        // Returns the facing constants of the android.hardware.Camera API for the front or back
        // camera.
        return this.isFrontFacing() ? android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT
                : android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public void setSettings(final CameraSettings settings) {
        this.settings = settings;
    }

    public void setListener(PictureSizeListener listener) {
        this.listener = listener;
    }

    public void setFacing(String facing) {
        this.facing = facing;
    }

    @Override
    protected String getFlashMode(final MTCamera.CameraInfo cameraState) {
        String name = this.isFrontFacing() ? this.frontName : this.backName;
        return name == null ? super.getFlashMode(cameraState) : name;
    }

    public void setBackName(String backName) {
        this.backName = backName;
    }

    @Override
    protected MTCamera.PreviewSize selectPreviewSize(MTCamera.CameraInfo cameraState) {
        MTCamera.AspectRatio ratio;
        float ratioValue = (ratio = CameraSettings.getBuilder(this.settings).ratio).getRatio();
        MTCamera.AspectRatio adjustedRatio;
        // Full screen previews at 16:9 and 1:1 at 4:3; the view crops them. Only ratioValue
        // changes; ratio itself stays the same.
        if (ratio == MTCamera.ScaleMode.fullScreen) {
            adjustedRatio = MTCamera.ScaleMode.ratio16to9;
            ratioValue = adjustedRatio.getRatio();
        } else if (ratio == MTCamera.ScaleMode.ratio1to1) {
            adjustedRatio = MTCamera.ScaleMode.ratio4to3;
            ratioValue = adjustedRatio.getRatio();
        }

        // The fallback is always 4:3, whatever ratio was requested.
        float fallbackRatio = MTCamera.ScaleMode.ratio4to3.getRatio();
        float tolerance = CameraSettings.getBuilder(this.settings).tolerance;
        MTCamera.Size lowerSize = CameraSettings.getBuilder(this.settings).lowerSize;
        MTCamera.Size upperSize = CameraSettings.getBuilder(this.settings).upperSize;
        List<MTCamera.PreviewSize> previewSizes = cameraState.getSupportedPreviewSizes();
        // Only upperSize limits the preview; lowerSize applies only to the picture.
        MTCamera.PreviewSize previewSize = this.chooseSize(previewSizes, ratioValue, fallbackRatio, tolerance, upperSize);
        // A device with no size of either ratio keeps the library's default.
        if (previewSize == null) {
            previewSize = MTCamera.PreviewSize.DEFAULT;
        }
        // The ratio is width over height. For example, 1280 by 720 gives about 1.78.
        float previewRatio = 1.0F * (float) previewSize.width / (float) previewSize.height;
        // Pictures are matched to the ratio of the chosen preview rather than the requested one,
        // so the photo keeps the preview's shape.
        List<MTCamera.PictureSize> pictureSizes = cameraState.getSupportedPictureSizes();
        MTCamera.PictureSize picture = this.choosePictureSize(pictureSizes, previewRatio, tolerance, lowerSize);
        this.pictureSize = picture;
        // 预览比例无匹配的照片尺寸时，退回到默认比例
        if (picture == null && !this.isWithinTolerance(previewRatio, fallbackRatio, tolerance)) {
            // Runs only when the preview was not already 4:3. The fallback ratio is passed twice,
            // so both passes look for 4:3. If no 4:3 preview exists, the earlier preview is kept
            // while the picture is still sought at 4:3. Example: a 1920x1080 preview with no 16:9
            // picture sizes is swapped for the largest 4:3 preview.
            MTCamera.PreviewSize fallbackSize = this.chooseSize(previewSizes, fallbackRatio, fallbackRatio, tolerance, upperSize);
            if (fallbackSize != null) {
                previewSize = fallbackSize;
            }
            this.pictureSize = this.choosePictureSize(pictureSizes, fallbackRatio, tolerance, lowerSize);
        }

        // pictureSize is never left null after this method; the default is the last resort.
        if (this.pictureSize == null) {
            this.pictureSize = MTCamera.PictureSize.DEFAULT;
        }

        return previewSize;
    }

    public void setFrontName(String frontName) {
        this.frontName = frontName;
    }

    public interface PictureSizeListener {
        void onPictureSizeChanged(MTCamera.PictureSize pictureSize);
    }

    /**
     * Holds a reference to its builder rather than copies of its fields, so setters called on the
     * builder after build() change these settings too.
     */
    public static class CameraSettings {
        private CameraSettingsBuilder builder;

        private CameraSettings(CameraSettingsBuilder builder) {
            this.builder = builder;
        }

        public MTCamera.AspectRatio getRatio() {
            return this.builder.ratio;
        }

        public int getOrientation() {
            return this.builder.orientation;
        }

        /**
         * Package-level access used by the selector; a null settings argument throws a
         * NullPointerException here.
         */
        static CameraSettingsBuilder getBuilder(CameraSettings settings) {
            return settings.builder;
        }

    }

    /**
     * Defaults: orientation 0, width and height 100, tolerance 0.05 as an absolute difference of
     * width-over-height ratios, and null lower and upper sizes, which leave those bounds off.
     */
    public static class CameraSettingsBuilder {
        private int orientation;
        private int width = 100;
        private int height = 100;
        private MTCamera.AspectRatio ratio;
        private MTCamera.Size lowerSize;
        private MTCamera.Size upperSize;
        private float tolerance = 0.05F;

        /**
         * The ratio is needed: selectPreviewSize calls getRatio on it, so a null ratio fails
         * there.
         */
        public CameraSettingsBuilder(MTCamera.AspectRatio ratio) {
            this.ratio = ratio;
        }

        public CameraSettingsBuilder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public CameraSettingsBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public CameraSettingsBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public CameraSettingsBuilder setLowerSize(MTCamera.Size lowerSize) {
            this.lowerSize = lowerSize;
            return this;
        }

        public CameraSettingsBuilder setUpperSize(MTCamera.Size upperSize) {
            this.upperSize = upperSize;
            return this;
        }

        /**
         * The new settings share this builder instance instead of copying it.
         */
        public CameraSettings build() {
            return new CameraSettings(this);
        }
    }
}
