/*
 * Around-advice closure that getMeituNotchHeight uses for the static getInstance(Context) call.
 * Its run ignores newState and passes the stored method, null receiver, argument array and join
 * point to NotchScreenCompat.invokeMeituInstanceHeight.
 */
package com.lanredor.makeupcore.util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MeituInstanceHeightClosure extends AroundClosure {
    public MeituInstanceHeightClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] newState) throws IllegalAccessException, InvocationTargetException {
        Object[] threadState = this.state;
        return NotchScreenCompat.invokeMeituInstanceHeight((Method) threadState[0], threadState[1], (Object[]) threadState[2], (JoinPoint) threadState[3]);
    }
}
