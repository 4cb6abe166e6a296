/*
 * Wraps one pending initAssistantData call as an AroundClosure. run unpacks the stored Method,
 * receiver, arguments and join point into AssistantModuleRouter.invokeInitAssistantData and
 * returns what it returns.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AssistantInitDataCall extends AroundClosure{
    public AssistantInitDataCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = this.state;
        return AssistantModuleRouter.invokeInitAssistantData((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
}
