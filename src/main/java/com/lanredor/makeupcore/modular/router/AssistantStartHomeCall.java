/*
 * Wraps one pending startAssistantHome call as an AroundClosure. The state array holds the Method,
 * the receiver, the arguments and the join point, and run unpacks these into
 * AssistantModuleRouter.invokeStartAssistantHome.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AssistantStartHomeCall extends AroundClosure{
    public AssistantStartHomeCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = this.state;
        return AssistantModuleRouter.invokeStartAssistantHome((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
}
