package com.lanredor.library.camera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

public class CameraUtils2 {

    /**
     * 获取camera的数量，兼容多种出错情况
     */
    public static int getCameraCount(Context context) {
        // A null context yields 0 even though the legacy camera count itself does not use the
        // context.
        if (context == null) {
            return 0;
        }
        // Any runtime failure while querying the legacy camera API is reported as no cameras.
        try {
            return Camera.getNumberOfCameras();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 判断设备是否具有多颗摄像头
     */
    public static boolean hasMultipleCameras(Context context) {
        return getCameraCount(context) >= 2;
    }

    /**
     * 判断设备是否具有双目摄像头
     */
    public static boolean hasDualCamera(Context context) {
        return getCameraCount(context) >= 2;
    }

    /**
     * 获取Int的setting
     */
    public static int getSettingInt(Context context, String key) {
        if (context == null) {
            return 0;
        }
        // Reads the image-orientation preference stored under key. A null context returns 0
        // without reaching CameraPrefs.
        return CameraPrefs.getImageOrientation(context, key);
    }

    /**
     * 设置Int的setting
     */
    public static void setSettingInt(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        CameraPrefs.setImageOrientation(context, key, value);
    }

    /**
     * 判断boolean的Setting是否开启了
     */
    public static boolean isSettingEnabled(Context context) {
        if (context == null) {
            return false;
        }
        // Reflects only the auto-mirror preference. A null context reads as disabled.
        return CameraPrefs.isAutoMirror(context);
    }

    /**
     * 设置boolean的Setting的开关
     */
    public static void setSettingBoolean(Context context, boolean value) {
        if (context == null) {
            return;
        }
        CameraPrefs.setAutoMirror(context, value);
    }

    /**
     * Picks a power-of-two sample size so that both decoded edges are at most targetSize. Example:
     * 4000x3000 with targetSize 1000 gives 4, which decodes to 1000x750. If the bounds decode
     * failed, outWidth and outHeight are -1 and the result is 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int targetSize) {
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;

        // 以目标尺寸为基准，缩小图
        while (width / inSampleSize > targetSize || height / inSampleSize > targetSize) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * 旋转位图
     *
     * @param bitmap     要旋转的位图
     * @param angle      旋转角度
     * @param needRecycle 是否回收位图
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float angle, boolean needRecycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        // A zero angle returns the same instance and never recycles it, even when needRecycle is
        // true.
        if (angle == 0) {
            return bitmap;
        }

        long time = System.currentTimeMillis();
        Bitmap outBitmap = null;

        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            outBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            // createBitmap may hand back the source itself, so recycling it then would destroy the
            // result.
            if (needRecycle && outBitmap != bitmap) {
                bitmap.recycle();
            }
        } catch (OutOfMemoryError e) {
            // On OOM the result is null and the input is not recycled, so the caller still owns
            // it.
            e.printStackTrace();
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo("MTCameraUtils", "Failed to rotate bitmap: " + e.getMessage());
            }
        } finally {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("MTCameraUtils", "Rotate bitmap: "
                        + (System.currentTimeMillis() - time) + "ms");
            }
        }
        return outBitmap;
    }

    /**
     * 按比例缩放Bitmap, targetWidth和targetHeight均对应于需要的目标像素值大小，不要按比例想当然的传进来
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight, boolean needRecycle) {

        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        // When both targets are 0 there is no scaling, and the input is returned as is.
        if (targetWidth == 0 && targetHeight == 0)
            return bitmap;

        // If the target aspect ratio differs from the bitmap's, the input is returned unscaled and
        // not recycled.
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // 按照宽高比缩放
        if (bitmapWidth * 1.0f / bitmapHeight != targetWidth * 1.0f / targetHeight)
            return bitmap;

        // 以目标尺寸为基准，缩小图
        float scaleRatio = targetWidth * 1.0f / bitmapWidth;

        long time = System.currentTimeMillis();
        Matrix matrix = new Matrix();

        // Only targetWidth sets the uniform ratio, and the aspect check makes the height land on
        // targetHeight. Example: 2000x1000 to 1000x500 gives 0.5.
        matrix.postScale(scaleRatio, scaleRatio);

        Bitmap outBitmap = null;

        try {
            outBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            if (needRecycle && outBitmap != bitmap) {
                bitmap.recycle();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo("MTCameraUtils", "Failed to scale bitmap: " + e.getMessage());
            }
        } finally {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("MTCameraUtils", "scale bitmap: "
                        + (System.currentTimeMillis() - time) + "ms");
            }
        }
        return outBitmap;
    }

    /**
     * Rotates, then mirrors, then crops, so the crop fractions refer to the rotated and mirrored
     * frame. With recycle true, each intermediate is freed by the next step. If any step returns
     * null, the result is null, and a null crop always gives null. Only Exception is caught, so an
     * OutOfMemoryError from cropping propagates.
     */
    public static Bitmap transformBitmap(Bitmap bitmap, int rotation,
                                         boolean flipH, RectF crop, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        try {
            Bitmap rotatedBitmap = rotateBitmap(bitmap, rotation, recycle);
            rotatedBitmap = flipH ? mirrorBitmap(rotatedBitmap, recycle) : rotatedBitmap;
            return cropBitmap(rotatedBitmap, crop, recycle);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * cropRectF holds fractions of the bitmap size in 0..1, not pixels.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, RectF cropRectF, boolean needRecycle) {
        if (bitmap == null || bitmap.isRecycled() || cropRectF == null) {
            return null;
        }

        // A 1x1 fraction means the full frame. The input is returned without a copy or recycle,
        // whatever left and top are.
        if (cropRectF.width() == 1 && cropRectF.height() == 1)
            return bitmap;

        long time = System.currentTimeMillis();
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();

        // The origin is truncated and the size rounded to the nearest pixel, then clamped to stay
        // inside the bitmap. Example: width 1000, left 0.25 and width fraction 0.5 give x 250 and
        // width 500.
        int st_x = (int) (cropRectF.left * bw);
        int st_y = (int) (cropRectF.top * bh);
        int crop_w = (int) (cropRectF.width() * bw + 0.5f);
        int crop_h = (int) (cropRectF.height() * bh + 0.5f);
        if ((st_x + crop_w) > bw)
            crop_w = bw - st_x;
        if ((st_y + crop_h) > bh)
            crop_h = bh - st_y;

        Bitmap outBitmap = null;

        // There is no OutOfMemoryError handling here, unlike rotate and mirror, so it reaches the
        // caller.
        outBitmap = Bitmap.createBitmap(bitmap, st_x, st_y, crop_w, crop_h);
        if (needRecycle && outBitmap != bitmap) {
            bitmap.recycle();
        }

        if (CameraLogger.isEnabled()) {
            CameraLogger.log("MTCameraUtils", "Crop bitmap: "
                    + (System.currentTimeMillis() - time) + "ms");
        }
        return outBitmap;
    }

    public static Bitmap mirrorBitmap(Bitmap bitmap, boolean needRecycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        long time = System.currentTimeMillis();
        Bitmap resultBitmap = null;
        try {
            Matrix matrix = new Matrix();
            // createBitmap shifts the mapped bounds back to the origin, so the negative x scale
            // needs no translate.
            matrix.preScale(-1f, 1f);
            resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (needRecycle && resultBitmap != bitmap) {
                bitmap.recycle();
            }
        } catch (OutOfMemoryError e) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo("CameraUtils", "mirror oom");
            }
        } finally {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("MTCameraUtils", "Mirror bitmap: "
                        + (System.currentTimeMillis() - time) + "ms");
            }
        }

        return resultBitmap;
    }

    /**
     * @param data    图像数据
     * @param maxSize 要缩放到的最大的宽或高的尺寸
     * @param degree  图像旋转角度
     * @param flipH   是否做水平镜像
     * @param crop    图像剪切率，有上下左右四个
     * @return 转换后的图像
     */
    public static Bitmap decodeThumbnail(byte[] data, int maxSize, int degree, boolean flipH, RectF crop) {
        long time = System.currentTimeMillis();
        Bitmap thumbnail = null;
        try {
            // Two passes: the first reads bounds only, so the sample size is chosen before any
            // pixels are allocated.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);

            // Power-of-two sampling only bounds the size: the decoded longer edge is at most
            // maxSize and may be much smaller.
            options.inSampleSize = calculateInSampleSize(options, maxSize);
            options.inJustDecodeBounds = false;

            thumbnail = BitmapFactory.decodeByteArray(data, 0, data.length, options);

            if (CameraLogger.isEnabled()) {
                CameraLogger.log("MTCameraUtils", "Decode bitmap: "
                        + (System.currentTimeMillis() - time) + "ms");
            }

            // The decoded bitmap is an intermediate. Passing recycle true leaves only the final
            // transformed bitmap alive.
            return transformBitmap(thumbnail, degree, flipH, crop, true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("MTCameraUtils",
                        "Process thumbnail bitmap: " + (System.currentTimeMillis() - time)
                                + "ms");
            }
        }

        // Reached after any Exception, including a null data array.
        return null;
    }

    /**
     * Consults only the first camera id. Returns -1 when there are no cameras or the query fails.
     * A missing level fails on unboxing and also yields -1.
     */
    public static int getHardwareSupportLevel(Context context) {
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            String[] cameraIdList = cameraManager.getCameraIdList();
            if (cameraIdList != null && cameraIdList.length > 0) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraIdList[0]);
                return characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (AssertionError e) {
            // AssertionError is an Error, not an Exception, so it needs its own catch to still
            // return -1.
            e.printStackTrace();
        }
        return -1;
    }

    public static boolean isFullHardwareSupported(Context context) {
        // Below API 26 the answer is always false, without querying the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int level = getHardwareSupportLevel(context);
            boolean isSupport = level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL
                    || level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3;
            //特殊处理 华为 获取的等级是0时也视为支持
            if ((level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
                    && "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
                isSupport = true;
            }
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("CameraInfo", "camera supportLevel = " + level + " isSupport:" + isSupport + " MANUFACTURER:" + Build.MANUFACTURER);
            }
            return isSupport;
        } else {
            return false;
        }
    }
}
