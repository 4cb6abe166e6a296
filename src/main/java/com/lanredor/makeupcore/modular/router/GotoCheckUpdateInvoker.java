/*
 * Closure created by TempModuleRouter.gotoCheckUpdate. Run casts the four state slots and calls
 * invokeGotoCheckUpdate, whose Method.invoke runs the stub method and returns its value. The args
 * passed to run are never consulted.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GotoCheckUpdateInvoker extends AroundClosure {
    public GotoCheckUpdateInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = (Object[]) this.state;
        Object re = TempModuleRouter.invokeGotoCheckUpdate((Method)state[0],state[1],(Object[])state[2],(JoinPoint)state[3]);
        return re;
        
    }
}
