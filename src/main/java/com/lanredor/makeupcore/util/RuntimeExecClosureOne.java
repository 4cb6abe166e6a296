/*
 * AspectJ around-closure that forwards the Runtime, command string and JoinPoint held at state
 * indexes 0 to 2 to DeviceUtils.execCommand, ignoring run's own argument.
 */
package com.lanredor.makeupcore.util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.io.IOException;

public class RuntimeExecClosureOne extends AroundClosure {
    public RuntimeExecClosureOne(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws IOException {
        Object[] state1 = this.state;
        return DeviceUtils.execCommand((Runtime) state1[0], (String) state1[1], (JoinPoint) state1[2]);
    }
}
