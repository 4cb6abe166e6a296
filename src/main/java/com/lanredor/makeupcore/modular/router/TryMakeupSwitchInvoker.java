package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TryMakeupSwitchInvoker extends AroundClosure {
    public TryMakeupSwitchInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        // The args parameter goes unused. State slots 0 to 3 must be Method, receiver, argument
        // array, JoinPoint, or these casts fail.
        Object[] state = (Object[]) this.state;
        Object re = TryMakeupModuleRouter.invokeTryMakeupSwitch((Method)state[0],state[1],(Object[])state[2],(JoinPoint)state[3]);
        return re;
        
    }
}
