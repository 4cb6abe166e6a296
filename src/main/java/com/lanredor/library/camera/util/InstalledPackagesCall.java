/*
 * AspectJ around-closure whose run ignores its argument and unpacks the state captured at
 * construction: index 0 is the PackageManager, 1 the boxed flags, 2 the join point. With these it
 * calls CameraUtils.getInstalledPackages.
 */
package com.lanredor.library.camera.util;

import android.content.pm.PackageManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 切面环绕 getInstalledPackages 调用时使用的闭包
 */
public class InstalledPackagesCall extends AroundClosure {
    public InstalledPackagesCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return CameraUtils.getInstalledPackages((PackageManager) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
    }
}
