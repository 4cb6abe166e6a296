/*
 * Closure handed to MethodAspect's around advice for the reflective
 * logConcreteStartDownloadFromBeauty call. Its run ignores its own args and passes state slots 0
 * to 3 (Method, receiver, arguments, join point) to invokeBeautyDownloadLog.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BeautyDownloadLogInvoker extends AroundClosure {

    public BeautyDownloadLogInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = this.state;
        return MaterialCenterModuleRouter.invokeBeautyDownloadLog((Method) state[0], state[1], (Object[]) state[2], (JoinPoint) state[3]);
    }
}
