package com.lanredor.library.util.bNotDup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.io.IOException;

// AspectJ around closure; forwards the captured state to the woven body in DensityUtil.
public class RuntimeExecAdvice extends AroundClosure {
    public RuntimeExecAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IOException {
        // State order is Runtime, command string, join point; an IOException from the body
        // propagates.
        return DensityUtil.runtimeExecAroundBody((Runtime) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
    }
}
