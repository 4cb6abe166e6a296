/*
 * Static helpers for camera orientation math, device and package checks, thin wrappers over
 * CameraPrefs, and a bitmap pipeline. decodeThumbnail drives the pipeline: a bounds-only decode, a
 * power-of-two sample size from calculateInSampleSize, a subsampled decode, then transformBitmap,
 * which rotates, mirrors and crops in that order and frees each intermediate when asked.
 * hasInstalledPackage routes the package-list call through an AspectJ closure; its static join
 * point is built once in the static initializer.
 */
package com.lanredor.library.camera.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;

import com.lanredor.library.camera.MTCamera;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class CameraUtils {
    /**
     * Static join point describing the PackageManager.getInstalledPackages(int) call.
     * initStaticParts sets it from the static block, and every join point that hasInstalledPackage
     * builds uses it.
     */
    private static JoinPoint.StaticPart installedPackagesStaticPart;

    static {
        initStaticParts();
    }

    /**
     * 获取当前 window 顺时针旋转角
     */
    public static int getDisplayRotation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // Any value other than the three rotated constants, ROTATION_0 included, maps to 0.
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * 获取 Camera 传感器物理方向
     */
    public static int getCameraOrientation(MTCamera.CameraInfo camera) {
        boolean isFrontCamera = "FRONT_FACING".equals(camera.getFacing());
        final int orientation = camera.getOrientation();
        // A front sensor's angle is taken the other way round: front 270 gives 90, front 0 gives
        // 360 % 360 = 0, and back 90 stays 90.
        return (isFrontCamera ? 360 - orientation : orientation) % 360;
    }

    /**
     * 获取 Camera 预览显示正确所需方向
     *
     * @param displayRotation 当前设备显示旋转角，也就是 getDisplayRotation 的返回值
     */
    public static int getPreviewOrientation(MTCamera.CameraInfo camera, int displayRotation) {
        // -1 is treated as an unknown display rotation and yields 0.
        if (displayRotation == -1) {
            return 0;
        } else {
            boolean isFrontCamera = "FRONT_FACING".equals(camera.getFacing());
            final int orientation = camera.getOrientation();
            // Front subtracts the display rotation and back adds it; the +360 keeps the front
            // result non-negative for inputs in 0..359. Example: front 270 with display 90 gives
            // 180, and back 90 with display 270 gives 0.
            return (isFrontCamera ? orientation - displayRotation + 360 : orientation + displayRotation) % 360;
        }
    }

    /**
     * 被切面环绕的 getInstalledPackages 调用本体
     */
    static final List getInstalledPackages(PackageManager packageManager, int flags, JoinPoint joinPoint) {
        // Package-private and static so InstalledPackagesCall can invoke the real call from its
        // run method.
        return packageManager.getInstalledPackages(flags);
    }

    private static void initStaticParts() {
        Factory factory = new Factory("<Unknown>", CameraUtils.class);
        // The signature describes a call on PackageManager that takes one int and returns List,
        // matching getInstalledPackages.
        installedPackagesStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "getInstalledPackages", "android.content.pm.PackageManager", "int", "arg0", "",
                        "java.util.List"), 0);
    }

    /**
     * 是否安装了指定包名的应用，getInstalledPackages 经由 InstalledPackagesCall 闭包调用
     */
    @SuppressWarnings("unchecked")
    public static boolean hasInstalledPackage(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // The join point records the PackageManager as target and flags 0 as the single
            // argument. The state array must keep the order PackageManager, boxed flags, join
            // point, because InstalledPackagesCall.run reads indices 0, 1 and 2.
            JoinPoint joinPoint = Factory.makeJP(installedPackagesStaticPart, null, pm, Conversions.intObject(0));
            Object[] state = {pm, Conversions.intObject(0), joinPoint};
            // The closure runs the real call. A null result is treated as not installed.
            List<PackageInfo> packageInfoList = (List<PackageInfo>) new InstalledPackagesCall(state).run(state);
            if (packageInfoList == null) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo("CameraUtils", "packageInfoList is null");
                }
                return false;
            }
            // Linear scan that skips entries with an empty package name. A null packageName
            // argument never matches, so it gives false.
            for (int i = 0; i < packageInfoList.size(); i++) {
                if (TextUtils.isEmpty(packageInfoList.get(i).packageName)) {
                    continue;
                }
                if (packageInfoList.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception, such as one from a null context, ends in false.
            e.printStackTrace();
        }
        return false;
    }

    public static <T> boolean containsItem(T item, List<T> list) {
        // A null item or a null list yields false without consulting the list.
        if (item != null && list != null) {
            return list.contains(item);
        }
        return false;
    }

    /**
     * 获取camera的数量，兼容多种出错情况
     */
    public static int getCameraCount(Context context) {
        // The context is only checked for null. The count comes from the legacy Camera API, and
        // any exception from it gives 0.
        if (context == null) {
            return 0;
        }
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
        // True when two or more cameras are reported; the 0 returned on error counts as fewer.
        return getCameraCount(context) >= 2;
    }

    /**
     * 判断设备是否具有双目摄像头
     */
    public static boolean hasDualCamera(Context context) {
        // Same count test as hasMultipleCameras.
        return getCameraCount(context) >= 2;
    }

    /**
     * 获取Int的setting
     */
    public static int getSettingInt(Context context, String key) {
        if (context == null) {
            return 0;
        }
        // The key is passed as the facing: "FRONT_FACING" reads the front image orientation, and
        // any other key reads the back one.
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
        // Reads the auto-mirror preference, whose default depends on the device model.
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
     * Doubles the sample size until both dimensions divided by it fit within targetSize. Example:
     * 4000x3000 with target 1000 goes 1, 2, 4 and returns 4, since 4000/4 = 1000 and 3000/4 = 750.
     * Dimensions already within the target return 1.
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

        // A zero angle returns the same instance, so needRecycle is ignored and the caller still
        // owns the input.
        if (angle == 0) {
            return bitmap;
        }

        long time = System.currentTimeMillis();
        Bitmap outBitmap = null;

        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            // Rotating by 90 or 270 swaps width and height; filter true smooths the resampling.
            outBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            // The source is recycled only when a new bitmap was produced. On OutOfMemoryError the
            // result is null and the source is left intact.
            if (needRecycle && outBitmap != bitmap) {
                bitmap.recycle();
            }
        } catch (OutOfMemoryError e) {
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

        // If both targets are 0 the input comes back unchanged. A single 0 target gives a zero or
        // infinite target ratio that fails the ratio test, which also returns the input.
        if (targetWidth == 0 && targetHeight == 0)
            return bitmap;

        // Aspect ratios are compared as exact floats, and any mismatch returns the input unscaled.
        // Example: 4000x3000 to 1000x750 matches, and both axes are scaled by the width ratio
        // 1000/4000 = 0.25.
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // 按照宽高比缩放
        if (bitmapWidth * 1.0f / bitmapHeight != targetWidth * 1.0f / targetHeight)
            return bitmap;

        // 以目标尺寸为基准，缩小图
        float scaleRatio = targetWidth * 1.0f / bitmapWidth;

        long time = System.currentTimeMillis();
        Matrix matrix = new Matrix();

        matrix.postScale(scaleRatio, scaleRatio);

        Bitmap outBitmap = null;

        try {
            outBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            // Same ownership rule as rotateBitmap: the input is recycled only if a new bitmap came
            // back, and the result is null on OutOfMemoryError.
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

    public static Bitmap transformBitmap(Bitmap bitmap, int rotation,
                                         boolean flipH, RectF crop, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        try {
            // Each step receives the recycle flag, so with recycle true the input and each
            // intermediate are freed once replaced. A failed step returns null, which the next
            // step passes on as null. A null crop also makes the result null.
            Bitmap rotatedBitmap = rotateBitmap(bitmap, rotation, recycle);
            rotatedBitmap = flipH ? mirrorBitmap(rotatedBitmap, recycle) : rotatedBitmap;
            return cropBitmap(rotatedBitmap, crop, recycle);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap cropBitmap(Bitmap bitmap, RectF cropRectF, boolean needRecycle) {
        if (bitmap == null || bitmap.isRecycled() || cropRectF == null) {
            return null;
        }

        // Crop coordinates are fractions of the bitmap size. A 1 by 1 rect returns the input as
        // is, whatever its left and top.
        if (cropRectF.width() == 1 && cropRectF.height() == 1)
            return bitmap;

        long time = System.currentTimeMillis();
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();

        // Start points are truncated and sizes are rounded to the nearest pixel. Example: width
        // 1000, left 0.1 and width fraction 0.5 give x 100 and width 500.
        int st_x = (int) (cropRectF.left * bw);
        int st_y = (int) (cropRectF.top * bh);
        int crop_w = (int) (cropRectF.width() * bw + 0.5f);
        int crop_h = (int) (cropRectF.height() * bh + 0.5f);
        // Clamps the crop to the bitmap edge: left 0.6 with width 0.5 on 1000 gives 600 + 500 >
        // 1000, so the width becomes 400.
        if ((st_x + crop_w) > bw)
            crop_w = bw - st_x;
        if ((st_y + crop_h) > bh)
            crop_h = bh - st_y;

        Bitmap outBitmap = null;

        // This call has no try around it, so anything createBitmap throws reaches the caller.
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
            // A -1 x scale flips the image left to right. The source is recycled only when a new
            // bitmap was made, and OutOfMemoryError yields null.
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
            // The first pass decodes bounds only, filling outWidth and outHeight without
            // allocating pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);

            // The second pass decodes subsampled by the power of two from calculateInSampleSize,
            // for example 4 for a 4000x3000 image with maxSize 1000.
            options.inSampleSize = calculateInSampleSize(options, maxSize);
            options.inJustDecodeBounds = false;

            thumbnail = BitmapFactory.decodeByteArray(data, 0, data.length, options);

            if (CameraLogger.isEnabled()) {
                CameraLogger.log("MTCameraUtils", "Decode bitmap: "
                        + (System.currentTimeMillis() - time) + "ms");
            }

            // recycle is true because the decoded thumbnail belongs only to this method. Any
            // exception, including one from a null data array, ends in null.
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

        return null;
    }

    /**
     * Reports the hardware level of the first camera id only. No cameras, any Exception or an
     * AssertionError give -1.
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
            e.printStackTrace();
        }
        return -1;
    }

    public static boolean isFullHardwareSupported(Context context) {
        // Returns false below API 26. Otherwise FULL or LEVEL_3 counts as full support, and -1
        // from an error matches neither.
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
