/*
 * Around-advice closure that replays the stored reflective call for the skin instrument module
 * through SkinInstrumentModuleRouter.invokeStartSkinInstrument.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SkinInstrumentStartInvoker extends AroundClosure {

    public SkinInstrumentStartInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = this.state;
        // Slots are method, receiver, argument array, join point, as built by startSkinInstrument;
        // run's args are ignored.
        Object ret = SkinInstrumentModuleRouter.invokeStartSkinInstrument((Method)state[0], state[1], (Object[])state[2], (JoinPoint)state[3]);
        return ret;
    }
}
