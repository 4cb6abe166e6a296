/*
 * Wraps one pending clearAssistantData call as an AspectJ AroundClosure. The state array holds the
 * Method, the receiver, the arguments and the join point, and run unpacks these into
 * AssistantModuleRouter.invokeClearAssistantData.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AssistantClearDataCall extends AroundClosure{
    public AssistantClearDataCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = this.state;
        return AssistantModuleRouter.invokeClearAssistantData((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
}
