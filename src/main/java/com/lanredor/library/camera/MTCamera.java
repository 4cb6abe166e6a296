/*
 * Defines the abstract camera API that a host drives through lifecycle and control calls, plus the
 * value types it uses: sizes, aspect ratios, preview layout settings, picture results and detected
 * security programs. Builder gathers a host, a parameter strategy and a graph of plugins. build()
 * picks a concrete base camera, wraps it in a StateCamera and then in a PluginDispatchCamera, and
 * hands the plugins their start timestamp and the focus host. ScaleMode holds the shared
 * AspectRatio instances that aspectRatios lists and that CameraConfig compares by reference. Its
 * fullScreen ratio is mutable shared state, set through setFullScreenSize.
 */
package com.lanredor.library.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.lanredor.library.camera.listener.TimestampListener;
import com.lanredor.library.camera.listener.base.BaseListener;
import com.lanredor.library.camera.util.TraceUtils;
import com.lanredor.library.renderarch.arch.data.model.ByteArrayState;
import com.lanredor.library.renderarch.arch.data.model.ImageBufferState;
import com.lanredor.library.renderarch.gles.fbo.Fbo;

import java.util.ArrayList;
import java.util.List;

public abstract class MTCamera {

    /**
     * 相机宽高比例列表
     */
    public static final List<AspectRatio> aspectRatios = new ArrayList<AspectRatio>() {
        {
            // Holds the eight fixed ScaleMode ratios and leaves out fullScreen, whose ratio is NaN
            // until setFullScreenSize. The list itself is a plain ArrayList, so any change to it
            // is seen by every reader.
            add(ScaleMode.ratio18to9);
            add(ScaleMode.ratio16to9);
            add(ScaleMode.ratio235to1);
            add(ScaleMode.ratio4to3);
            add(ScaleMode.ratio1to1);
            add(ScaleMode.ratio9to16);
            add(ScaleMode.ratio3to4);
            add(ScaleMode.ratio1to235);
        }
    };

    /**
     * One detected security program, described by its name, package, version, vendor fields and an
     * Intent that opens it. It is Parcelable so it can be passed through Intents and Bundles.
     */
    public static class SecurityProgram implements Parcelable {

        private String mPackageName;

        /**
         * May be null, in which case launch does nothing.
         */
        private Intent mIntent;

        private String mName;

        private String mVersionName;

        /**
         * A value of 0 makes MTCameraCompat leave the "#" version suffix off the guide address.
         */
        private int mVersionCode;

        private String mBrand;

        private String mType;

        private String mManufacturer;

        private String mValue;

        /**
         * The read order must mirror writeToParcel exactly: name, package, version name, version
         * code, intent, type, brand, manufacturer, value. Reordering one side without the other
         * shifts every later field.
         */
        protected SecurityProgram(Parcel in) {
            mName = in.readString();
            mPackageName = in.readString();
            mVersionName = in.readString();
            mVersionCode = in.readInt();
            mIntent = in.readParcelable(Intent.class.getClassLoader());
            mType = in.readString();
            mBrand = in.readString();
            mManufacturer = in.readString();
            mValue = in.readString();
        }

        /**
         * The argument order differs from both the field order and the parcel order, so callers
         * must match arguments by name, not position.
         */
        public SecurityProgram(String name,
                               Intent intent,
                               int versionCode,
                               String versionName,
                               String packageName,
                               String brand,
                               String manufacturer,
                               String type,
                               String value) {
            this.mName = name;
            this.mIntent = intent;
            this.mVersionCode = versionCode;
            this.mVersionName = versionName;
            this.mPackageName = packageName;
            this.mBrand = brand;
            this.mType = type;
            this.mManufacturer = manufacturer;
            this.mValue = value;
        }

        public String getName() {
            return mName;
        }

        public String getPackageName() {
            return mPackageName;
        }

        /**
         * Returns quietly when either the activity or the stored Intent is null. Otherwise any
         * exception from startActivity, such as ActivityNotFoundException, reaches the caller.
         */
        public void launch(Activity activity) {
            if (activity == null) {
                return;
            }
            if (mIntent != null) {
                activity.startActivity(mIntent);
            }
        }

        public int getVersionCode() {
            return mVersionCode;
        }

        public String getVersionName() {
            return mVersionName;
        }

        public String getType() {
            return mType;
        }

        public String getBrand() {
            return mBrand;
        }

        public String getManufacturer() {
            return mManufacturer;
        }

        public String getValue() {
            return mValue;
        }

        /**
         * Produces the short code that MTCameraCompat puts in the guide address. A non-empty
         * manufacturer takes precedence: it is lowercased and matched against six known names,
         * each of which maps to itself, so a mixed-case known name comes back lowercased. Only
         * when the manufacturer is empty is the package name looked up in a fixed table, where
         * some pairs of packages share one code. Unknown names and an empty package name give
         * null.
         */
        public String getShortPackageName() {
            if (TextUtils.isEmpty(mManufacturer)) {
                if (TextUtils.isEmpty(mPackageName)) {
                    return null;
                }
                switch (mPackageName) {
                    case "com.tencent.qqpimsecure":
                        return "sjgj";
                    case "com.qihoo360.mobilesafe":
                    case "com.qihoo.antivirus":
                        return "qihoo";
                    case "com.lbe.security":
                        return "lbe";
                    case "com.iqoo.secure":
                        return "igj";
                    case "com.lenovo.safecenter":
                        return "laq";
                    case "com.yulong.android.seccenter":
                    case "com.yulong.android.security":
                        return "kgj";
                    case "com.coloros.safecenter":
                        return "oppo";
                    case "com.zte.heartyservice":
                        return "zxgj";
                    case "com.kingroot.master":
                        return "jhds";
                }
                return null;
            }
            // Lowercasing lets any letter case of a known name match the lowercase case labels
            // below.
            String manufacturer = mManufacturer.toLowerCase();
            switch (manufacturer) {
                case "huawei":
                    return "huawei";
                case "xiaomi":
                    return "xiaomi";
                case "meizu":
                    return "meizu";
                case "meitu":
                    return "meitu";
                case "htc":
                    return "htc";
                case "samsung":
                    return "samsung";
            }
            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags are not passed on to the nested Intent, which is always written with 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mName);
            dest.writeString(mPackageName);
            dest.writeString(mVersionName);
            dest.writeInt(mVersionCode);
            dest.writeParcelable(mIntent, 0);
            dest.writeString(mType);
            dest.writeString(mBrand);
            dest.writeString(mManufacturer);
            dest.writeString(mValue);
        }

        /**
         * Android rebuilds instances from a Parcel through this public static field, which must be
         * named CREATOR.
         */
        public static final Creator<SecurityProgram> CREATOR = new Creator<SecurityProgram>() {
            @Override
            public SecurityProgram createFromParcel(Parcel in) {
                return new SecurityProgram(in);
            }

            @Override
            public SecurityProgram[] newArray(int size) {
                return new SecurityProgram[size];
            }
        };

        /**
         * Checks run in order: equal package names give true, then equal brands give true, then
         * the manufacturers decide. Each check counts only when both sides are non-null. Example:
         * different packages with the same brand give true. Two distinct objects with no field
         * non-null on both sides give false.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SecurityProgram that = (SecurityProgram) o;
            if (mPackageName != null && that.mPackageName != null) {
                if (mPackageName.equals(that.mPackageName)) {
                    return true;
                }
            }
            if (mBrand != null && that.mBrand != null) {
                if (mBrand.equals(that.mBrand)) {
                    return true;
                }
            }
            if (mManufacturer != null && that.mManufacturer != null) {
                return mManufacturer.equals(that.mManufacturer);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // equals can match on package name, brand or manufacturer alone, so no field can be
            // hashed without breaking equal objects having equal hashes.
            return 0;
        }

        @Override
        public String toString() {
            return "SecurityProgram{" +
                    "mPackageName='" + mPackageName + '\'' +
                    ", mIntent=" + mIntent +
                    ", mName='" + mName + '\'' +
                    ", mVersionName='" + mVersionName + '\'' +
                    ", mVersionCode=" + mVersionCode +
                    '}';
        }
    }

    /**
     * A plain public holder that pairs a captured picture's bytes with the ratio, crop, rotations
     * and mirror flag needed to read them. Nothing is checked when fields are set.
     */
    public static class PictureInfo {

        public AspectRatio aspectRatio;

        public RectF cropRect;

        public int rotation;

        public byte[] data;

        public int exif;

        public int exifRotation;

        public int deviceOrientation;

        public boolean mirror;

        public String flashMode;

        /**
         * Leaves out data and flashMode, so printing a picture never dumps its byte array.
         */
        @Override
        public String toString() {
            return "PictureInfo{" +
                    "aspectRatio=" + aspectRatio +
                    ", cropRect=" + cropRect +
                    ", exif=" + exif +
                    ", exifRotation=" + exifRotation +
                    ", rotation=" + rotation +
                    ", deviceOrientation=" + deviceOrientation +
                    ", mirror=" + mirror +
                    '}';
        }
    }

    /**
     * A plain holder that groups a render target with the frame's buffer state and info state.
     */
    public static class CameraComponents {
        public Fbo renderTarget;
        public ImageBufferState frameData;
        public ByteArrayState frameInfo;
    }

    /**
     * DEFAULT is 640 x 480. Because Size.equals only checks instanceof Size, a PreviewSize equals
     * a PictureSize with the same dimensions.
     */
    public static class PreviewSize extends Size {

        public static final PreviewSize DEFAULT = new PreviewSize(640, 480);

        public PreviewSize(int width, int height) {
            super(width, height);
        }

    }

    public static class PictureSize extends Size {
        public static final PictureSize DEFAULT = new PictureSize(640, 480);

        public PictureSize(int width, int height) {
            super(width, height);
        }

    }

    /**
     * An immutable width and height. Both are final, so a Size can be shared and used as a map
     * key.
     */
    public static class Size {

        public final int width;

        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Compares only width and height, for any subclass. For example, PreviewSize(640,
         * 480).equals(PictureSize(640, 480)) is true.
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Size)) {
                return false;
            }
            Size dimen = (Size) obj;
            return width == dimen.width && height == dimen.height;
        }

        /**
         * Example: 640 x 480 hashes to 640 * 32713 + 480 = 20936800. Equal sizes always give equal
         * hashes, as equals requires.
         */
        @Override
        public int hashCode() {
            return width * 32713 + height;
        }

        @Override
        public String toString() {
            return width + " x " + height;
        }
    }

    /** Takes a picture; with shutterSound the shutter sound plays. */
    public abstract void takePicture(boolean shutterSound);

    public abstract boolean setFlashMode(String flashMode);

    public abstract boolean setPreviewParams(CameraConfig params);

    public abstract void onResume();

    public abstract boolean isCameraOpenable();

    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract boolean isPreviewActive();

    public abstract boolean isCameraProcessing();

    public abstract boolean isCanTakePicture();

    /**
     * Returns the matching constant for the four known flash mode names and null for anything
     * else, so a null result marks an unknown name. A null mode throws NullPointerException,
     * because a switch on a String dereferences it.
     */
    public static String normalizeFlashMode(String mode) {
        switch (mode) {
            case "on": {
                return "on";
            }
            case "off": {
                return "off";
            }
            case "auto": {
                return "auto";
            }
            case "torch": {
                return "torch";
            }
        }
        return null;
    }

    /**
     * Works like normalizeFlashMode for the seven focus mode names. Matching is exact and
     * case-sensitive, so "Auto" gives null.
     */
    public static String normalizeFocusMode(String mode) {
        switch (mode) {
            case "auto": {
                return "auto";
            }
            case "continuous-picture": {
                return "continuous-picture";
            }
            case "continuous-video": {
                return "continuous-video";
            }
            case "infinity": {
                return "infinity";
            }
            case "fixed": {
                return "fixed";
            }
            case "macro": {
                return "macro";
            }
            case "edof": {
                return "edof";
            }
        }
        return null;
    }

    public abstract boolean setFocusMode(String focusMode);

    /** A focus or metering area in camera coordinates (-1000..1000) with its weight. */
    public static class CameraArea {
        public final int weight;
        public final Rect rect;

        public CameraArea(int weight, Rect rect) {
            this.weight = weight;
            this.rect = rect;
        }
    }

    /**
     * Takes a snapshot of outRect: the edges go into final ints and rect is a new Rect. Later
     * changes to the caller's outRect therefore do not reach this object.
     */
    public static class CropRect {

        public final int index;

        public final int left;

        public final int top;

        public final int right;

        public final int bottom;

        public final Rect rect;

        public CropRect(int index, Rect outRect) {
            this.index = index;
            left = outRect.left;
            top = outRect.top;
            right = outRect.right;
            bottom = outRect.bottom;
            rect = new Rect(outRect);
        }
    }

    /**
     * A label plus a width and height whose quotient is the ratio. The size can change only
     * through the protected setters, which ScaleMode uses for fullScreen.
     */
    public static class AspectRatio {

        private final String label;

        private float width;

        private float height;

        public AspectRatio(String label, float width, float height) {
            this.label = label;
            this.width = width;
            this.height = height;
        }

        /**
         * Uses float division, so it never throws. Example: ratio235to1 gives 47 / 20 = 2.35.
         * fullScreen gives NaN until setFullScreenSize has run, and a zero height gives Infinity
         * or NaN.
         */
        public float getRatio() {
            return width / height;
        }

        protected void setHeight(float height) {
            this.height = height;
        }

        protected void setWidth(float width) {
            this.width = width;
        }

        /**
         * Returns the label alone, which is what CameraConfig.toString prints for the ratio.
         */
        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Shared AspectRatio instances. CameraConfig.equals matches ratios by reference, so code must
     * pass these exact objects rather than new AspectRatio instances with the same numbers.
     */
    public static class ScaleMode {
        public static AspectRatio fullScreen = new AspectRatio("[Full Screen]", Float.NaN, Float.NaN);
        public static AspectRatio ratio18to9 = new AspectRatio("[AspectRatio 18:9]", 18f, 9f);
        public static AspectRatio ratio16to9 = new AspectRatio("[AspectRatio 16:9]", 16f, 9f);
        public static AspectRatio ratio9to16 = new AspectRatio("[AspectRatio 9:16]", 9f, 16f);
        public static AspectRatio ratio4to3 = new AspectRatio("[AspectRatio 4:3]", 4f, 3f);
        public static AspectRatio ratio3to4 = new AspectRatio("[AspectRatio 3:4]", 3f, 4f);
        public static AspectRatio ratio1to1 = new AspectRatio("[AspectRatio 1:1]", 1f, 1f);
        /**
         * 2.35:1 is stored as the whole numbers 47:20, and 47 / 20 = 2.35.
         */
        public static AspectRatio ratio235to1 = new AspectRatio("[AspectRatio 2.35:1]", 47f, 20f);
        public static AspectRatio ratio1to235 = new AspectRatio("[AspectRatio 1:2.35]", 20f, 47f);

        /**
         * Stores the larger side as the width and the smaller as the height, so fullScreen is
         * always landscape. Example: (1080, 1920) and (1920, 1080) both give 1920:1080, a ratio of
         * about 1.78. It changes the shared object, so every holder of fullScreen sees the new
         * ratio.
         */
        public static void setFullScreenSize(int width, int height) {
            int minSize = Math.min(width, height);
            int maxSize = Math.max(width, height);
            fullScreen.setHeight(minSize);
            fullScreen.setWidth(maxSize);
        }
    }


    /**
     * Layout settings for placing the preview surface and the preview within their view:
     * alignment, offsets, margins and an optional aspect ratio. The no-argument constructor starts
     * every number at 0 and aspectRatio at null.
     */
    public static class CameraConfig {

        public int surfaceAlign;

        public int surfaceOffsetX;

        public int surfaceOffsetY;

        public int previewMarginLeft;

        public int previewMarginTop;

        public int previewMarginRight;

        public int previewMarginBottom;

        public int previewOffsetX;

        public int previewOffsetY;

        public int previewAlign;

        public AspectRatio aspectRatio;

        /** The size of the view the preview is laid out in; 0 keeps the layout's own size. */
        public int viewWidth;

        public int viewHeight;

        public CameraConfig() {
            aspectRatio = null;
            surfaceOffsetX = 0;
            previewOffsetX = 0;
            surfaceAlign = 0;
            surfaceOffsetY = 0;
            previewMarginLeft = 0;
            previewMarginTop = 0;
            previewMarginRight = 0;
            previewMarginBottom = 0;
            previewOffsetY = 0;
            previewAlign = 0;
        }

        /**
         * Resets the fields, then copies exactly the fields that equals and hashCode use, so
         * copy() always equals its source.
         */
        protected CameraConfig(CameraConfig params) {
            aspectRatio = null;
            surfaceOffsetX = 0;
            previewOffsetX = 0;
            surfaceAlign = 0;
            surfaceOffsetY = 0;
            previewMarginLeft = 0;
            previewMarginTop = 0;
            previewMarginRight = 0;
            previewMarginBottom = 0;
            previewOffsetY = 0;
            previewAlign = 0;

            previewMarginLeft = params.previewMarginLeft;
            previewMarginTop = params.previewMarginTop;
            previewMarginRight = params.previewMarginRight;
            previewMarginBottom = params.previewMarginBottom;
            surfaceAlign = params.surfaceAlign;
            surfaceOffsetY = params.surfaceOffsetY;
            aspectRatio = params.aspectRatio;
            previewOffsetY = params.previewOffsetY;
            previewAlign = params.previewAlign;
        }

        public CameraConfig copy() {
            return new CameraConfig(this);
        }

        /**
         * Uses instanceof, so a subclass instance can equal a plain CameraConfig that holds the
         * same values.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (!(obj instanceof CameraConfig)) {
                return false;
            }

            CameraConfig other = (CameraConfig) obj;
            if (previewOffsetY != other.previewOffsetY)
                return false;
            if (previewAlign != other.previewAlign)
                return false;
            if (surfaceAlign != other.surfaceAlign)
                return false;
            if (surfaceOffsetY != other.surfaceOffsetY)
                return false;

            if (previewMarginLeft != other.previewMarginLeft)
                return false;
            if (previewMarginTop != other.previewMarginTop)
                return false;
            if (previewMarginRight != other.previewMarginRight)
                return false;
            if (previewMarginBottom != other.previewMarginBottom)
                return false;

            // Compares by reference, because AspectRatio does not override equals. Only the same
            // shared ScaleMode instance matches.
            if (aspectRatio != other.aspectRatio)
                return false;

            return true;
        }

        /**
         * Mixes the same fields that equals compares, using the usual multiplier of 31.
         * aspectRatio adds its identity hash, which matches the reference comparison in equals.
         */
        @Override
        public int hashCode() {
            int result = surfaceAlign;
            result = 31 * result + surfaceOffsetY;
            result = 31 * result + previewMarginLeft;
            result = 31 * result + previewMarginTop;
            result = 31 * result + previewMarginRight;
            result = 31 * result + previewMarginBottom;
            result = 31 * result + previewOffsetY;
            result = 31 * result + previewAlign;

            result = 31 * result + ((aspectRatio != null) ? aspectRatio.hashCode() : 0);

            return result;
        }

        @Override
        public String toString() {
            return "PreviewParams{" +
                    "surfaceAlign=" + surfaceAlign +
                    ", surfaceOffsetY=" + surfaceOffsetY +
                    ", previewMarginLeft=" + previewMarginLeft +
                    ", previewMarginTop=" + previewMarginTop +
                    ", previewMarginRight=" + previewMarginRight +
                    ", previewMarginBottom=" + previewMarginBottom +
                    ", previewOffsetY=" + previewOffsetY +
                    ", previewAlign=" + previewAlign +
                    ", aspectRatio=" + aspectRatio +
                    '}';
        }
    }

    public abstract boolean isFrontCameraOpened();

    public abstract boolean isBackCameraOpened();

    public abstract void onPause();

    /**
     * 按触摸位置对焦和测光
     */
    public abstract void setFocusArea(int x, int y, Rect area, int viewWidth, int viewHeight, boolean focus,
            boolean metering);

    public abstract void setZoom(int zoom);

    public abstract CameraConfig getPreviewParams();

    public abstract CameraInfo getCameraInfo();

    public abstract boolean switchCamera();

    /** Stops the preview ahead of closing the camera. */
    public abstract void closeCamera();

    public abstract void onDestroy();

    public abstract void setDisplayOrientation(int displayOrientation);

    public abstract Handler getHandler();

    /**
     * The open camera's capabilities and current settings. All members are getters except
     * setAspectRatio.
     */
    public interface CameraInfo {
        String getCameraId();

        /** "FRONT_FACING" or "BACK_FACING". */
        String getFacing();

        /** The sensor orientation in degrees. */
        int getOrientation();

        boolean isFlashSupported();

        boolean isFocusSupported();

        boolean isMeteringSupported();

        boolean isSmoothZoomSupported();

        boolean isVideoStabilizationSupported();

        PreviewSize getPreviewSize();

        PictureSize getPictureSize();

        List<PreviewSize> getSupportedPreviewSizes();

        List<PictureSize> getSupportedPictureSizes();

        int getMaxZoomSteps();

        int getZoom();

        AspectRatio getAspectRatio();

        String getFlashMode();

        String getFocusMode();

        void setAspectRatio(AspectRatio aspectRatio);

        List<String> getSupportedFocusModes();

        List<String> getSupportedFlashModes();
    }

    /**
     * Default parameter choices. Subclass it and pass the subclass to Builder.setParamStrategy to
     * change any of them. The defaults return params unchanged, pick flash "off" and focus
     * "continuous-picture", give -1 as the camera id and return null for sizes, the fps range, the
     * exposure lock and the flash override.
     */
    public static class ParamStrategy {

        protected CameraConfig adjustPreviewParams(CameraConfig params) {
            return params;
        }

        protected String getFlashMode(CameraInfo params) {
            return "off";
        }

        protected int[] getPreviewFpsRange() {
            return null;
        }

        protected Boolean getAutoExposureLock() {
            return null;
        }

        protected String getFocusMode(CameraInfo params) {
            return "continuous-picture";
        }

        protected int getDefaultCameraId() {
            return -1;
        }

        protected PreviewSize selectPreviewSize(CameraInfo parameters) {
            return null;
        }

        protected PictureSize selectPictureSize(CameraInfo parameters, PreviewSize previewSize) {
            return null;
        }

        protected boolean isFocusEnabled() {
            return true;
        }

        protected String getFlashModeOverride(boolean frontCam, boolean flashSupported) {
            return null;
        }
    }

    /**
     * Collects camera options. Nothing is opened until build(), and each build() call asks for a
     * new base camera from the current settings.
     */
    public static class Builder {

        public CameraHost host;

        /**
         * Has no setter. createBaseCamera assigns it, so it stays null until the first build().
         */
        com.lanredor.library.camera.strategy.CameraStrategy sizeStrategy;

        /**
         * Holds the value passed to setFacing, unchanged.
         */
        int cameraId;

        private CameraCreator cameraCreator;

        ParamStrategy paramStrategy = new ParamStrategy();

        boolean debugEnabled = false;

        /**
         * setFacing does not touch this graph. addComponent adds nodes to it, and build() reads
         * its outputs and sources.
         */
        public com.lanredor.library.camera.graph.NodeGraph plugins = new com.lanredor.library.camera.graph.NodeGraph.NodeBuilder()
                .build("NORMAL");

        boolean fastCapture;

        boolean autoStart;

        protected boolean useV2Camera;

        boolean autoRotate;

        /** The XML resource listing the security apps to look for; 0 for the library's list. */
        int securityProgramType;

        boolean highlightScreen;

        boolean showCoverOnSwitchCamera = true;

        boolean fullScreenCrop;

        private long createTime;

        /**
         * The timestamp is taken here, not in build(), so TimestampListener outputs get the time
         * the builder was created. context is the hosting Activity or Fragment.
         */
        public Builder(Object context) {
            createTime = com.lanredor.library.renderarch.gl.Clock.nanoTime();
            autoRotate = false;
            fastCapture = true;
            autoStart = true;
            useV2Camera = false;
            host = new CameraHost(context);
            // build() calls this again with the same context before creating the camera.
            CameraInitializer.init(host.getContext());
        }

        public Builder setFacing(int facing) {
            this.cameraId = facing;
            return this;
        }

        public Builder setParamStrategy(ParamStrategy strategy) {
            paramStrategy = strategy;
            return this;
        }

        public Builder setSecurityProgramType(int securityProgramType) {
            this.securityProgramType = securityProgramType;
            return this;
        }

        public Builder addComponent(com.lanredor.library.camera.graph.GraphAware graphAware) {
            plugins.addNode(graphAware);
            return this;
        }

        /**
         * Only switches CameraLogger on or off. debugEnabled is set by setTraceEnabled instead.
         */
        public Builder setDebug(boolean debug) {
            com.lanredor.library.camera.util.CameraLogger.setEnabled(debug);
            return this;
        }

        /**
         * Wraps the base camera twice: first in a StateCamera, then in a PluginDispatchCamera that
         * also receives this builder. Each output that is a TimestampListener then gets the
         * finished camera and createTime. Each source that is a ManualFocusListener is attached to
         * the StateCamera's focus host. The graph must be read after both wrappers exist, because
         * the listeners need those objects.
         */
        public MTCamera build() {
            CameraInitializer.init(host.getContext());
            com.lanredor.library.camera.basecamera.StateCamera stateCamera = createBaseCamera();

            PluginDispatchCamera camera = new PluginDispatchCamera(stateCamera, this);
            final ArrayList<BaseListener> outputs = plugins.getOutputs();
            for (int i = 0; i < outputs.size(); i++) {
                if (outputs.get(i) instanceof TimestampListener) {
                    ((TimestampListener) outputs.get(i)).onTimestamp(camera, createTime);
                }
            }

            final ArrayList<com.lanredor.library.camera.graph.SourceNode> sources = plugins.getSources();
            for (int i = 0; i < sources.size(); i++) {
                if (sources.get(i) instanceof com.lanredor.library.camera.focus.ManualFocusListener) {
                    ((com.lanredor.library.camera.focus.ManualFocusListener) sources.get(i)).attach(stateCamera.getFocusHost());
                }
            }
            return camera;
        }

        /**
         * Sets both the builder's debugEnabled flag and the global TraceUtils switch.
         */
        public Builder setTraceEnabled(boolean enabled) {
            debugEnabled = enabled;
            TraceUtils.setEnabled(enabled);
            return this;
        }

        /**
         * A non-null result from cameraCreator wins. Otherwise the builder's useV2Camera is the
         * default, overridden only when the strategy is configured and isAvailable() is non-null;
         * Camera2 is then used only if that value is true and the device reports full hardware
         * support. Example: builder false, strategy configured with TRUE and full support gives
         * Camera2Impl; a configured strategy with null keeps false and gives BaseCameraImpl.
         * sizeStrategy is rebuilt from StrategyManager on every call.
         */
        protected com.lanredor.library.camera.basecamera.StateCamera createBaseCamera() {
            sizeStrategy = (new com.lanredor.library.camera.strategy.CameraStrategy.StrategyBuilder())
                    .withInitialized(com.lanredor.library.camera.strategy.StrategyManager.getInstance().isInitialized())
                    .withCachedStrategy(com.lanredor.library.camera.strategy.StrategyManager.getInstance().getCachedStrategy()).build();

            com.lanredor.library.camera.basecamera.BaseCamera baseCamera = null;

            if (cameraCreator != null) {
                baseCamera = cameraCreator.createCamera(host.getContext());
            }

            if (baseCamera == null) {
                // A local copy, so the strategy's override never changes the builder's own
                // useV2Camera field.
                boolean useV2Camera = this.useV2Camera;
                if (sizeStrategy.isConfigured()) {
                    Boolean availableV2 = sizeStrategy.isAvailable();
                    if (availableV2 != null) {
                        // The null check above keeps this unboxing from throwing.
                        useV2Camera = availableV2 && com.lanredor.library.camera.util.CameraUtils.isFullHardwareSupported(host.getContext().getApplicationContext());
                    }
                }

                if (useV2Camera) {
                    baseCamera = new com.lanredor.library.camera.basecamera.v2.Camera2Impl(host.getContext());
                } else {
                    baseCamera = new com.lanredor.library.camera.basecamera.BaseCameraImpl(host.getContext());
                }
            }

            return new com.lanredor.library.camera.basecamera.StateCamera(baseCamera);
        }
    }

    /**
     * If the creator returns null, createBaseCamera falls back to its own choice of base camera.
     */
    public interface CameraCreator {
        com.lanredor.library.camera.basecamera.BaseCamera createCamera(Context context);
    }

    abstract public void onSaveInstanceState(Bundle bundle);

    abstract public void onCreate(Bundle savedInstanceState);

    abstract public void onStart();

    abstract public void onStop();

    abstract public void onViewCreated(View view, Bundle savedInstanceState);

    /** The preview renderer's texture for the camera to draw into is ready. */
    public abstract void onSurfaceTextureAvailable(SurfaceTexture surface);

    public abstract void onSurfaceTextureDestroyed(SurfaceTexture surface);

    /** The preview renderer drew its first frame. */
    public abstract void dispatchFirstFrameCallback();

    /** Starts the preview again, e.g. after the renderer has recovered from an error. */
    public abstract void startCameraPreview();

    /** Whether the preview is cropped to the valid rect: while off, the whole frame is valid. */
    public abstract void setEnabled(boolean enabled);
}
