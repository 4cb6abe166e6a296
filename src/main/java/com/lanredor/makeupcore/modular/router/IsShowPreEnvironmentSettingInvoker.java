/*
 * Closure created by TempModuleRouter.isShowPreEnvironmentSetting. Run unpacks the four state
 * slots and calls invokeIsShowPreEnvironmentSetting; the Object it returns is later cast to
 * Boolean by the router. Run's own args parameter is ignored.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class IsShowPreEnvironmentSettingInvoker extends AroundClosure {
    public IsShowPreEnvironmentSettingInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = (Object[]) this.state;
        Object re = TempModuleRouter.invokeIsShowPreEnvironmentSetting((Method)state[0],state[1],(Object[])state[2],(JoinPoint)state[3]);
        return re;
        
    }
}
