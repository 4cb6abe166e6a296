/*
 * Wraps one pending isExperienceAIAssistant call as an AroundClosure. run unpacks the stored
 * Method, receiver, arguments and join point into
 * AssistantModuleRouter.invokeIsExperienceAIAssistant and returns its boxed boolean.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AssistantExperienceCall extends AroundClosure{
    public AssistantExperienceCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = this.state;
        return AssistantModuleRouter.invokeIsExperienceAIAssistant((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
}
