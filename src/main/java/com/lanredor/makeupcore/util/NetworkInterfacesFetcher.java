/*
 * AroundClosure storing only a JoinPoint; run returns DeviceUtils.fetchNetworkInterfaces for the
 * wlan MAC lookup.
 */
package com.lanredor.makeupcore.util;

import java.net.SocketException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NetworkInterfacesFetcher extends AroundClosure {
    public NetworkInterfacesFetcher(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws SocketException {
        return DeviceUtils.fetchNetworkInterfaces((JoinPoint) this.state[0]);
    }
}
