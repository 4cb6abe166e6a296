/*
 * Resumes a woven class lookup through NotchScreenCompat, using state captured by the advice.
 */
package com.lanredor.makeupcore.util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-advice closure that proceeds with the original class lookup.
public class ClassForNameClosure extends AroundClosure {
    public ClassForNameClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws ClassNotFoundException {
        Object[] state = this.state;
        // run ignores its own arguments. state must hold the class loader, the class name and the
        // join point, in that order, or the casts fail.
        return NotchScreenCompat.loadClassByNameChecked((ClassLoader) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
