/*
 * Closure that installs the new pre-handler through the setter. run casts the state slots by
 * position (Method, receiver, argument array holding the replacer, join point) and passes them to
 * invokeSetHandler.
 */
package com.lanredor.crash.fingerprint;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SetHandlerInvoker extends AroundClosure {

    public SetHandlerInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws IllegalAccessException, InvocationTargetException {
        Object[] state = this.state;
        return PreHandlerReplacer
                .invokeSetHandler((Method) state[0],
                        state[1],
                        (Object[]) state[2],
                        (JoinPoint) state[3]);
    }
}
