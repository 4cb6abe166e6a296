/*
 * AroundClosure storing a NetworkInterface at index 0 and its JoinPoint at index 1; run ignores
 * its argument and returns DeviceUtils.getHardwareAddress for the stored pair.
 */
package com.lanredor.makeupcore.util;

import java.net.NetworkInterface;
import java.net.SocketException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HardwareAddressCall extends AroundClosure {
    public HardwareAddressCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws SocketException {
        Object[] state2 = this.state;
        return DeviceUtils.getHardwareAddress((NetworkInterface) state2[0], (JoinPoint) state2[1]);
    }
}
