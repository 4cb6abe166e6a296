/*
 * Around-advice closure that hasMeituNotch uses for the isCutOutScreen call. Its run ignores
 * newState and passes the stored method, receiver, argument array and join point, in that order,
 * to NotchScreenCompat.invokeMeituCutOutCheck.
 */
package com.lanredor.makeupcore.util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MeituCutOutClosure extends AroundClosure {
    public MeituCutOutClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] newState) throws IllegalAccessException, InvocationTargetException {
        Object[] threadState = this.state;
        return NotchScreenCompat.invokeMeituCutOutCheck((Method) threadState[0], threadState[1], (Object[]) threadState[2], (JoinPoint) threadState[3]);
    }
}
