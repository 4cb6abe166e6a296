/*
 * Run reads the four slots of the state array in the order Method, receiver, argument array,
 * JoinPoint and hands them to TryMakeupModuleRouter.invokeCameraIntent. Whatever that call returns
 * is returned unchanged; run's own args are unused.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CameraIntentInvoker extends AroundClosure {
    public CameraIntentInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = (Object[]) this.state;
        Object re = TryMakeupModuleRouter.invokeCameraIntent((Method)state[0],state[1],(Object[])state[2],(JoinPoint)state[3]);
        return re;
        
    }
}
