/*
 * Forwards the state slots (Method, receiver, argument array, JoinPoint) to
 * TryMakeupModuleRouter.invokeCameraTry and returns its result. The closure relies on the creator
 * filling exactly that slot order, and run ignores its own args.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CameraTryInvoker extends AroundClosure {
    public CameraTryInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = (Object[]) this.state;
        Object re = TryMakeupModuleRouter.invokeCameraTry((Method)state[0],state[1],(Object[])state[2],(JoinPoint)state[3]);
        return re;
        
    }
}
