/*
 * An AspectJ around-closure whose run ignores its argument and passes the stored Method, target,
 * argument array and JoinPoint to StatusBarUtil.invokeMiuiVersion, in the order
 * StatusBarUtil.isMiui packs them, and returns the result.
 */
package com.lanredor.makeupcore.util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MiuiVersionInvoker extends AroundClosure {
    public MiuiVersionInvoker(Object[] obj) {
        super(obj);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = this.state;
        return StatusBarUtil.invokeMiuiVersion((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
}
