/*
 * Resumes a woven reflective Method call through its own NotchScreenCompat helper, using state
 * captured by the advice.
 */
package com.lanredor.makeupcore.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure that proceeds with the original reflective call.
public class HookMethodClosureC extends AroundClosure {
    public HookMethodClosureC(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = this.state;
        // run ignores its own arguments. state must hold the Method, its target, its argument
        // array and the join point at indices 0 to 3, or the casts fail.
        return NotchScreenCompat.invokeSmartisanFeature((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
}
