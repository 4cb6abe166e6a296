package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Around closure for isRecommendTab. Its run ignores its parameter and invokes using the method,
 * receiver and arguments captured in state.
 */
public class RecommendTabInvoker extends AroundClosure {

    public RecommendTabInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = this.state;
        return MaterialCenterModuleRouter.invokeRecommendTab((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
}
