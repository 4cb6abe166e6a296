/*
 * Closure for looking up getUncaughtExceptionPreHandler through the reflected getDeclaredMethod on
 * API 28 and up. run casts its state slots by position (Method, receiver, arguments, join point)
 * and passes them to invokeGetPreHandler.
 */
package com.lanredor.crash.fingerprint;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GetPreHandlerInvoker extends AroundClosure {

    public GetPreHandlerInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws IllegalAccessException, InvocationTargetException {
        Object[] state = this.state;
        return PreHandlerReplacer
                .invokeGetPreHandler((Method) state[0],
                        state[1],
                        (Object[]) state[2],
                        (JoinPoint) state[3]);
    }
}
