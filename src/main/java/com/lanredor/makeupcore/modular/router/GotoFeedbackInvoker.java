/*
 * Closure created by TempModuleRouter.gotoFeedback. Run unpacks the Method, receiver, two-element
 * argument array and JoinPoint and calls invokeGotoFeedback, which reflectively invokes the stub
 * method; run's own args are ignored.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GotoFeedbackInvoker extends AroundClosure {
    public GotoFeedbackInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = (Object[]) this.state;
        Object re = TempModuleRouter.invokeGotoFeedback((Method)state[0],state[1],(Object[])state[2],(JoinPoint)state[3]);
        return re;
        
    }
}
