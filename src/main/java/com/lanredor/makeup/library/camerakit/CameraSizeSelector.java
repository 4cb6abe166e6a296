package com.lanredor.makeup.library.camerakit;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.e;

import java.util.List;

/**
 * 相机尺寸选择器
 */
public class CameraSizeSelector extends MTCamera.e {
    /**
     * A null facing counts as front-facing in isFrontFacing, and a(boolean, boolean) returns it
     * unchanged.
     */
    private String facing;
    private CameraSettings settings;
    private String backName;
    private String frontName;
    private PictureSizeListener listener;
    private MTCamera.l pictureSize;

    public CameraSizeSelector(String facing, CameraSettings settings) {
        this.facing = facing;
        this.settings = settings;
    }

    /**
     * ratio, fallbackRatio and tolerance go into the first rule. When uSize is not null, a second
     * rule is added from its c and b fields. maxBase is passed to the final selection.
     */
    private MTCamera.j chooseSize(final List<MTCamera.j> list, final float ratio, final float fallbackRatio, final float tolerance, int maxBase
            , MTCamera.m uSize) {
        e src;
        (src = (new e())).a(new e.a_2(2, tolerance, ratio, fallbackRatio));
        if (uSize != null) {
            src.a(new e.c(uSize.c, uSize.b, 1));
        }

        return src.a(list, maxBase, MTCamera.j.a);
    }

    private MTCamera.l choosePictureSize(final List<MTCamera.l> list, final float ratio, final float tolerance, int maxBase,
                                         final MTCamera.m lSize) {
        e src;
        (src = new e()).a(new e.a_2(2, tolerance, ratio));
        if (lSize != null) {
            src.a(new e.c(lSize.c, lSize.b, 1));
        }

        return src.a(list, maxBase, null);
    }

    /**
     * Both ends count as a match. For example, 1.80 and 1.7778 with tolerance 0.05 differ by about
     * 0.022, so they match.
     */
    private boolean isWithinTolerance(final float first, final float second, final float tolerance) {
        return Math.abs(first - second) <= tolerance;
    }

    private boolean isFrontFacing() {
        String currentFacing;
        return (currentFacing = this.facing) == null || "FRONT_FACING".equals(currentFacing);
    }

    @Override
    protected MTCamera.k a(MTCamera.k params) {
        params.h = 1;
        params.d = CameraSettings.getBuilder(this.settings).orientation;
        params.i = CameraSettings.getBuilder(this.settings).ratio;
        return params;
    }

    @Override
    protected MTCamera.l a(final MTCamera.f cameraState, final MTCamera.j previewSize) {
        PictureSizeListener currentListener;
        if ((currentListener = this.listener) != null) {
            currentListener.onPictureSizeChanged(this.pictureSize);
        }

        return this.pictureSize;
    }

    @Override
    protected String a(MTCamera.f cameraState) {
        return super.a(cameraState);
    }

    @Override
    protected String a(boolean flag, boolean flag1) {
        return this.facing;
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
    protected String b(final MTCamera.f cameraState) {
        String name = this.isFrontFacing() ? this.frontName : this.backName;
        return name == null ? super.b(cameraState) : name;
    }

    public void setBackName(String backName) {
        this.backName = backName;
    }

    @Override
    protected MTCamera.j c(MTCamera.f cameraState) {
        MTCamera.b_2 ratio;
        float ratioValue = (ratio = CameraSettings.getBuilder(this.settings).ratio).a();
        MTCamera.b_2 adjustedRatio;
        // Two ratio constants are swapped for others before matching. Only ratioValue changes;
        // ratio itself stays the same.
        if (ratio == MTCamera.c.a) {
            adjustedRatio = MTCamera.c.c;
            ratioValue = adjustedRatio.a();
        } else if (ratio == MTCamera.c.g) {
            adjustedRatio = MTCamera.c.e;
            ratioValue = adjustedRatio.a();
        }

        float fallbackRatio = MTCamera.c.e.a();
        float tolerance = CameraSettings.getBuilder(this.settings).tolerance;
        int previewMaxBase = CameraSettings.getBuilder(this.settings).height;
        int pictureMaxBase = CameraSettings.getBuilder(this.settings).width;
        MTCamera.m lowerSize = CameraSettings.getBuilder(this.settings).lowerSize;
        MTCamera.m upperSize = CameraSettings.getBuilder(this.settings).upperSize;
        List<MTCamera.j> previewSizes = cameraState.l();
        MTCamera.j previewSize = this.chooseSize(previewSizes, ratioValue, fallbackRatio, tolerance, previewMaxBase, upperSize);
        // The ratio is b over c. For example, b 1280 and c 720 gives about 1.78.
        float previewRatio = 1.0F * (float) previewSize.b / (float) previewSize.c;
        List<MTCamera.l> pictureSizes = cameraState.k();
        MTCamera.l picture = this.choosePictureSize(pictureSizes, previewRatio, tolerance, pictureMaxBase, lowerSize);
        this.pictureSize = picture;
        // 预览比例无匹配的照片尺寸时，退回到默认比例
        if (picture == null && !this.isWithinTolerance(previewRatio, fallbackRatio, tolerance)) {
            // Skipped when the preview ratio is already within tolerance of the fallback ratio,
            // because the retry would choose the same sizes. Preview and picture are chosen again
            // together so their ratios still match.
            previewSize = this.chooseSize(previewSizes, fallbackRatio, fallbackRatio, tolerance, previewMaxBase, upperSize);
            this.pictureSize = this.choosePictureSize(pictureSizes, fallbackRatio, tolerance, pictureMaxBase, lowerSize);
        }

        // pictureSize is never left null after this method; MTCamera.l.a is the last resort.
        if (this.pictureSize == null) {
            this.pictureSize = MTCamera.l.a;
        }

        return previewSize;
    }

    public void setFrontName(String frontName) {
        this.frontName = frontName;
    }

    public interface PictureSizeListener {
        void onPictureSizeChanged(MTCamera.l pictureSize);
    }

    /**
     * Keeps a reference to the builder, not a copy, so builder setters called after build() still
     * change these settings.
     */
    public static class CameraSettings {
        private CameraSettingsBuilder builder;

        private CameraSettings(CameraSettingsBuilder builder) {
            this.builder = builder;
        }

        public MTCamera.b_2 getRatio() {
            return this.builder.ratio;
        }

        public int getOrientation() {
            return this.builder.orientation;
        }

        static CameraSettingsBuilder getBuilder(CameraSettings settings) {
            return settings.builder;
        }

    }

    /**
     * Width and height default to 100. There is no setter for tolerance, so it stays at 0.05.
     */
    public static class CameraSettingsBuilder {
        private int orientation;
        private int width = 100;
        private int height = 100;
        private MTCamera.b_2 ratio;
        private MTCamera.m lowerSize;
        private MTCamera.m upperSize;
        private float tolerance = 0.05F;

        public CameraSettingsBuilder(MTCamera.b_2 ratio) {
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

        public CameraSettingsBuilder setLowerSize(MTCamera.m lowerSize) {
            this.lowerSize = lowerSize;
            return this;
        }

        public CameraSettingsBuilder setUpperSize(MTCamera.m upperSize) {
            this.upperSize = upperSize;
            return this;
        }

        public CameraSettings build() {
            return new CameraSettings(this);
        }
    }
}
