/*
 * Casts the four state slots and forwards them to TryMakeupModuleRouter.invokeStatistics,
 * returning its value unchanged. The state must be ordered Method, receiver, argument array,
 * JoinPoint, and run's own args are ignored.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatisticsInvoker extends AroundClosure {
    public StatisticsInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = (Object[]) this.state;
        Object re = TryMakeupModuleRouter.invokeStatistics((Method)state[0],state[1],(Object[])state[2],(JoinPoint)state[3]);
        return re;
        
    }
}
