/*
 * Closure handed to MethodAspect's around advice for the reflective logDetailEnterFromScheme call.
 * Its run ignores its own args and passes state slots 0 to 3 (Method, receiver, arguments, join
 * point) to invokeDetailEnterLog.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DetailEnterLogInvoker extends AroundClosure {

    public DetailEnterLogInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = this.state;
        return MaterialCenterModuleRouter.invokeDetailEnterLog((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
}
