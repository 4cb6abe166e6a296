/*
 * Casts the closure state into its four slots (Method, receiver, argument array, JoinPoint) and
 * forwards them to TryMakeupModuleRouter.invokeBrandDetailIntent, returning that value. The state
 * must follow that slot order or run throws ClassCastException.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BrandDetailIntentInvoker extends AroundClosure {
    public BrandDetailIntentInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = (Object[]) this.state;
        Object re = TryMakeupModuleRouter.invokeBrandDetailIntent((Method)state[0],state[1],(Object[])state[2],(JoinPoint)state[3]);
        return re;
        
    }
}
