package com.lanredor.library.util.bNotDup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around closure; forwards the captured state to the woven body in DensityUtil.
public class RuntimeInvokeAdvice extends AroundClosure {
    public RuntimeInvokeAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] thisAndCmdAndControl) {
        // State order is Runtime, command string, join point; the args parameter is ignored.
        return DensityUtil.runtimeInvokeAroundBody((Runtime) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
    }
}
