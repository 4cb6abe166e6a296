/*
 * Closure for looking up setUncaughtExceptionPreHandler through the reflected getDeclaredMethod.
 * run casts its state slots (Method, receiver, arguments, join point) by position and passes them
 * to invokeSetPreHandler.
 */
package com.lanredor.crash.fingerprint;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SetPreHandlerInvoker extends AroundClosure {

    public SetPreHandlerInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws IllegalAccessException, InvocationTargetException {
        Object[] state = this.state;
        return PreHandlerReplacer
                .invokeSetPreHandler((Method) state[0],
                        state[1],
                        (Object[]) state[2],
                        (JoinPoint) state[3]);
    }
}
