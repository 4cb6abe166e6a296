/*
 * An AspectJ around-closure that, when run, unpacks its state and performs the reflective
 * getRawHeight call through VideoLayoutHelper.invokeRawHeight.
 */
package com.lanredor.mtplayer.video;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RawHeightClosure extends AroundClosure {
    public RawHeightClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        // The state order must match the array built in getRawDisplaySize: method, display,
        // argument array, join point; run's own args are ignored.
        Object[] state = (Object[]) getState();
        return VideoLayoutHelper.invokeRawHeight((Method) state[0], (Object) state[1], (Object[]) ((Object[]) state[2]), (JoinPoint) state[3]);
    }

}
