/*
 * An AspectJ AroundClosure whose state array holds a Method, its target, an argument array and a
 * JoinPoint. run casts them back and forwards them to ReflectiveInvoker.invokeTwo, ignoring its
 * own arguments and propagating reflection exceptions.
 */
package com.lanredor.library;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveInvokeTwo extends org.aspectj.runtime.internal.AroundClosure {

    public ReflectiveInvokeTwo(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) throws IllegalAccessException, InvocationTargetException {
        return MultiProcessSharedPreferences.ReflectiveInvoker.invokeTwo(
                (Method) this.state[0],
                this.state[1],
                (Object[]) this.state[2],
                (org.aspectj.lang.JoinPoint) this.state[3]
        );
    }
}
