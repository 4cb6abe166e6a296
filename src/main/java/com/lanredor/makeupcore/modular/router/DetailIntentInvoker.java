/*
 * Closure handed to MethodAspect's around advice for the reflective getDetailIntent call. Its run
 * ignores its own args, passes state slots 0 to 3 to invokeDetailIntent, and returns that call's
 * result.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DetailIntentInvoker extends AroundClosure {

    public DetailIntentInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = this.state;
        return MaterialCenterModuleRouter.invokeDetailIntent((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
}
