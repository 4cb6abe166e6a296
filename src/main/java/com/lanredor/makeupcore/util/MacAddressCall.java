/*
 * AroundClosure storing a WifiInfo and its JoinPoint; run ignores its argument and returns
 * DeviceUtils.getMacAddress for the stored WifiInfo.
 */
package com.lanredor.makeupcore.util;

import android.net.wifi.WifiInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MacAddressCall extends AroundClosure {
    public MacAddressCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        return DeviceUtils.getMacAddress((WifiInfo) state2[0], (JoinPoint) state2[1]);
    }
}
