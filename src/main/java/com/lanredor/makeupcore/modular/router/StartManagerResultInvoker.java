package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Around closure for startManagerActivityForResult. State holds the method, receiver, arguments
 * and join point, in that index order.
 */
public class StartManagerResultInvoker extends AroundClosure {

    public StartManagerResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = this.state;
        return MaterialCenterModuleRouter.invokeStartManagerResult((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
}
