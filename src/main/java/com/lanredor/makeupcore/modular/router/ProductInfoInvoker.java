/*
 * Unpacks the four state slots (Method, receiver, argument array, JoinPoint) and forwards them to
 * TryMakeupModuleRouter.invokeProductInfo, returning its result. The array handed to run is
 * unused.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ProductInfoInvoker extends AroundClosure {
    public ProductInfoInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = (Object[]) this.state;
        Object re = TryMakeupModuleRouter.invokeProductInfo((Method)state[0],state[1],(Object[])state[2],(JoinPoint)state[3]);
        return re;
        
    }
}
