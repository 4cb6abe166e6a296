/*
 * Lets around advice continue an account logout: run passes the captured method, target, arguments
 * and join point to UserCenterModuleRouter.invokeAccountLogout and returns its result.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ProceedAccountLogout extends AroundClosure {
    public ProceedAccountLogout(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = (Object[]) this.state;
        // The state array must hold these four values in this order, or the casts throw a
        // ClassCastException.
        Object re = UserCenterModuleRouter.invokeAccountLogout((Method)state[0],state[1],(Object[])state[2],(JoinPoint)state[3]);
        return re;
        
    }
}
