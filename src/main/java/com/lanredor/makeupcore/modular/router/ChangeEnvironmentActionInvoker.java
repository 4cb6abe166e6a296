/*
 * Closure built by TempModuleRouter.changeEnvironmentAction. Run casts its state into the Method,
 * receiver, argument array and JoinPoint, then calls invokeChangeEnvironmentAction, which performs
 * the reflective Method.invoke and returns its value; run's args parameter is unused.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ChangeEnvironmentActionInvoker extends AroundClosure {
    public ChangeEnvironmentActionInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = (Object[]) this.state;
        Object re = TempModuleRouter.invokeChangeEnvironmentAction((Method)state[0],state[1],(Object[])state[2],(JoinPoint)state[3]);
        return re;
        
    }
}
