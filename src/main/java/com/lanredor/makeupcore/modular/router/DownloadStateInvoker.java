/*
 * Unpacks the Method, receiver, argument array and JoinPoint stored as closure state and passes
 * them to TryMakeupModuleRouter.invokeDownloadState, returning its value. Slot types must match,
 * or the casts throw ClassCastException.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DownloadStateInvoker extends AroundClosure {
    public DownloadStateInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = (Object[]) this.state;
        Object re = TryMakeupModuleRouter.invokeDownloadState((Method)state[0],state[1],(Object[])state[2],(JoinPoint)state[3]);
        return re;
        
    }
}
