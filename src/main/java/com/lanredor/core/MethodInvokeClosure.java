/*
 * AspectJ around closure whose state holds a Method, receiver, argument array and join point, in
 * that order; run ignores its own args and passes the state to
 * MTRtEffectConfigJNI.invokeReflectively.
 */
package com.lanredor.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.aspectj.runtime.internal.AroundClosure;

public class MethodInvokeClosure extends AroundClosure {
	public MethodInvokeClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) throws IllegalAccessException, InvocationTargetException {
		Object[] state = this.state;
		return MTRtEffectConfigJNI.invokeReflectively((Method) state[0],state[1], (Object[]) state[2], (org.aspectj.lang.JoinPoint) state[3]);
	}

}
