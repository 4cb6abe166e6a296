package com.lanredor.library.util.bNotDup;

import android.net.wifi.WifiInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around closure; forwards the captured state to the woven body in DensityUtil.
public class WifiInfoMethodAdvice extends AroundClosure {
    public WifiInfoMethodAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State order is the WifiInfo target and then the join point; the args parameter is
        // ignored.
        return DensityUtil.wifiInfoAroundBody((WifiInfo) this.state[0], (JoinPoint) this.state[1]);
    }
}
