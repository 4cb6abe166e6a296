/*
 * Around-advice closure for a ClassLoader.loadClass call. Its run ignores newState and passes the
 * loader, class name and join point captured at construction to NotchScreenCompat.loadClassByName.
 */
package com.lanredor.makeupcore.util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadClassClosure extends AroundClosure {
    public LoadClassClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] newState) throws ClassNotFoundException {
        Object[] threadState = this.state;
        return NotchScreenCompat.loadClassByName((ClassLoader) threadState[0], (String) threadState[1], (JoinPoint) threadState[2]);
    }
}
