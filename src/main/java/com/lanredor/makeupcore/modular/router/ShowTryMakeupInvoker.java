/*
 * Run reads the Method, receiver, argument array and JoinPoint from its state and calls
 * TryMakeupModuleRouter.invokeShowTryMakeup, returning the result. A slot of the wrong type throws
 * ClassCastException; run's args are unused.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ShowTryMakeupInvoker extends AroundClosure {
    public ShowTryMakeupInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = (Object[]) this.state;
        Object re = TryMakeupModuleRouter.invokeShowTryMakeup((Method)state[0],state[1],(Object[])state[2],(JoinPoint)state[3]);
        return re;
        
    }
}
