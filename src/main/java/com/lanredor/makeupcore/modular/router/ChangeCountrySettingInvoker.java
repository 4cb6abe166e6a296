/*
 * Closure built by TempModuleRouter.changeCountrySetting. Run unpacks the Method, receiver,
 * argument array and JoinPoint and calls invokeChangeCountrySetting, which performs Method.invoke
 * with that receiver and array; the args given to run are ignored.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ChangeCountrySettingInvoker extends AroundClosure {
    public ChangeCountrySettingInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = (Object[]) this.state;
        Object re = TempModuleRouter.invokeChangeCountrySetting((Method)state[0],state[1],(Object[])state[2],(JoinPoint)state[3]);
        return re;
        
    }
}
