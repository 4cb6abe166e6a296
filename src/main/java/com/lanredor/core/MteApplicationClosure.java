/*
 * Around-closure that lets MethodAspect go ahead with the reflective getApplication call: run
 * ignores its argument and passes the five captured state slots, in constructor order, to
 * MteApplication.invokeReflective.
 */
package com.lanredor.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.aspectj.runtime.internal.AroundClosure;

public class MteApplicationClosure extends AroundClosure {
    public MteApplicationClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) throws IllegalAccessException, InvocationTargetException {
        Object[] state = this.state;
        return MteApplication.invokeReflective(((MteApplication) state[0]), (Method) state[1], state[2], (Object[]) state[3], (org.aspectj.lang.JoinPoint) state[4]);
    }
}
