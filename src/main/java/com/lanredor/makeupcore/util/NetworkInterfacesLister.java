/*
 * AroundClosure storing only a JoinPoint; run returns DeviceUtils.listNetworkInterfaces for the
 * local IPv4 lookup.
 */
package com.lanredor.makeupcore.util;

import java.net.SocketException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NetworkInterfacesLister extends AroundClosure {
    public NetworkInterfacesLister(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws SocketException {
        return DeviceUtils.listNetworkInterfaces((JoinPoint) this.state[0]);
    }
}
