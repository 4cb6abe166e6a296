package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TryHomeIntentInvoker extends AroundClosure {
    public TryHomeIntentInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        // Ignores args. Expects state ordered as Method, receiver, argument array, JoinPoint;
        // another order fails the casts.
        Object[] state = (Object[]) this.state;
        Object re = TryMakeupModuleRouter.invokeTryHomeIntent((Method)state[0],state[1],(Object[])state[2],(JoinPoint)state[3]);
        return re;
        
    }
}
