package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Around closure for startCenterActivityForResult. State holds the method, receiver, arguments and
 * join point, in that index order.
 */
public class StartCenterResultInvoker extends AroundClosure {

    public StartCenterResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = this.state;
        return MaterialCenterModuleRouter.invokeStartCenterResult((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
}
