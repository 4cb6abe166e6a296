/*
 * Closure created by TempModuleRouter.parseModelXml. Run casts the state into Method, receiver,
 * argument array and JoinPoint and calls invokeParseModelXml, whose Method.invoke result is the
 * list the router later casts.
 */
package com.lanredor.makeupcore.modular.router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ParseModelXmlInvoker extends AroundClosure {
    public ParseModelXmlInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object[] state = (Object[]) this.state;
        Object re = TempModuleRouter.invokeParseModelXml((Method)state[0],state[1],(Object[])state[2],(JoinPoint)state[3]);
        return re;
        
    }
}
