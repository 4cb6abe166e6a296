package com.lanredor.library.camera.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Surface;

import com.lanredor.library.camera.MTCamera;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class CameraUtils {
    private static JoinPoint.StaticPart installedPackagesStaticPart;

    static {
        initStaticParts();
    }

    /**
     * 获取当前 window 顺时针旋转角
     */
    public static int getDisplayRotation(Activity activity) {
        // activity must not be null and must have a window manager.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            // ROTATION_0 and any unknown value map to 0.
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
        // Front sensor angles are mirrored. For example, 270 gives 90, and 0 gives 360 % 360 = 0.
        return (isFrontCamera ? 360 - orientation : orientation) % 360;
    }

    /**
     * 获取 Camera 预览显示正确所需方向
     *
     * @param displayRotation 当前设备显示旋转角，也就是 getDisplayRotation 的返回值
     */
    public static int getPreviewOrientation(MTCamera.CameraInfo camera, int displayRotation) {
        // -1 returns 0 without reading the camera, so camera may be null in that case.
        if (displayRotation == -1) {
            return 0;
        } else {
            boolean isFrontCamera = "FRONT_FACING".equals(camera.getFacing());
            final int orientation = camera.getOrientation();
            // Front: (270 - 90 + 360) % 360 = 180. Back: (90 + 90) % 360 = 180. Adding 360 keeps
            // the front result non-negative.
            return (isFrontCamera ? orientation - displayRotation + 360 : orientation + displayRotation) % 360;
        }
    }

    /**
     * 被切面环绕的 getInstalledPackages 调用本体
     */
    static final List getInstalledPackages(PackageManager packageManager, int flags, JoinPoint joinPoint) {
        // Reached only through InstalledPackagesCall. joinPoint is not used here.
        return packageManager.getInstalledPackages(flags);
    }

    private static void initStaticParts() {
        Factory factory = new Factory("<Unknown>", CameraUtils.class);
        // Describes the getInstalledPackages(int) call on PackageManager so the aspect can match
        // it. The static block builds it before any method here runs.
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
            // Flags 0, with no caller object and pm as the target. These values must match the
            // closure state below.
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
            for (int i = 0; i < packageInfoList.size(); i++) {
                // Entries without a package name are skipped, not compared.
                if (TextUtils.isEmpty(packageInfoList.get(i).packageName)) {
                    continue;
                }
                if (packageInfoList.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null item or null list gives false. Otherwise list.contains decides, using equals.
     */
    public static <T> boolean containsItem(T item, List<T> list) {
        if (item != null && list != null) {
            return list.contains(item);
        }
        return false;
    }
}
