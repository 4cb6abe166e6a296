/*
 * Around closure that forwards the Method, receiver, argument array and JoinPoint held in its
 * state to TryMakeupModuleRouter.invokeCameraActivity and returns the value. The array given to
 * run itself is never read.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CameraActivityInvoker extends AroundClosure {
    public CameraActivityInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = (Object[]) this.state;
        Object re = TryMakeupModuleRouter.invokeCameraActivity((Method)state[0],state[1],(Object[])state[2],(JoinPoint)state[3]);
        return re;
        
    }
}
