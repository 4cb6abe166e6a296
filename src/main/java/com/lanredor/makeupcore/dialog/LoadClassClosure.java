package com.lanredor.makeupcore.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs BaseDialog.loadClassAdvice from the state array. The order must be dialog, class loader,
 * class name, join point.
 */
public class LoadClassClosure extends AroundClosure
{
    public LoadClassClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public Object run(Object[] args)
        throws ClassNotFoundException
    {
        // Ignores args and uses only the state captured at construction.
        Object[] state = this.state;
        return BaseDialog.loadClassAdvice((BaseDialog) state[0], (ClassLoader) state[1], (String) state[2], (JoinPoint) state[3]);
    }
}
