/*
 * AspectJ around-closure forwarding the Runtime, command and JoinPoint at state indexes 0 to 2 to
 * DeviceUtils.execCommandWrapped; run's argument goes unused.
 */
package com.lanredor.makeupcore.util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RuntimeExecClosureTwo extends AroundClosure {
    public RuntimeExecClosureTwo(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state1 = this.state;
        return DeviceUtils.execCommandWrapped((Runtime) state1[0], (String) state1[1], (JoinPoint) state1[2]);
    }
}
