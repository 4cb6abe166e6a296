/*
 * Unpacks the closure state into Method, receiver, argument array and JoinPoint and passes them to
 * UserCenterModuleRouter.invokeSessionValid, returning its result unchanged. The args given to run
 * are never read.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SessionValidInvoker extends AroundClosure {
    public SessionValidInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = (Object[]) this.state;
        Object re = UserCenterModuleRouter.invokeSessionValid((Method)state[0],state[1],(Object[])state[2],(JoinPoint)state[3]);
        return re;
        
    }
}
