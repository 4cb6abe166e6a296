package com.lanredor.library.util.bNotDup;

import android.telephony.TelephonyManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around closure; forwards the captured state to the woven body in DensityUtil.
public class TelephonyMethodAdvice extends AroundClosure {
    public TelephonyMethodAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State order is the TelephonyManager target and then the join point; the args parameter
        // is ignored.
        return DensityUtil.telephonyManagerAroundBody((TelephonyManager) this.state[0], (JoinPoint) this.state[1]);
    }
}
