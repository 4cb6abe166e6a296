/*
 * AroundClosure storing a NetworkInterface and its JoinPoint; run ignores its argument and returns
 * DeviceUtils.getInetAddresses for the stored interface.
 */
package com.lanredor.makeupcore.util;

import java.net.NetworkInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InetAddressesCall extends AroundClosure {
    public InetAddressesCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        return DeviceUtils.getInetAddresses((NetworkInterface) state2[0], (JoinPoint) state2[1]);
    }
}
