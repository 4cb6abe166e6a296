/*
 * Around closure whose run casts its state back into Method, receiver, argument array and
 * JoinPoint and delegates to UserCenterModuleRouter.invokeAccountUserInfo. It ignores the args
 * passed to run and returns the delegate's result as is.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AccountUserInfoInvoker extends AroundClosure {
    public AccountUserInfoInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = (Object[]) this.state;
        Object re = UserCenterModuleRouter.invokeAccountUserInfo((Method)state[0],state[1],(Object[])state[2],(JoinPoint)state[3]);
        return re;
        
    }
}
